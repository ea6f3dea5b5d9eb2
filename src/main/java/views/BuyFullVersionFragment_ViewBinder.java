/*
 * Binding entry for BuyFullVersionFragment. bind defers to bindFragment, which returns a new
 * unbinder whose constructor does the actual view lookup.
 */
package views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyFullVersionFragment_ViewBinder implements ViewBinder<BuyFullVersionFragment> {
  @Override public Unbinder bind(Finder finder, BuyFullVersionFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, BuyFullVersionFragment target, Object source) {
    return new BuyFullVersionFragmentUnbinder<>(target, finder, source);
  }
}
