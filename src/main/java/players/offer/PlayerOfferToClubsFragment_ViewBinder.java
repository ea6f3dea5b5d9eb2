/*
 * Entry point for binding the fragment: bind creates the unbinder, whose constructor performs
 * every view lookup, and returns it.
 */
package players.offer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerOfferToClubsFragment_ViewBinder implements ViewBinder<PlayerOfferToClubsFragment> {
  @Override
  public Unbinder bind(Finder finder, PlayerOfferToClubsFragment target, Object source) {
    return new PlayerOfferToClubsFragmentUnbinder<>(target, finder, source);
  }
}
