/*
 * Gives ButterKnife the binder for the adapter's ViewHolder: bind wraps the target, finder and
 * source in a new AssignRepViewHolder_Unbinder and returns it.
 */
package scouting.scouts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AssignRepViewAdapter$ViewHolder_ViewBinder implements ViewBinder<AssignRepViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AssignRepViewAdapter.ViewHolder target, Object source) {
    return new AssignRepViewHolder_Unbinder<>(target, finder, source);
  }
}
