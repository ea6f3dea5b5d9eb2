/*
 * Gives ButterKnife the binder for HiredRepFragment: bind returns a new HiredRepFragment_Unbinder
 * built from the target, finder and source.
 */
package scouting.scouts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiredRepFragment_ViewBinder implements ViewBinder<HiredRepFragment> {
  @Override
  public Unbinder bind(Finder finder, HiredRepFragment target, Object source) {
    return new HiredRepFragment_Unbinder<>(target, finder, source);
  }
}
