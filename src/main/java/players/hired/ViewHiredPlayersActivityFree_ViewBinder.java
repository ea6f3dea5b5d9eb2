/*
 * Gives ButterKnife the binder for ViewHiredPlayersActivityFree, returning a
 * ViewHiredPlayersActivityFreeBinder built from the target, finder and source.
 */
package players.hired;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewHiredPlayersActivityFree_ViewBinder implements ViewBinder<ViewHiredPlayersActivityFree> {
  @Override public Unbinder bind(Finder finder, ViewHiredPlayersActivityFree target, Object source) {
    return new ViewHiredPlayersActivityFreeBinder<>(target, finder, source);
  }
}
