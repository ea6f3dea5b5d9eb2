/*
 * Wires PlayerInfoFragment's view fields to the views of a source layout and later releases them,
 * as a Butterknife Unbinder. The constructor looks up each required view by resource id through
 * the Finder, casts it to the given class and stores it in a field of target. unbind must then be
 * called once, to null every field and drop target. Because the fields are assigned directly, they
 * must stay visible to this class within the players package.
 */
package players;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AttributeProgressBar;
import views.AutoResizeFontBoldTextView;
import views.FontBoldTextView;
import views.FontTextView;

/**
 * The type parameter lets one binding serve any subclass of PlayerInfoFragment, since only fields
 * declared on that type are touched.
 */
public class PlayerInfoFragmentBinding<T extends PlayerInfoFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * Each lookup passes a layout id, a field description for the Finder's error reporting, and the
   * expected view class. That class must match both the view in the layout and the declared field
   * type. A failing required lookup throws, leaving any later fields unassigned.
   */
  public PlayerInfoFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The face is built from four separate image views: head, hair, features and kit.
    target.headImage = finder.findRequiredViewAsType(source, R.id.playerinfo_playerface_head, "field 'headImage'", ImageView.class);
    target.hairImage = finder.findRequiredViewAsType(source, R.id.playerinfo_playerface_hair, "field 'hairImage'", ImageView.class);
    target.featuresImage = finder.findRequiredViewAsType(source, R.id.playerinfo_playerface_features, "field 'featuresImage'", ImageView.class);
    target.kitImage = finder.findRequiredViewAsType(source, R.id.playerinfo_playerface_kit, "field 'kitImage'", ImageView.class);
    // The name and ability fields use AutoResizeFontBoldTextView and AttributeProgressBar rather
    // than plain text views, so their declarations must use those types.
    target.playername = finder.findRequiredViewAsType(source, R.id.playerinfo_name_textview, "field 'playername'", AutoResizeFontBoldTextView.class);
    target.playerability = finder.findRequiredViewAsType(source, R.id.playerinfo_ability_progressbar, "field 'playerability'", AttributeProgressBar.class);
    target.abilityValue = finder.findRequiredViewAsType(source, R.id.playerinfo_ability_value, "field 'abilityValue'", FontTextView.class);
    target.happinessImage = finder.findRequiredViewAsType(source, R.id.playerinfo_happiness_imageview, "field 'happinessImage'", ImageView.class);
    target.playerage = finder.findRequiredViewAsType(source, R.id.playerinfo_age_textview, "field 'playerage'", FontTextView.class);
    target.positionText = finder.findRequiredViewAsType(source, R.id.playerinfo_position_textview, "field 'positionText'", FontTextView.class);
    target.gamesPlayed = finder.findRequiredViewAsType(source, R.id.playerinfo_gamesplayed_textview, "field 'gamesPlayed'", FontTextView.class);
    target.ratingText = finder.findRequiredViewAsType(source, R.id.playerinfo_rating_textview, "field 'ratingText'", FontTextView.class);
    target.playerClubText = finder.findRequiredViewAsType(source, R.id.playerinfo_club_text, "field 'playerClubText'", FontTextView.class);
    target.infoImage = finder.findRequiredViewAsType(source, R.id.playerinfo_info_image, "field 'infoImage'", ImageView.class);
    target.playerParentClubText = finder.findRequiredViewAsType(source, R.id.playerinfo_parentclub_text, "field 'playerParentClubText'", FontTextView.class);
    target.wageText = finder.findRequiredViewAsType(source, R.id.playerinfo_contractwage_text, "field 'wageText'", FontTextView.class);
    target.squadStatusText = finder.findRequiredViewAsType(source, R.id.playerinfo_contractsquadstatus_text, "field 'squadStatusText'", FontTextView.class);
    target.goalsScoredText = finder.findRequiredViewAsType(source, R.id.playerinfo_goals_textview, "field 'goalsScoredText'", FontTextView.class);
    target.goalsScoredTitleText = finder.findRequiredViewAsType(source, R.id.playerinfo_goalstitle_textview, "field 'goalsScoredTitleText'", FontBoldTextView.class);
    target.nationalityFlag = finder.findRequiredViewAsType(source, R.id.playerinfo_nationality_image, "field 'nationalityFlag'", ImageView.class);
  }

  @Override public void unbind() {
    // Reading into a local lets the null check and the clearing both act on one reference before
    // the field itself is reset.
    T target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to these views. Any field added to the
    // constructor must also be cleared here.
    target.headImage = null;
    target.hairImage = null;
    target.featuresImage = null;
    target.kitImage = null;
    target.playername = null;
    target.playerability = null;
    target.abilityValue = null;
    target.happinessImage = null;
    target.playerage = null;
    target.positionText = null;
    target.gamesPlayed = null;
    target.ratingText = null;
    target.playerClubText = null;
    target.infoImage = null;
    target.playerParentClubText = null;
    target.wageText = null;
    target.squadStatusText = null;
    target.goalsScoredText = null;
    target.goalsScoredTitleText = null;
    target.nationalityFlag = null;
    // Clearing target last is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
