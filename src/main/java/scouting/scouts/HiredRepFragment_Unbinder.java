/*
 * Binds six views of the hired-reps screen into the fragment: the rep RecyclerView, sort Spinner,
 * sort-order image, advert Button, the layout shown for having no scouts, and the AppBarLayout.
 * All are looked up by resource id when the unbinder is constructed, and unbind nulls the same six
 * fields.
 */
package scouting.scouts;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

public class HiredRepFragment_Unbinder<T extends HiredRepFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and cast to the field's type; the quoted field name labels the lookup
   * in the library's error message if the inflated layout lacks that id.
   */
  public HiredRepFragment_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.repList = finder.findRequiredViewAsType(source, R.id.replist_hired_listview, "field 'repList'", RecyclerView.class);
    target.sortSpinner = finder.findRequiredViewAsType(source, R.id.replist_sort_spinner, "field 'sortSpinner'", Spinner.class);
    target.sortOrderImage = finder.findRequiredViewAsType(source, R.id.replist_sortorder_image, "field 'sortOrderImage'", ImageView.class);
    target.postAdvertButton = finder.findRequiredViewAsType(source, R.id.replist_advertise_button, "field 'postAdvertButton'", Button.class);
    target.noScoutsLayout = finder.findRequiredViewAsType(source, R.id.replist_noscouts_layout, "field 'noScoutsLayout'", RelativeLayout.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.replist_toolbar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repList = null;
    target.sortSpinner = null;
    target.sortOrderImage = null;
    target.postAdvertButton = null;
    target.noScoutsLayout = null;
    target.appBarLayout = null;

    // Clearing the target makes a repeated unbind throw at the null check instead of acting on a
    // released fragment.
    this.target = null;
  }
}
