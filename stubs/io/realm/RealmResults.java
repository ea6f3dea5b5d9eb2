// Stands in for io.realm.RealmResults (see aw).
package io.realm;

import java.util.List;

public class RealmResults<E extends at> extends aw<E> {

    RealmResults(Store store, List<E> rows) {
        super(store, rows);
    }
}
