package gamestate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HomeScreenActivity_ViewBinder implements ViewBinder<HomeScreenActivity> {
  /**
   * Hands view binding to HomeScreenActivity_ViewBinding when ButterKnife.bind is called.
   */
  @Override
  public Unbinder bind(Finder finder, HomeScreenActivity target, Object source) {
    return new HomeScreenActivity_ViewBinding<>(target, finder, source);
  }
}
