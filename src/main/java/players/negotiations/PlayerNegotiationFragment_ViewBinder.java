/*
 * ButterKnife uses this to bind a PlayerNegotiationFragment: bind builds a
 * PlayerNegotiationFragmentBinding, which performs the view lookups, and returns it as the
 * Unbinder.
 */
package players.negotiations;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerNegotiationFragment_ViewBinder implements ViewBinder<PlayerNegotiationFragment> {
  @Override
  public Unbinder bind(Finder finder, PlayerNegotiationFragment target, Object source) {
    return new PlayerNegotiationFragmentBinding<>(target, finder, source);
  }
}
