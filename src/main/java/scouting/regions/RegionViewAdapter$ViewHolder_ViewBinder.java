/*
 * ButterKnife binder for RegionViewAdapter.ViewHolder. bind passes target, finder and source to a
 * new RegionViewHolderBinder and returns it as the Unbinder.
 */
package scouting.regions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegionViewAdapter$ViewHolder_ViewBinder implements ViewBinder<RegionViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RegionViewAdapter.ViewHolder target, Object source) {
    return new RegionViewHolderBinder<>(target, finder, source);
  }
}
