/*
 * Butter Knife unbinder for a ScoutCriteriaSpinnerAdapter.ViewHolder: the constructor assigns the
 * holder's text and layout views from the source, and unbind clears them. Each instance can unbind
 * once.
 */
package scouting.scouts;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AutoResizeFontTextView;

/**
 * Bindings for custom view holder that is used by ScoutCriteriaSpinnerAdapter.
 */
public class SpinnerViewHolderUnbinder<T extends ScoutCriteriaSpinnerAdapter.ViewHolder>
    implements Unbinder {
  protected T viewHolder;

  public SpinnerViewHolderUnbinder(T viewHolder, Finder finder, Object source) {
    this.viewHolder = viewHolder;
    // findRequiredViewAsType fails when the id is absent or has the wrong type, so the layout must
    // contain both views.
    viewHolder.textView =
        finder.findRequiredViewAsType(source, R.id.scoutcriteria_spinner_text, "field 'textView'", AutoResizeFontTextView.class);
    viewHolder.mainLayout =
        finder.findRequiredViewAsType(source, R.id.scoutcriteria_main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.viewHolder;
    // A second unbind finds viewHolder already null and throws instead of clearing the views
    // again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.textView = null;
    target.mainLayout = null;

    this.viewHolder = null;
  }
}
