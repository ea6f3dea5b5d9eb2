/*
 * Gives ButterKnife the binder for ViewHiredPlayersActivity, returning a
 * ViewHiredPlayersActivityBinder built from the target, finder and source.
 */
package players.hired;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewHiredPlayersActivity_ViewBinder implements ViewBinder<ViewHiredPlayersActivity> {
  @Override public Unbinder bind(Finder finder, ViewHiredPlayersActivity target, Object source) {
    return new ViewHiredPlayersActivityBinder<>(target, finder, source);
  }
}
