/*
 * Supplies the view binder for a transfer history row holder: bind passes every call to
 * createUnbinder, which returns a ClubTransferHistoryViewBinder built for that holder and source
 * view.
 */
package clubs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClubTransferHistoryViewAdapter$ViewHolder_ViewBinder implements ViewBinder<ClubTransferHistoryViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ClubTransferHistoryViewAdapter.ViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ClubTransferHistoryViewAdapter.ViewHolder target,
      Object source) {
    return new ClubTransferHistoryViewBinder<>(target, finder, source);
  }
}
