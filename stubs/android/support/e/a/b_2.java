// Stand-in for the support library's FragmentPagerAdapter over android.app fragments (support-v13).
package android.support.e.a;

import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

public abstract class b_2 extends PagerAdapter {

    public b_2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
