package players;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PlayerInfoFragment_ViewBinder implements ViewBinder<PlayerInfoFragment> {
  /**
   * Returns a new binding per call; it must be unbound once the view is destroyed.
   */
  @Override public Unbinder bind(Finder finder, PlayerInfoFragment target, Object source) {
    return new PlayerInfoFragmentBinding<>(target, finder, source);
  }
}
