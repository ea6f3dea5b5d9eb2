// Stands in for io.realm.RealmList (see aq); new RealmList() is a list of its own, held by no stored object.
package io.realm;

public class RealmList<E extends at> extends aq<E> {

    public RealmList() {
    }
}
