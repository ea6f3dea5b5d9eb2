/*
 * ButterKnife binding for IAPActivityFree that binds the parent's four views through the
 * superclass, then the three video reward views.
 */
package iap;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class IAPActivityFreeBinding<T extends IAPActivityFree> extends IAPActivityBinding<T> {
  public IAPActivityFreeBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.videoRewardLayout = finder.findRequiredViewAsType(source, R.id.inapppurchases_videoreward_layout, "field 'videoRewardLayout'", RelativeLayout.class);
    target.videoRewardNameText = finder.findRequiredViewAsType(source, R.id.inapppurchases_videorewardname_textview, "field 'videoRewardNameText'", FontTextView.class);
    target.videoRewardLoadProgress = finder.findRequiredViewAsType(source, R.id.inapppurchases_videorewardloading_progress, "field 'videoRewardLoadProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is copied before super.unbind because the parent clears this.target; a second unbind
    // throws in the parent before any field here is touched.
    super.unbind();

    target.videoRewardLayout = null;
    target.videoRewardNameText = null;
    target.videoRewardLoadProgress = null;
  }
}
