/*
 * Connects a SelectedRegionDetailFragment's fields to the views of the region detail screen: the
 * assigned rep panel with portrait layers, ability bar and value, the remove and criteria images,
 * the knowledge rating, the cost, the title, the club list, the no-scouts text, and the
 * view-players and assign-scout buttons. The binder stores only view references and attaches no
 * listeners, so any click handling must be wired by the fragment itself. Binding happens once in
 * the constructor, and unbind() resets all seventeen fields to null exactly once.
 */
package scouting.regions;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AttributeProgressBar;
import views.CustomRatingBar;
import views.FontBoldTextView;
import views.FontTextView;

public class SelectedRegionDetailBinder<T extends SelectedRegionDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required and type-checked, so this detail layout must contain all seventeen
   * ids with the listed view classes. The field names in the messages are the fragment's field
   * names as declared, so an error names the field that failed to bind.
   */
  public SelectedRegionDetailBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.assignedRepLayout = finder.findRequiredViewAsType(source, R.id.regiondetail_assignedreps_layout, "field 'assignedRepLayout'", RelativeLayout.class);
    target.assingedRepName = finder.findRequiredViewAsType(source, R.id.regiondetail_assignedrepname_text, "field 'assingedRepName'", TextView.class);
    target.assingedRepAbility = finder.findRequiredViewAsType(source, R.id.regiondetail_assignedrepability_progressbar, "field 'assingedRepAbility'", AttributeProgressBar.class);
    // This id belongs to the headquarters layout rather than the regiondetail group, so the
    // inflated detail layout must still include it or binding fails.
    target.assignedRepTitle = finder.findRequiredViewAsType(source, R.id.headquarters_assignedreps_textview, "field 'assignedRepTitle'", TextView.class);
    target.removeRepImage = finder.findRequiredViewAsType(source, R.id.regiondetail_removerep_image, "field 'removeRepImage'", ImageView.class);
    target.regionKnowledge = finder.findRequiredViewAsType(source, R.id.regiondetail_knowledgerating_ratingbar, "field 'regionKnowledge'", CustomRatingBar.class);
    target.assingedRepBodyImage = finder.findRequiredViewAsType(source, R.id.regiondetail_repbody_image, "field 'assingedRepBodyImage'", ImageView.class);
    target.assingedRepHarImage = finder.findRequiredViewAsType(source, R.id.regiondetail_rephair_image, "field 'assingedRepHarImage'", ImageView.class);
    target.assingedRepFeaturesImage = finder.findRequiredViewAsType(source, R.id.regiondetail_repfeatures_image, "field 'assingedRepFeaturesImage'", ImageView.class);
    target.assignedRepAbilityText = finder.findRequiredViewAsType(source, R.id.regiondetail_assignedrepability_value, "field 'assignedRepAbilityText'", FontTextView.class);
    target.regionCostText = finder.findRequiredViewAsType(source, R.id.regiondetail_cost_textview, "field 'regionCostText'", FontTextView.class);
    target.regionNameText = finder.findRequiredViewAsType(source, R.id.regiondetail_title_textview, "field 'regionNameText'", FontBoldTextView.class);
    target.viewPlayersButton = finder.findRequiredViewAsType(source, R.id.regiondetail_viewplayers_button, "field 'viewPlayersButton'", Button.class);
    target.clubList = finder.findRequiredViewAsType(source, R.id.regiondetail_clubs_listview, "field 'clubList'", ListView.class);
    target.noScoutsHiredText = finder.findRequiredViewAsType(source, R.id.regiondetail_noscoutshired_text, "field 'noScoutsHiredText'", FontTextView.class);
    target.assignScoutButton = finder.findRequiredViewAsType(source, R.id.regiondetail_assignscout_button, "field 'assignScoutButton'", Button.class);
    target.scoutCriteriaImage = finder.findRequiredViewAsType(source, R.id.regiondetail_scoutcriteria_image, "field 'scoutCriteriaImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // After this guard, the fragment's fields are nulled so it holds no view references once its
    // views go away. Code in the fragment that runs after unbind() must therefore expect null
    // fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.assignedRepLayout = null;
    target.assingedRepName = null;
    target.assingedRepAbility = null;
    target.assignedRepTitle = null;
    target.removeRepImage = null;
    target.regionKnowledge = null;
    target.assingedRepBodyImage = null;
    target.assingedRepHarImage = null;
    target.assingedRepFeaturesImage = null;
    target.assignedRepAbilityText = null;
    target.regionCostText = null;
    target.regionNameText = null;
    target.viewPlayersButton = null;
    target.clubList = null;
    target.noScoutsHiredText = null;
    target.assignScoutButton = null;
    target.scoutCriteriaImage = null;

    // Clearing target both releases the fragment from this binder and makes any later unbind()
    // call throw.
    this.target = null;
  }
}
