/*
 * Binds a PlayerViewAdapter.ViewHolder through ButterKnife by passing the target, finder and
 * source to an AvailablePlayerViewUnbinder, which is returned as the Unbinder.
 */
package players.available;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerViewAdapter$ViewHolder_ViewBinder implements ViewBinder<PlayerViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlayerViewAdapter.ViewHolder target, Object source) {
    return new AvailablePlayerViewUnbinder<>(target, finder, source);
  }
}
