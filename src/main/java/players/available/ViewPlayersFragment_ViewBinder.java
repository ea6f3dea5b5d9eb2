/*
 * Binds a ViewPlayersFragment through ButterKnife by passing the target, finder and source to a
 * PlayerSearchFragmentUnbinder and returning it.
 */
package players.available;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewPlayersFragment_ViewBinder implements ViewBinder<ViewPlayersFragment> {
  @Override
  public Unbinder bind(Finder finder, ViewPlayersFragment target, Object source) {
    return new PlayerSearchFragmentUnbinder<>(target, finder, source);
  }
}
