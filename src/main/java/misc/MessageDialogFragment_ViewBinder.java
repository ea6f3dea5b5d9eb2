/*
 * Binds a MessageDialogFragment's views: bind delegates to bindFragment, which builds a
 * MessageDialogUnbinder that looks up the views in its constructor and clears them later.
 */
package misc;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDialogFragment_ViewBinder implements ViewBinder<MessageDialogFragment> {
  @Override public Unbinder bind(Finder finder,
      MessageDialogFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder,
      MessageDialogFragment target, Object source) {
    return new MessageDialogUnbinder<>(target, finder, source);
  }
}
