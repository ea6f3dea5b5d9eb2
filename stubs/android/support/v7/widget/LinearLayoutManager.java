// Stand-in for the support library's LinearLayoutManager (recyclerview-v7): tells the RecyclerView
// stand-in which way to stack its rows.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
