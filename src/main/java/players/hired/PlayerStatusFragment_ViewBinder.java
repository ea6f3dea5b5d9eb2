/*
 * ButterKnife view binder for PlayerStatusFragment: bind hands the target, finder and source to
 * PlayerStatusBinder and returns its Unbinder.
 */
package players.hired;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerStatusFragment_ViewBinder implements ViewBinder<PlayerStatusFragment> {
  @Override
  public Unbinder bind(final Finder finder, final PlayerStatusFragment target, Object source) {
    return new PlayerStatusBinder<>(target, finder, source);
  }
}
