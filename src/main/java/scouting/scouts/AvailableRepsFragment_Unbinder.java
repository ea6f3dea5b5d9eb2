/*
 * Binds the available-reps screen's RecyclerView, sort Spinner and sort-order ImageView into the
 * fragment's fields by resource id, and clears them on unbind. unbind nulls the three fields and
 * its own target reference, so calling it a second time throws IllegalStateException.
 */
package scouting.scouts;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

public class AvailableRepsFragment_Unbinder<T extends AvailableRepsFragment> implements Unbinder {
  protected T target;

  public AvailableRepsFragment_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.repList = finder.findRequiredViewAsType(source, R.id.availablereps_hired_listview, "field 'repList'", RecyclerView.class);
    target.sortSpinner = finder.findRequiredViewAsType(source, R.id.availablereps_sort_spinner, "field 'sortSpinner'", Spinner.class);
    target.sortOrderImage = finder.findRequiredViewAsType(source, R.id.availablereps_sortorder_image, "field 'sortOrderImage'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repList = null;
    target.sortSpinner = null;
    target.sortOrderImage = null;

    this.target = null;
  }
}
