/*
 * Gives Butterknife a new ClubNegotiationFragmentUnbinder for each bind of a
 * ClubNegotiationFragment. The Unbinder it returns is the object that later clears the fields.
 */
package clubs.clubnegotiations;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class ClubNegotiationFragment_ViewBinder implements ViewBinder<ClubNegotiationFragment> {
  @Override
  public Unbinder bind(Finder finder, ClubNegotiationFragment target, Object source) {
    return new ClubNegotiationFragmentUnbinder<>(target, finder, source);
  }
}
