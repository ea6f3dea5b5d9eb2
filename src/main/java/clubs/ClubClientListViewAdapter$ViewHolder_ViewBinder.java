/*
 * Supplies the view binder for a client list row holder: bind passes every call to createUnbinder,
 * which builds a ClubClientListViewHolderUnbinder that fills the holder's view fields from the
 * source.
 */
package clubs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClubClientListViewAdapter$ViewHolder_ViewBinder implements ViewBinder<ClubClientListViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ClubClientListViewAdapter.ViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ClubClientListViewAdapter.ViewHolder target, Object source) { return new ClubClientListViewHolderUnbinder<>(target, finder, source); }
}
