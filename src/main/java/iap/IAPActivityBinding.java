/*
 * ButterKnife binding for IAPActivity: the constructor looks up four views by ID in source and
 * stores them in the activity's fields, and unbind nulls those fields and drops the target.
 */
package iap;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

public class IAPActivityBinding<T extends IAPActivity> implements Unbinder {
  protected T target;

  public IAPActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these IDs, or holds a view of another
    // type, fails here rather than leaving a null field.
    target.investmentsList = finder.findRequiredViewAsType(source, R.id.inapppurchases_investments_list, "field 'investmentsList'", ListView.class);
    target.loadingLayout = finder.findRequiredViewAsType(source, R.id.inapppurchases_loading_list, "field 'loadingLayout'", RelativeLayout.class);
    target.noInvestmentsLayout = finder.findRequiredViewAsType(source, R.id.inapppurchases_noinvestments_layout, "field 'noInvestmentsLayout'", RelativeLayout.class);
    target.refreshButton = finder.findRequiredViewAsType(source, R.id.inapppurchases_refresh_button, "field 'refreshButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.investmentsList = null;
    target.loadingLayout = null;
    target.noInvestmentsLayout = null;
    target.refreshButton = null;

    this.target = null;
  }
}
