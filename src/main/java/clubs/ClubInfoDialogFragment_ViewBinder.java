/*
 * Supplies the view binder for the club info dialog: bind passes every call to createUnbinder,
 * which returns a new ClubInfoDialogBinder for the fragment and source.
 */
package clubs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClubInfoDialogFragment_ViewBinder implements ViewBinder<ClubInfoDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, ClubInfoDialogFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ClubInfoDialogFragment target, Object source) { return new ClubInfoDialogBinder<>(target, finder, source); }
}
