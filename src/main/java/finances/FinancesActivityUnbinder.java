/*
 * Binds and clears the nine view fields of a FinancesActivity. The constructor fills them from
 * `source` through the Finder. unbind sets each field to null and drops the reference to the
 * activity. FinancesActivity_ViewBinder creates it, and an instance can unbind only once.
 */
package finances;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

/**
 * The type parameter lets subclasses of FinancesActivity reuse this binder.
 */
public class FinancesActivityUnbinder<T extends FinancesActivity> implements Unbinder {
  protected T target;

  public FinancesActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description names the field in the finder's error when a view is missing or has
    // another type.
    target.totalMoney = finder.findRequiredViewAsType(source, R.id.finances_totalmoney_text, "field 'totalMoney'", FontTextView.class);
    target.wagesText = finder.findRequiredViewAsType(source, R.id.finances_wages_text, "field 'wagesText'", FontTextView.class);
    target.sponsorshipText = finder.findRequiredViewAsType(source, R.id.finances_sponsorship_text, "field 'sponsorshipText'", FontTextView.class);
    target.investmentButton = finder.findRequiredViewAsType(source, R.id.finances_investment_button, "field 'investmentButton'", Button.class);
    target.headquartersText = finder.findRequiredViewAsType(source, R.id.finances_headquarters_text, "field 'headquartersText'", FontTextView.class);
    target.staffText = finder.findRequiredViewAsType(source, R.id.finances_staff_text, "field 'staffText'", FontTextView.class);
    target.scoutingText = finder.findRequiredViewAsType(source, R.id.finances_scouting_text, "field 'scoutingText'", FontTextView.class);
    target.feesText = finder.findRequiredViewAsType(source, R.id.finances_transferfees_text, "field 'feesText'", FontTextView.class);
    target.totalEarningsText = finder.findRequiredViewAsType(source, R.id.finances_totalearnings_text, "field 'totalEarningsText'", FontTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls `target` at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalMoney = null;
    target.wagesText = null;
    target.sponsorshipText = null;
    target.investmentButton = null;
    target.headquartersText = null;
    target.staffText = null;
    target.scoutingText = null;
    target.feesText = null;
    target.totalEarningsText = null;

    this.target = null;
  }
}
