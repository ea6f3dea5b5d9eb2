/*
 * Supplies the binder for the saved-game row holder: each bind call passes target, finder and
 * source to a new SavedGameViewHolderUnbinder and returns it.
 */
package saves;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SavedGameViewAdapter$ViewHolder_ViewBinder implements ViewBinder<SavedGameViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SavedGameViewAdapter.ViewHolder target, Object source) {
    return new SavedGameViewHolderUnbinder<>(target, finder, source);
  }
}
