/*
 * Binding entry for BuyFullVersionDialogFragment. bind defers to bindFragment, whose new unbinder
 * performs the view lookups in its constructor and is returned so the bindings can be cleared
 * later.
 */
package views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyFullVersionDialogFragment_ViewBinder implements ViewBinder<BuyFullVersionDialogFragment> {
  @Override public Unbinder bind(Finder finder, BuyFullVersionDialogFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, BuyFullVersionDialogFragment target, Object source) {
    return new BuyFullVersionDialogFragmentUnbinder<>(target, finder, source);
  }
}
