/*
 * Fills and clears the three view fields of an UpgradesActivity. The constructor looks each view
 * up by id as its required type, and unbind sets the fields back to null and drops the target. A
 * second unbind throws IllegalStateException because target is already null.
 */
package upgrades;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class UpgradesActivityUnbinder<T extends UpgradesActivity> implements Unbinder {
  protected T target;

  public UpgradesActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field names are used in the error findRequiredViewAsType raises when a view is
    // missing or has another type.
    target.propertyTitleText = finder.findRequiredViewAsType(source, R.id.upgrades_titleproperty_image, "field 'propertyTitleText'", FontTextView.class);
    target.vehiclesTitleText = finder.findRequiredViewAsType(source, R.id.upgrades_titlevehicles_image, "field 'vehiclesTitleText'", FontTextView.class);
    target.upgradePager = finder.findRequiredViewAsType(source, R.id.upgrade_pager, "field 'upgradePager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.propertyTitleText = null;
    target.vehiclesTitleText = null;
    target.upgradePager = null;

    this.target = null;
  }
}
