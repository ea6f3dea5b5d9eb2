// Stand-in for the support library's ViewPager: shows the fragment of its current page in itself (it
// needs an id, which its layout gives it) and tells its listeners when another page is selected.
// Pages change through setCurrentItem only; there is no swiping.
package android.support.v4.view;

import android.app.Fragment;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    private final List<f_2> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showCurrentPage();
        }
    };
    private PagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the adapter's first page; the listeners are not told of it.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.b(observer);
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.a(observer);
            showCurrentPage();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        a(item, false);
    }

    /**
     * Shows the page at item, kept within the adapter's pages, and tells the listeners when it is
     * another page than the current one. Changes are immediate, smooth or not.
     */
    public void a(int item, boolean smoothScroll) {
        if (adapter == null || adapter.b() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.b() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showCurrentPage();
        for (f_2 listener : new ArrayList<>(listeners)) {
            listener.b(item);
        }
    }

    /**
     * Only the current page exists, so no page is kept off screen.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    public void a(f_2 listener) {
        listeners.add(listener);
    }

    private void showCurrentPage() {
        if (currentItem >= adapter.b()) {
            return;
        }
        Fragment page = adapter.a(currentItem);
        if (page != null) {
            adapter.fragmentManager.beginTransaction().replace(getId(), page).commit();
        }
    }

    /** Listener of page changes (OnPageChangeListener). */
    public interface f_2 {

        /** The page at position scrolled by offset; not called, as pages change at once. */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** The page at position became the current page. */
        void b(int position);

        /** The scroll state changed; not called, as pages change at once. */
        void a(int state);
    }
}
