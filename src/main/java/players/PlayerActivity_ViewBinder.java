package players;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PlayerActivity_ViewBinder implements ViewBinder<PlayerActivity> {
  /**
   * Each call returns a fresh unbinder that holds the target until it is unbound.
   */
  @Override public Unbinder bind(Finder finder, PlayerActivity target, Object source) {
    return new PlayerActivityUnbinder<>(target, finder, source);
  }
}
