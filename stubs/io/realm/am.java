// Stands in for io.realm's list adapter base (obfuscated name of RealmBaseAdapter): a BaseAdapter over query
// results; subclasses make the views, which are redrawn after each commit to the results' database.
package io.realm;

import android.content.Context;
import android.widget.BaseAdapter;

public abstract class am<T extends at> extends BaseAdapter {

    protected Context c;
    protected aw<T> b;

    public am(Context context, aw<T> data) {
        this.c = context;
        this.b = data;
        if (data != null && data.store != null) {
            data.store.watch(this);
        }
    }

    @Override
    public int getCount() {
        return b == null ? 0 : b.size();
    }

    @Override
    public T getItem(int position) {
        return a(position);
    }

    public T a(int position) {
        return b.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Shows other results.
    public void a(aw<T> data) {
        this.b = data;
        notifyDataSetChanged();
    }
}
