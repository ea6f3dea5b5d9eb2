/*
 * Hands ButterKnife's binding of a PlayerInjuryFragment, with its finder and source view, to a new
 * PlayerInjuryFragmentBinder, which is returned as the Unbinder.
 */
package players.injuries;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerInjuryFragment_ViewBinder implements ViewBinder<PlayerInjuryFragment> {
  @Override
  public Unbinder bind(Finder finder, PlayerInjuryFragment target, Object source) {
    return new PlayerInjuryFragmentBinder<>(target, finder, source);
  }
}
