/*
 * Binds fifteen views of the contract screen to fields of a PlayerContractDetailsFragment and
 * later clears them. The constructor finds each view by resource id inside source through the
 * ButterKnife Finder and stores it in the matching target field. unbind sets those same fields
 * back to null and drops the target. Binding happens once, at construction, and unbind can succeed
 * only once per instance.
 */
package players.hired;

import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

/**
 * target is protected so a subclass binder can reach it, and it is non-null only between
 * construction and unbind.
 */
public class PlayerContractDetailsBinder<T extends PlayerContractDetailsFragment> implements Unbinder { protected T target;

  /**
   * source is whatever the Finder searches, such as a view or an activity; each found view is cast
   * to the given class, and the quoted field text names the field in the error raised when a
   * required view is absent, which stops binding partway.
   */
  public PlayerContractDetailsBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.squadStatusText = finder.findRequiredViewAsType(source, R.id.playercontract_squadstatus_text, "field 'squadStatusText'", FontTextView.class);
    target.clubWageText = finder.findRequiredViewAsType(source, R.id.playercontract_clubwage_text, "field 'clubWageText'", FontTextView.class);
    target.requestRenewButton = finder.findRequiredViewAsType(source, R.id.playerstatus_requestrenew_button, "field 'requestRenewButton'", Button.class);
    target.sponsorName = finder.findRequiredViewAsType(source, R.id.playercontract_sponsorname_text, "field 'sponsorName'", FontTextView.class);
    target.sponsorContract = finder.findRequiredViewAsType(source, R.id.playercontract_sponsorexpires_text, "field 'sponsorContract'", FontTextView.class);
    target.wagesPercentText = finder.findRequiredViewAsType(source, R.id.playercontract_wagepercent_text, "field 'wagesPercentText'", FontTextView.class);
    target.wagesEarningsText = finder.findRequiredViewAsType(source, R.id.playercontract_wageearnings_text, "field 'wagesEarningsText'", FontTextView.class);
    target.sponsorPercentText = finder.findRequiredViewAsType(source, R.id.playercontract_sponsorshippercent_text, "field 'sponsorPercentText'", FontTextView.class);
    target.sponsorEarningsText = finder.findRequiredViewAsType(source, R.id.playercontract_sponsorearnings_text, "field 'sponsorEarningsText'", FontTextView.class);
    target.compensationText = finder.findRequiredViewAsType(source, R.id.playercontract_compensation_text, "field 'compensationText'", FontTextView.class);
    target.releaseButton = finder.findRequiredViewAsType(source, R.id.playercontract_release_button, "field 'releaseButton'", Button.class);
    target.sponsorDetailsLayout = finder.findRequiredViewAsType(source, R.id.playercontract_sponsordetails_layout, "field 'sponsorDetailsLayout'", RelativeLayout.class);
    target.noSponsorsText = finder.findRequiredViewAsType(source, R.id.playercontract_nosponsors_text, "field 'noSponsorsText'", FontTextView.class);
    target.findSponsorButton = finder.findRequiredViewAsType(source, R.id.playerstatus_findsponsor_button, "field 'findSponsorButton'", Button.class);
    target.giveGiftButton = finder.findRequiredViewAsType(source, R.id.playerstatus_givegift_button, "field 'giveGiftButton'", Button.class);
  }

  /**
   * Copies target to a local because the last step clears the field; a second call finds it null
   * and throws rather than passing silently.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.squadStatusText = null;
    target.clubWageText = null;
    target.requestRenewButton = null;
    target.sponsorName = null;
    target.sponsorContract = null;
    target.wagesPercentText = null;
    target.wagesEarningsText = null;
    target.sponsorPercentText = null;
    target.sponsorEarningsText = null;
    target.compensationText = null;
    target.releaseButton = null;
    target.sponsorDetailsLayout = null;
    target.noSponsorsText = null;
    target.findSponsorButton = null;
    target.giveGiftButton = null;

    // Dropping the reference lets the fragment be collected once its views are gone and marks this
    // binder as spent.
    this.target = null;
  }
}
