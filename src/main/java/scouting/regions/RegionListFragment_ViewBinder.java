/*
 * ButterKnife binder for RegionListFragment. bind hands the target, finder and source to a new
 * RegionListFragmentBinder, which it returns as the Unbinder.
 */
package scouting.regions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegionListFragment_ViewBinder implements ViewBinder<RegionListFragment> {
  @Override
  public Unbinder bind(Finder finder, RegionListFragment target, Object source) {
    return new RegionListFragmentBinder<>(target, finder, source);
  }
}
