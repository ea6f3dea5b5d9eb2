/*
 * Connects the fields of a region row's ViewHolder to the row's name, rep, knowledge rating,
 * clubs, discovery counts and flag views, and clears those fields again in unbind(). All seven
 * lookups are required, so a row layout missing any one of these ids fails when the binder is
 * constructed. Once unbind() has cleared target, a second call throws.
 */
package scouting.regions;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AutoResizeFontBoldTextView;
import views.AutoResizeFontTextView;
import views.CustomRatingBar;
import views.FontBoldTextView;
import views.FontTextView;

public class RegionViewHolderBinder<T extends RegionViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup checks the view's type as well as its presence, so swapping one of these views for
   * a different class in the layout fails here rather than at a later cast.
   */
  public RegionViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.nameText = finder.findRequiredViewAsType(source, R.id.regionlist_name_text, "field 'nameText'", AutoResizeFontBoldTextView.class);
    target.assignedRepText = finder.findRequiredViewAsType(source, R.id.regionlist_assignedrep_text, "field 'assignedRepText'", AutoResizeFontTextView.class);
    target.knowledgeRatingBar = finder.findRequiredViewAsType(source, R.id.regionlist_knowledgerating_ratingbar, "field 'knowledgeRatingBar'", CustomRatingBar.class);
    target.majorClubsText = finder.findRequiredViewAsType(source, R.id.regionlist_majorclubs_text, "field 'majorClubsText'", FontTextView.class);
    target.playersDiscoveredText = finder.findRequiredViewAsType(source, R.id.regionlist_playersdiscovered_text, "field 'playersDiscoveredText'", FontBoldTextView.class);
    target.playersDiscoveredNewText = finder.findRequiredViewAsType(source, R.id.regionlist_playersdiscoverednew_text, "field 'playersDiscoveredNewText'", FontTextView.class);
    target.regionFlagImage = finder.findRequiredViewAsType(source, R.id.regionlist_flag_image, "field 'regionFlagImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the null check and the clearing of fields use one read of target, and
    // the final assignment to null makes a repeat call fail.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameText = null;
    target.assignedRepText = null;
    target.knowledgeRatingBar = null;
    target.majorClubsText = null;
    target.playersDiscoveredText = null;
    target.playersDiscoveredNewText = null;
    target.regionFlagImage = null;

    this.target = null;
  }
}
