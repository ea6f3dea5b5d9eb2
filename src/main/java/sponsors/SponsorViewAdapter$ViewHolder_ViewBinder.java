/*
 * Butter Knife binder for SponsorViewAdapter.ViewHolder: bind casts the target and returns a
 * ViewHolderUnbinder, whose constructor assigns every holder view.
 */
package sponsors;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SponsorViewAdapter$ViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return newInstance(finder, (SponsorViewAdapter.ViewHolder) target, source);
  }

  public Unbinder newInstance(Finder finder, SponsorViewAdapter.ViewHolder target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}
