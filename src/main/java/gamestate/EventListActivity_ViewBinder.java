package gamestate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class EventListActivity_ViewBinder implements ViewBinder<EventListActivity> {
  /**
   * Hands view binding to EventListActivityUnbinder when ButterKnife.bind is called.
   */
  @Override
  public Unbinder bind(Finder finder, EventListActivity target, Object source) {
    return new EventListActivityUnbinder<>(target, finder, source);
  }
}
