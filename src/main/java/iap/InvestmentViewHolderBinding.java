/*
 * ButterKnife binding for an InvestmentsAdapter row holder: it fills the holder's name and cost
 * text views from the row view and nulls them again on unbind.
 */
package iap;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontBoldTextView;
import views.FontTextView;

public class InvestmentViewHolderBinding<T extends InvestmentsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public InvestmentViewHolderBinding(T target, Finder finder, Object source) {
this.target = target;

    // Both views are required, so a row layout lacking either ID fails at binding time.
    target.investmentNameText = finder.findRequiredViewAsType(source, R.id.investment_name_textview, "field 'investmentNameText'", FontTextView.class);
    target.investmentCostText = finder.findRequiredViewAsType(source, R.id.investment_cost_textview, "field 'investmentCostText'", FontBoldTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.investmentNameText = null;
    target.investmentCostText = null;

    this.target = null;
  }
}
