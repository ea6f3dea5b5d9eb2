// Stands in for io.realm.RealmBaseAdapter (see am).
package io.realm;

import android.content.Context;

public abstract class RealmBaseAdapter<T extends at> extends am<T> {

    public RealmBaseAdapter(Context context, aw<T> data) {
        super(context, data);
    }
}
