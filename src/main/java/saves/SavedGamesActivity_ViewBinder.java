/*
 * Supplies the activity's binder: bind passes the target activity, finder and source to a new
 * SavedGamesActivityUnbinder and returns it.
 */
package saves;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SavedGamesActivity_ViewBinder implements ViewBinder<SavedGamesActivity> {
  @Override
  public Unbinder bind(Finder finder, SavedGamesActivity target, Object source) {
    return new SavedGamesActivityUnbinder<>(target, finder, source);
  }
}
