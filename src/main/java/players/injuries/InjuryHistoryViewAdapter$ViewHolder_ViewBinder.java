/*
 * Passes ButterKnife's binding of an injury-history row holder to InjuryHistoryViewHolderUnbinder,
 * which looks up the row's text views and later clears them.
 */
package players.injuries;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InjuryHistoryViewAdapter$ViewHolder_ViewBinder implements ViewBinder<InjuryHistoryViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, InjuryHistoryViewAdapter.ViewHolder target, Object source) {
    return new InjuryHistoryViewHolderUnbinder<>(target, finder, source);
  }
}
