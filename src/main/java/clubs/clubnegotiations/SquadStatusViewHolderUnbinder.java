/*
 * Provides the Butterknife binding for SquadStatusAdapter.ViewHolder. The constructor assigns the
 * required squadstatus_value_text view to squadStatusText, and unbind clears it. A second call to
 * unbind throws IllegalStateException.
 */
package clubs.clubnegotiations;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AutoResizeFontTextView;

@SuppressWarnings("ALL")
public class SquadStatusViewHolderUnbinder<T extends clubs.clubnegotiations.SquadStatusAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SquadStatusViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.squadStatusText = finder.findRequiredViewAsType(source, R.id.squadstatus_value_text, "field 'squadStatusText'", AutoResizeFontTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.squadStatusText = null;

    this.target = null;
  }
}
