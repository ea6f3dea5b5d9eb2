/*
 * Binds a SquadStatusAdapter.ViewHolder by creating a SquadStatusViewHolderUnbinder, which assigns
 * the holder's text view field.
 */
package clubs.clubnegotiations;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SquadStatusAdapter$ViewHolder_ViewBinder implements ViewBinder<SquadStatusAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SquadStatusAdapter.ViewHolder target, Object source) {
    return new SquadStatusViewHolderUnbinder<>(target, finder, source);
  }
}
