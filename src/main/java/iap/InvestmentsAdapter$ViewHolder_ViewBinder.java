/*
 * ButterKnife ViewBinder for InvestmentsAdapter.ViewHolder; it creates the
 * InvestmentViewHolderBinding that fills the holder's two text views and acts as its Unbinder.
 */
package iap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvestmentsAdapter$ViewHolder_ViewBinder implements ViewBinder<InvestmentsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, InvestmentsAdapter.ViewHolder target, Object source) {
    return new InvestmentViewHolderBinding<>(target, finder, source);
  }
}
