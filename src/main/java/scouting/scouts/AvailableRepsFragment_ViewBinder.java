/*
 * Gives ButterKnife the binder for AvailableRepsFragment: bind returns a new
 * AvailableRepsFragment_Unbinder built from the target, finder and source.
 */
package scouting.scouts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AvailableRepsFragment_ViewBinder implements ViewBinder<AvailableRepsFragment> {
  @Override
  public Unbinder bind(Finder finder, AvailableRepsFragment target, Object source) {
    return new AvailableRepsFragment_Unbinder<>(target, finder, source);
  }
}
