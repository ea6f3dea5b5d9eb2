/*
 * ButterKnife ViewBinder for PurchaseSuccessDialogFragment that creates its binding, which is
 * returned as the Unbinder.
 */
package iap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PurchaseSuccessDialogFragment_ViewBinder implements ViewBinder<PurchaseSuccessDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, PurchaseSuccessDialogFragment target, Object source) {
    return new PurchaseSuccessDialogFragmentBinding<>(target, finder, source);
  }
}
