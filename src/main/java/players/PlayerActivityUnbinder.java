/*
 * Connects PlayerActivity's eight view fields to the views with matching ids, and later
 * disconnects them. PlayerActivity_ViewBinder.bind creates this object and returns it as the
 * Unbinder. The constructor keeps the target and fills each field through the Finder from source.
 * unbind nulls the same fields and then the stored target, so each binding can be released only
 * once.
 */
package players;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

// Generated code from Butter Knife. Do not modify!
public class PlayerActivityUnbinder<T extends PlayerActivity> implements Unbinder {
  protected T target;

  public PlayerActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup passes a description naming the field, so Butter Knife can name that field when
    // a required view is absent from source.
    target.historyImage = finder.findRequiredViewAsType(source, R.id.player_history_image, "field 'historyImage'", ImageView.class);
    target.chartsImage = finder.findRequiredViewAsType(source, R.id.player_charts_image, "field 'chartsImage'", ImageView.class);
    target.contractsImage = finder.findRequiredViewAsType(source, R.id.player_contracts_image, "field 'contractsImage'", ImageView.class);
    target.statusImage = finder.findRequiredViewAsType(source, R.id.player_status_image, "field 'statusImage'", ImageView.class);
    target.happinessImage = finder.findRequiredViewAsType(source, R.id.player_happiness_image, "field 'happinessImage'", ImageView.class);
    target.injuriesImage = finder.findRequiredViewAsType(source, R.id.player_injuries_image, "field 'injuriesImage'", ImageView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.playercontent_pager, "field 'viewPager'", ViewPager.class);
    target.titleImagesContainer = finder.findRequiredViewAsType(source, R.id.player_titleimages_container, "field 'titleImagesContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyImage = null;
    target.chartsImage = null;
    target.contractsImage = null;
    target.statusImage = null;
    target.happinessImage = null;
    target.injuriesImage = null;
    target.viewPager = null;
    target.titleImagesContainer = null;

    // Clearing target last makes any later unbind throw, instead of silently nulling fields on an
    // activity that may have been bound again.
    this.target = null;
  }
}
