/*
 * Binds UpgradesActivity's views: bind returns an UpgradesActivityUnbinder, whose constructor
 * performs the view lookups.
 */
package upgrades;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpgradesActivity_ViewBinder implements ViewBinder<UpgradesActivity> {
  @Override
  public Unbinder bind(Finder finder, UpgradesActivity target, Object source) {
    return new UpgradesActivityUnbinder<>(target, finder, source);
  }
}
