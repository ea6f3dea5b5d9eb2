/*
 * Gives the view-binding library a factory for ScoutCriteriaDialogFragment: bind builds an
 * unbinder whose constructor does every lookup at once and returns it for later unbinding.
 */
package scouting.scouts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScoutCriteriaDialogFragment_ViewBinder implements ViewBinder<ScoutCriteriaDialogFragment> {
  @Override public Unbinder bind(Finder finder, ScoutCriteriaDialogFragment target, Object source) {
    return new ScoutCriteriaDialogFragment_Unbinder<>(target, finder, source);
  }
}
