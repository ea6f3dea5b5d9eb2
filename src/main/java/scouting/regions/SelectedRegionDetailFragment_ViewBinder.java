/*
 * ButterKnife binder for SelectedRegionDetailFragment. bind passes target, finder and source to a
 * new SelectedRegionDetailBinder and returns it as the Unbinder.
 */
package scouting.regions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectedRegionDetailFragment_ViewBinder implements ViewBinder<SelectedRegionDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, SelectedRegionDetailFragment target, Object source) {
    return new SelectedRegionDetailBinder<>(target, finder, source);
  }
}
