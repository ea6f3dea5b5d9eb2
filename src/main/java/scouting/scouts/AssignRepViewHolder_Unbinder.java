/*
 * Binds the nine widgets of an assign-rep list row into an AssignRepViewAdapter.ViewHolder and
 * later clears them. The constructor looks up each view by resource id through the Finder and
 * stores it straight into the holder's fields, so the holder is fully populated once construction
 * returns. unbind nulls the same fields and then drops its own reference to the holder, so it can
 * run only once per instance.
 */
package scouting.scouts;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AttributeProgressBar;
import views.FontBoldTextView;
import views.FontTextView;

public class AssignRepViewHolder_Unbinder<T extends AssignRepViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and cast to the field's declared type; the quoted field name labels
   * the lookup in the library's error message when a view id is absent from the row layout.
   */
  public AssignRepViewHolder_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.bodyImage = finder.findRequiredViewAsType(source, R.id.assignrep_repbody_image, "field 'bodyImage'", ImageView.class);
    target.hairImage = finder.findRequiredViewAsType(source, R.id.assignrep_rephair_image, "field 'hairImage'", ImageView.class);
    target.featuresImage = finder.findRequiredViewAsType(source, R.id.assignrep_repfeatures_image, "field 'featuresImage'", ImageView.class);
    target.nameText = finder.findRequiredViewAsType(source, R.id.assignrep_name_text, "field 'nameText'", FontBoldTextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.assignrep_ability_progressbar, "field 'progressBar'", AttributeProgressBar.class);
    target.abilityValue = finder.findRequiredViewAsType(source, R.id.assignrep_ability_value, "field 'abilityValue'", FontTextView.class);
    target.currentRegionText = finder.findRequiredViewAsType(source, R.id.assignrep_currentregion_text, "field 'currentRegionText'", FontTextView.class);
    target.selectButton = finder.findRequiredViewAsType(source, R.id.assignrep_select_button, "field 'selectButton'", Button.class);
    target.successChanceText = finder.findRequiredViewAsType(source, R.id.assignrep_successchance_text, "field 'successChanceText'", FontTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a null here means this instance was
    // already unbound and a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bodyImage = null;
    target.hairImage = null;
    target.featuresImage = null;
    target.nameText = null;
    target.progressBar = null;
    target.abilityValue = null;
    target.currentRegionText = null;
    target.selectButton = null;
    target.successChanceText = null;

    // Dropping the holder reference both releases it and marks this unbinder as spent for the
    // check above.
    this.target = null;
  }
}
