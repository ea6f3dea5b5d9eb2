/*
 * Binds the views of one available-player row into the fields of a player view holder and later
 * clears them again. The constructor looks up each required view by resource id in the source
 * through the Finder, checks it against the expected class and stores it on the target. unbind
 * nulls those same fields and then drops the target, so it can run once for each construction; a
 * second call throws.
 */
package players.available;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AttributeProgressBar;
import views.AutoResizeFontBoldTextView;
import views.AutoResizeFontTextView;
import views.FontTextView;

/**
 *  Butterknife bindings for available player view holder
 */
public class AvailablePlayerViewUnbinder<T extends PlayerViewAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and nulled at the end of unbind, which
   * is how a repeated unbind is detected.
   */
  protected T target;

  @SuppressWarnings("deprecation")
  public AvailablePlayerViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used only to describe the failure when a view with that id is
    // missing from the source or has the wrong class.
    target.headImage = finder.findRequiredViewAsType(source, R.id.availableplayer_playerface_head, "field 'headImage'", ImageView.class);
    target.hairImage = finder.findRequiredViewAsType(source, R.id.availableplayer_playerface_hair, "field 'hairImage'", ImageView.class);
    target.featuresImage = finder.findRequiredViewAsType(source, R.id.availableplayer_playerface_features, "field 'featuresImage'", ImageView.class);
    target.kitImage = finder.findRequiredViewAsType(source, R.id.availableplayer_playerface_kit, "field 'kitImage'", ImageView.class);
    target.playerName = finder.findRequiredViewAsType(source, R.id.availableplayer_name_textview, "field 'playerName'", AutoResizeFontBoldTextView.class);
    target.ability = finder.findRequiredViewAsType(source, R.id.availableplayer_ability_progressbar, "field 'ability'", AttributeProgressBar.class);
    target.abilityValue = finder.findRequiredViewAsType(source, R.id.availableplayer_ability_value, "field 'abilityValue'", FontTextView.class);
    target.playerAge = finder.findRequiredViewAsType(source, R.id.availableplayer_age_textview, "field 'playerAge'", FontTextView.class);
    target.playerWages = finder.findRequiredViewAsType(source, R.id.availableplayer_wages_textview, "field 'playerWages'", FontTextView.class);
    target.playerClub = finder.findRequiredViewAsType(source, R.id.availableplayer_club_text, "field 'playerClub'", AutoResizeFontTextView.class);
    target.playerIsNew = finder.findRequiredViewAsType(source, R.id.availableplayer_new_image, "field 'playerIsNew'", ImageView.class);
    target.hidePlayerImage = finder.findRequiredViewAsType(source, R.id.availableplayer_hide_image, "field 'hidePlayerImage'", ImageView.class);
    target.hidePlayerLayout = finder.findRequiredViewAsType(source, R.id.availableplayer_hide_layout, "field 'hidePlayerLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails fast here rather than silently nulling fields on a holder that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImage = null;
    target.hairImage = null;
    target.featuresImage = null;
    target.kitImage = null;
    target.playerName = null;
    target.ability = null;
    target.abilityValue = null;
    target.playerAge = null;
    target.playerWages = null;
    target.playerClub = null;
    target.playerIsNew = null;
    target.hidePlayerImage = null;
    target.hidePlayerLayout = null;

    // This is cleared last, after every field is nulled, so the cleared state is recorded only
    // once all bindings are gone.
    this.target = null;
  }
}
