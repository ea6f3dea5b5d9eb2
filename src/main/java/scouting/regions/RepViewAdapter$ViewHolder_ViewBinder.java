/*
 * ButterKnife binder for RepViewAdapter.ViewHolder. bind passes target, finder and source to a new
 * RepViewHolderBinder, returned as the Unbinder.
 */
package scouting.regions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepViewAdapter$ViewHolder_ViewBinder implements ViewBinder<RepViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RepViewAdapter.ViewHolder target, Object source) {
    return new RepViewHolderBinder<>(target, finder, source);
  }
}
