package gamestate;

import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import com.footballagentfree.R;

/**
 * Adds the banner ad layout of the free home screen to the base screen's bindings.
 */
public class HomeScreenActivityFree_ViewBinding<T extends HomeScreenActivityFree> extends HomeScreenActivity_ViewBinding<T> {

    public HomeScreenActivityFree_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.adLayout = finder.findRequiredViewAsType(source, R.id.homescreen_banner_ad,
                "field 'adLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.adLayout = null;
    }
}
