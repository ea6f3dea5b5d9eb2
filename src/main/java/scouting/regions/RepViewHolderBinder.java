/*
 * Connects the fields of a hired rep row's ViewHolder to its three layered portrait images, name,
 * ability bar and value, region, wages, action button and criteria image, and clears them in
 * unbind(). All ten lookups must succeed during construction, and unbind() can clear the holder
 * only once before it starts throwing IllegalStateException.
 */
package scouting.regions;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AttributeProgressBar;
import views.FontBoldTextView;
import views.FontTextView;

public class RepViewHolderBinder<T extends RepViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * The order of the lookups carries no meaning; what matters is that every id exists in the
   * inflated row and has the listed view class, or construction fails.
   */
  public RepViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.bodyImage = finder.findRequiredViewAsType(source, R.id.hiredrep_repbody_image, "field 'bodyImage'", ImageView.class);
    target.hairImage = finder.findRequiredViewAsType(source, R.id.hiredrep_rephair_image, "field 'hairImage'", ImageView.class);
    target.featuresImage = finder.findRequiredViewAsType(source, R.id.hiredrep_repfeatures_image, "field 'featuresImage'", ImageView.class);
    target.nameText = finder.findRequiredViewAsType(source, R.id.hiredrep_name_text, "field 'nameText'", FontBoldTextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.hiredrep_ability_progressbar, "field 'progressBar'", AttributeProgressBar.class);
    target.abilityText = finder.findRequiredViewAsType(source, R.id.hiredrep_ability_value, "field 'abilityText'", FontTextView.class);
    target.regionText = finder.findRequiredViewAsType(source, R.id.hiredrep_currentregion_text, "field 'regionText'", FontTextView.class);
    target.wagesText = finder.findRequiredViewAsType(source, R.id.hiredrep_wages_text, "field 'wagesText'", FontTextView.class);
    // Only the view reference is stored here; no click listener is attached, so the holder must
    // set up any handling for these controls itself.
    target.repActionButton = finder.findRequiredViewAsType(source, R.id.hiredrep_button, "field 'repActionButton'", Button.class);
    target.scoutCriteriaButton = finder.findRequiredViewAsType(source, R.id.hiredrep_scoutcriteria_image, "field 'scoutCriteriaButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Throwing on a second call exposes double unbinding instead of silently nulling an already
    // cleared holder.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bodyImage = null;
    target.hairImage = null;
    target.featuresImage = null;
    target.nameText = null;
    target.progressBar = null;
    target.abilityText = null;
    target.regionText = null;
    target.wagesText = null;
    target.repActionButton = null;
    target.scoutCriteriaButton = null;

    this.target = null;
  }
}
