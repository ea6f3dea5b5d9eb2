/*
 * Called by ButterKnife to bind a HomeScreenActivityFree; it returns a new
 * HomeScreenActivityFree_ViewBinding built from the target, finder and source.
 */
package gamestate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HomeScreenActivityFree_ViewBinder implements ViewBinder<HomeScreenActivityFree> {
  @Override
  public Unbinder bind(Finder finder, HomeScreenActivityFree target, Object source) {
    return new HomeScreenActivityFree_ViewBinding<>(target, finder, source);
  }
}
