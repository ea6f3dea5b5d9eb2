/*
 * Binds the seven view fields of PlayerOfferToClubsFragment and later releases them. The
 * constructor resolves each required view by resource id through the Finder, casts it to the
 * field's type and stores it on the fragment. unbind nulls those fields and forgets the target, so
 * it may run only once per binding.
 */
package players.offer;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class PlayerOfferToClubsFragmentUnbinder<T extends PlayerOfferToClubsFragment> implements Unbinder {
  protected T target;

  /**
   * The quoted text names the field in the error raised when a view is missing or of the wrong
   * type.
   */
  public PlayerOfferToClubsFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.divisionFilterSpinner = finder.findRequiredViewAsType(source, R.id.offertoclubs_filter_spinner, "field 'divisionFilterSpinner'", Spinner.class);
    target.clubList = finder.findRequiredViewAsType(source, R.id.offertoclubs_clublist_listview, "field 'clubList'", RecyclerView.class);
    target.clubsSelectedText = finder.findRequiredViewAsType(source, R.id.offertoclubs_numselected_text, "field 'clubsSelectedText'", FontTextView.class);
    target.relationshipEffectText = finder.findRequiredViewAsType(source, R.id.offertoclubs_relationship_text, "field 'relationshipEffectText'", FontTextView.class);
    target.cancelButton = finder.findRequiredViewAsType(source, R.id.offertoclubs_cancel_button, "field 'cancelButton'", Button.class);
    target.offerButton = finder.findRequiredViewAsType(source, R.id.offertoclubs_offer_button, "field 'offerButton'", Button.class);
    target.selectAllCheckbox = finder.findRequiredViewAsType(source, R.id.offertoclubs_selectall_checkbox, "field 'selectAllCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.divisionFilterSpinner = null;
    target.clubList = null;
    target.clubsSelectedText = null;
    target.relationshipEffectText = null;
    target.cancelButton = null;
    target.offerButton = null;
    target.selectAllCheckbox = null;

    this.target = null;
  }
}
