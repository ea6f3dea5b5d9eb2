// Stand-in for the support library's PagerAdapter, here already bound to android.app fragments: the
// common base of the fragment pager adapters android.support.e.a.b_2 and c_2, which the code never
// names. It gives the ViewPager stand-in the fragment of each page.
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class PagerAdapter {

    final FragmentManager fragmentManager;
    private final DataSetObservable observable = new DataSetObservable();

    public PagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of the page at the given position. */
    public abstract Fragment a(int position);

    /** The number of pages. */
    public abstract int b();

    /** Registers an observer of the adapter's data; the pager showing the adapter is one. */
    public void a(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /** Unregisters an observer that {@link #a(DataSetObserver)} registered. */
    public void b(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
