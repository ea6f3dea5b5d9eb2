/*
 * ButterKnife view binder for PlayerHistoryViewAdapter's ViewHolder: bind hands the target, finder
 * and source to PlayerHistoryViewHolderBinder and returns its Unbinder.
 */
package players.hired;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerHistoryViewAdapter$ViewHolder_ViewBinder implements ViewBinder<PlayerHistoryViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final PlayerHistoryViewAdapter.ViewHolder target, Object source) {
    return new PlayerHistoryViewHolderBinder<>(target, finder, source);
  }
}
