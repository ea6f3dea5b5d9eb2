/*
 * Binds twenty views of one hired-player row to the fields of a ViewHolder, or a subclass of it,
 * and clears them again. The constructor resolves each id against source through the Finder and
 * stores the view in the matching field. unbind sets the same twenty fields and the stored target
 * to null. The constructor must run before unbind, and unbind works only once: a second call finds
 * target null and throws.
 */
package players.hired;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AttributeProgressBar;
import views.AutoResizeFontBoldTextView;
import views.AutoResizeFontTextView;
import views.FontTextView;

/**
 * Generic over subclasses of ViewHolder so one binding serves any holder type that extends it. The
 * fields are written directly from this class, so they cannot be private.
 */
public class HiredPlayerViewHolderBinding <T extends HiredPlayerViewAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  protected T target;

  public HiredPlayerViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from source or the view is not
    // of the given class, and the quoted text names the field in that error. Every line below
    // follows the same pattern, so a layout edit that renames or retypes one of these ids breaks
    // row creation.
    target.headImage = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_playerface_head, "field 'headImage'", ImageView.class);
    target.hairImage = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_playerface_hair, "field 'hairImage'", ImageView.class);
    target.featuresImage = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_playerface_features, "field 'featuresImage'", ImageView.class);
    target.kitImage = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_playerface_kit, "field 'kitImage'", ImageView.class);
    target.nameText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_name_text, "field 'nameText'", AutoResizeFontBoldTextView.class);
    target.abilityProgress = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_ability_progressbar, "field 'abilityProgress'", AttributeProgressBar.class);
    target.abilityValue = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_ability_value, "field 'abilityValue'", FontTextView.class);
    target.happinessImage = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_happiness_imageview, "field 'happinessImage'", ImageView.class);
    target.clubText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_club_text, "field 'clubText'", AutoResizeFontTextView.class);
    target.wagesText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_wages_text, "field 'wagesText'", FontTextView.class);
    target.playerAgeText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_age_textview, "field 'playerAgeText'", FontTextView.class);
    target.gamesPlayedText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_gamesplayed_textview, "field 'gamesPlayedText'", FontTextView.class);
    target.ratingText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_rating_textview, "field 'ratingText'", FontTextView.class);
    target.squadStatusText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_contractsquadstatus_text, "field 'squadStatusText'", FontTextView.class);
    target.transferListedText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_transferlisted_text, "field 'transferListedText'", FontTextView.class);
    target.transferOffersText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_transferoffers_text, "field 'transferOffersText'", FontTextView.class);
    target.loanListedText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_loanlisted_text, "field 'loanListedText'", FontTextView.class);
    target.loanOffersText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_loanoffers_text, "field 'loanOffersText'", FontTextView.class);
    target.valueText = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_value_text, "field 'valueText'", FontTextView.class);
    target.injuryStatusImage = finder.findRequiredViewAsType(source, R.id.hiredplayerrecord_injuredstatus_image, "field 'injuryStatusImage'", ImageView.class);
  }

  /**
   * Drops the holder's references to the row's widgets so they are not kept alive after the
   * binding ends.
   */
  @Override public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call leaves this.target null, so a repeat fails
    // loudly instead of writing nulls into a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImage = null;
    target.hairImage = null;
    target.featuresImage = null;
    target.kitImage = null;
    target.nameText = null;
    target.abilityProgress = null;
    target.abilityValue = null;
    target.happinessImage = null;
    target.clubText = null;
    target.wagesText = null;
    target.playerAgeText = null;
    target.gamesPlayedText = null;
    target.ratingText = null;
    target.squadStatusText = null;
    target.transferListedText = null;
    target.transferOffersText = null;
    target.loanListedText = null;
    target.loanOffersText = null;
    target.valueText = null;
    target.injuryStatusImage = null;

    // Cleared last so that the guard above trips on any later call.
    this.target = null;
  }
}
