/*
 * Binds the twelve views of the scout-criteria dialog into the fragment's @BindView fields: the
 * name text, the cancel and apply buttons, and a checkbox, title text and spinner for each of the
 * age, ability and wage filters. ScoutCriteriaDialogFragment_ViewBinder creates this object, so
 * all lookups happen at bind time inside onCreateView. The fragment keeps it as an Unbinder and
 * calls unbind in onDestroyView, which nulls the same twelve fields and the target reference; any
 * later unbind on this instance throws IllegalStateException.
 */
package scouting.scouts;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontBoldTextView;
import views.FontTextView;

public class ScoutCriteriaDialogFragment_Unbinder<T extends ScoutCriteriaDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and cast to the field's declared type (FontBoldTextView for the name,
   * FontTextView for the titles); the quoted field name labels the lookup in the library's error
   * message when an id is missing from fragment_scout_criteria_dialog.
   */
  public ScoutCriteriaDialogFragment_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.cancelButton = finder.findRequiredViewAsType(source, R.id.scoutcriteria_cancel_button, "field 'cancelButton'", Button.class);
    target.applyButton = finder.findRequiredViewAsType(source, R.id.scoutcriteria_apply_button, "field 'applyButton'", Button.class);
    target.ageFilterEnabledCheckbox = finder.findRequiredViewAsType(source, R.id.scoutcriteria_agefilterenabled_checkbox, "field 'ageFilterEnabledCheckbox'", CheckBox.class);
    target.ageFilterTitleText = finder.findRequiredViewAsType(source, R.id.scoutcriteria_agefiltertitle_text, "field 'ageFilterTitleText'", FontTextView.class);
    target.ageFilterValueSpinner = finder.findRequiredViewAsType(source, R.id.scoutcriteria_agefiltervalue_spinner, "field 'ageFilterValueSpinner'", Spinner.class);
    target.abilityFilterEnabledCheckbox = finder.findRequiredViewAsType(source, R.id.scoutcriteria_abilityfilterenabled_checkbox, "field 'abilityFilterEnabledCheckbox'", CheckBox.class);
    target.abilityFilterTitleText = finder.findRequiredViewAsType(source, R.id.scoutcriteria_abilityfiltertitle_text, "field 'abilityFilterTitleText'", FontTextView.class);
    target.abilityFilterValueSpinner = finder.findRequiredViewAsType(source, R.id.scoutcriteria_abilityfiltervalue_spinner, "field 'abilityFilterValueSpinner'", Spinner.class);
    target.wagesFilterCheckbox = finder.findRequiredViewAsType(source, R.id.scoutcriteria_wagesfilterenabled_checkbox, "field 'wagesFilterCheckbox'", CheckBox.class);
    target.wagesFilterTitleText = finder.findRequiredViewAsType(source, R.id.scoutcriteria_wagesfiltertitle_text, "field 'wagesFilterTitleText'", FontTextView.class);
    target.wagesFilterValueSpinner = finder.findRequiredViewAsType(source, R.id.scoutcriteria_wagesfiltervalue_spinner, "field 'wagesFilterValueSpinner'", Spinner.class);
    target.scoutNameText = finder.findRequiredViewAsType(source, R.id.scoutcriteria_scoutname_text, "field 'scoutNameText'", FontBoldTextView.class);
  }

  /**
   * Nulling the fields stops the fragment from holding views after its view is destroyed.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelButton = null;
    target.applyButton = null;
    target.ageFilterEnabledCheckbox = null;
    target.ageFilterTitleText = null;
    target.ageFilterValueSpinner = null;
    target.abilityFilterEnabledCheckbox = null;
    target.abilityFilterTitleText = null;
    target.abilityFilterValueSpinner = null;
    target.wagesFilterCheckbox = null;
    target.wagesFilterTitleText = null;
    target.wagesFilterValueSpinner = null;
    target.scoutNameText = null;

    // A null target is what the check above uses to reject a second unbind.
    this.target = null;
  }
}
