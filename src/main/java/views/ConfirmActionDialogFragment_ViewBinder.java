/*
 * Binding entry for ConfirmActionDialogFragment. bind defers to bindFragment, whose new unbinder
 * looks up all four views in its constructor and is returned so they can be cleared later.
 */
package views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmActionDialogFragment_ViewBinder implements ViewBinder<ConfirmActionDialogFragment> {
  @Override public Unbinder bind(Finder finder, ConfirmActionDialogFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, ConfirmActionDialogFragment target, Object source) {
    return new ConfirmActionDialogFragmentUnbinder<>(target, finder, source);
  }
}
