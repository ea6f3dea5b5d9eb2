/*
 * Builds the Unbinder for a ScoutCriteriaSpinnerAdapter.ViewHolder, passing holder, finder and
 * source straight to SpinnerViewHolderUnbinder.
 */
package scouting.scouts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScoutCriteriaSpinnerAdapter$ViewHolder_ViewBinder implements ViewBinder<ScoutCriteriaSpinnerAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ScoutCriteriaSpinnerAdapter.ViewHolder target, Object source) {
    return new SpinnerViewHolderUnbinder<>(target, finder, source);
  }
}
