/*
 * ButterKnife view binder for PlayerContractDetailsFragment: bind hands the target, finder and
 * source to PlayerContractDetailsBinder and returns its Unbinder.
 */
package players.hired;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerContractDetailsFragment_ViewBinder implements ViewBinder<PlayerContractDetailsFragment> {
  @Override
  public Unbinder bind(final Finder finder, final PlayerContractDetailsFragment target, Object source) {
    return new PlayerContractDetailsBinder<>(target, finder, source);
  }
}
