/*
 * Supplies the binding for ScoutingActivityFree. Both methods return a new unbinder that binds
 * adLayout immediately.
 */
package scouting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScoutingActivityFree_ViewBinder implements ViewBinder<ScoutingActivityFree> {
  @Override
  public Unbinder bind(Finder finder, ScoutingActivityFree target, Object source) {
    return bindTarget(finder, target, source);
  }

  public Unbinder bindTarget(Finder finder, ScoutingActivityFree target, Object source) {
    return new ScoutingActivityFreeUnbinder<>(target, finder, source);
  }
}
