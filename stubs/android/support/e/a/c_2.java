// Stand-in for the support library's FragmentStatePagerAdapter over android.app fragments (support-v13).
package android.support.e.a;

import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

public abstract class c_2 extends PagerAdapter {

    public c_2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
