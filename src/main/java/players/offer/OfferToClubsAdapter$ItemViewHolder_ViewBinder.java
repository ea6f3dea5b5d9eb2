/*
 * Entry point for binding an ItemViewHolder: bind builds an ItemViewHolderUnbinder, whose
 * constructor does every view lookup, and returns it.
 */
package players.offer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class  OfferToClubsAdapter$ItemViewHolder_ViewBinder implements ViewBinder<OfferToClubsAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OfferToClubsAdapter.ItemViewHolder target, Object source) {
    return new ItemViewHolderUnbinder<>(target, finder, source);
  }
}
