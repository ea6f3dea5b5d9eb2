/*
 * Binds UpgradeHeadquartersFragment's view fields from a source through a ButterKnife Finder, and
 * undoes that in unbind. The constructor does every lookup and attaches a
 * DebouncingOnClickListener to the confirm button that calls upgradeHQ. unbind nulls every field,
 * removes that listener and drops the target, so it can succeed only once. Each id here must match
 * the fragment's @BindView ids; every lookup is required, so a layout without one of them fails
 * during binding.
 */
package headquarters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontBoldTextView;
import views.FontTextView;

public class UpgradeHeadquartersFragmentUnbinder<T extends UpgradeHeadquartersFragment> implements Unbinder {
  /**
   * Becomes null after unbind, and the check at the start of unbind relies on that to reject a
   * second call.
   */
  protected T target;

  /**
   * Kept separately so unbind can remove the click listener after the target's upgradeButton field
   * has been cleared.
   */
  private View upgradeView;

  public UpgradeHeadquartersFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The string argument names the field for the error raised when the view is missing or has
    // another type.
    target.currentLevelText = finder.findRequiredViewAsType(source, R.id.upgradehq_currentlevel_textview, "field 'currentLevelText'", FontBoldTextView.class);
    target.upgradingImage = finder.findRequiredViewAsType(source, R.id.upgradehq_upgrading_image, "field 'upgradingImage'", ImageView.class);
    target.currentMonthyCostText = finder.findRequiredViewAsType(source, R.id.upgradehq_curentmonthlycost_textview, "field 'currentMonthyCostText'", FontTextView.class);
    target.currentClientsText = finder.findRequiredViewAsType(source, R.id.upgradehq_currentclients_textview, "field 'currentClientsText'", FontTextView.class);
    target.currentRepsText = finder.findRequiredViewAsType(source, R.id.upgradehq_curentreps_textview, "field 'currentRepsText'", FontTextView.class);
    target.currentCommercialText = finder.findRequiredViewAsType(source, R.id.upgradehq_curentcommercial_textview, "field 'currentCommercialText'", FontTextView.class);
    target.newLevelText = finder.findRequiredViewAsType(source, R.id.upgradehq_newlevel_textview, "field 'newLevelText'", FontBoldTextView.class);
    target.totalCostText = finder.findRequiredViewAsType(source, R.id.upgradehq_cost_textview, "field 'totalCostText'", FontTextView.class);
    target.monthlyCostText = finder.findRequiredViewAsType(source, R.id.upgradehq_newmonthlycost_textview, "field 'monthlyCostText'", FontTextView.class);
    target.newClientsText = finder.findRequiredViewAsType(source, R.id.upgradehq_newclients_textview, "field 'newClientsText'", FontTextView.class);
    target.newRepsText = finder.findRequiredViewAsType(source, R.id.upgradehq_newreps_textview, "field 'newRepsText'", FontTextView.class);
    target.newCommercialText = finder.findRequiredViewAsType(source, R.id.upgradehq_newcommercial_textview, "field 'newCommercialText'", FontTextView.class);
    target.viewExtensionsButton = finder.findRequiredViewAsType(source, R.id.upgradehq_extensions_button, "field 'viewExtensionsButton'", Button.class);
    // Looked up untyped first because this one view serves both the upgradeButton field and the
    // upgradeHQ handler; it is then cast for the field.
    View view = finder.findRequiredView(source, R.id.upgradehq_confirm_button, "field 'upgradeButton' and method 'upgradeHQ'");
    target.upgradeButton = finder.castView(view, R.id.upgradehq_confirm_button, "field 'upgradeButton'", Button.class);
    upgradeView = view;
    // The debouncing listener ignores clicks that come too soon after the previous one before it
    // calls upgradeHQ.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.upgradeHQ();
      }
    });
    target.upgradeHQDetailsLayout = finder.findRequiredViewAsType(source, R.id.upgradehq_upgradedetail_layout, "field 'upgradeHQDetailsLayout'", RelativeLayout.class);
    target.upgradeMaxLayout = finder.findRequiredViewAsType(source, R.id.upgradehq_upgrademax_layout, "field 'upgradeMaxLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails with an exception instead of touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currentLevelText = null;
    target.upgradingImage = null;
    target.currentMonthyCostText = null;
    target.currentClientsText = null;
    target.currentRepsText = null;
    target.currentCommercialText = null;
    target.newLevelText = null;
    target.totalCostText = null;
    target.monthlyCostText = null;
    target.newClientsText = null;
    target.newRepsText = null;
    target.newCommercialText = null;
    target.viewExtensionsButton = null;
    target.upgradeButton = null;
    target.upgradeHQDetailsLayout = null;
    target.upgradeMaxLayout = null;

    // The listener's closure holds the target, so it is removed before the references are dropped.
    upgradeView.setOnClickListener(null);
    upgradeView = null;

    this.target = null;
  }
}
