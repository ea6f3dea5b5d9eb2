/*
 * Gives Butter Knife the binder for PlayerHappinessFragment: bind returns a new
 * PlayerHappinessFragmentBinding, which the fragment keeps as its Unbinder.
 */
package players;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PlayerHappinessFragment_ViewBinder implements ViewBinder<PlayerHappinessFragment> {
  @Override public Unbinder bind(Finder finder, PlayerHappinessFragment target, Object source) {
    return new PlayerHappinessFragmentBinding<>(target, finder, source);
  }
}
