/*
 * Connects a RegionListFragment's fields to views found under the source and routes taps on the
 * scouts button to the fragment's viewScouts(). unbind() later nulls those fields and detaches the
 * listener. The constructor does all the binding, and unbind() may succeed only once, because
 * afterwards target is null and any further call throws.
 */
package scouting.regions;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class RegionListFragmentBinder<T extends RegionListFragment> implements Unbinder {
  private View scoutsButtonView;
  protected T target;

  public RegionListFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, so a layout without any of these ids breaks at
    // construction rather than at first use.
    view = finder.findRequiredView(source, R.id.scouting_viewscouts_button, "field 'viewScoutsButton' and method 'viewScouts'");
    target.viewScoutsButton = finder.castView(view, R.id.scouting_viewscouts_button, "field 'viewScoutsButton'", Button.class);
    // The raw view is kept in this binder so unbind() can still remove its listener after the
    // fragment's field has been nulled.
    scoutsButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
    // viewScouts() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewScouts();
      }
    });
    target.scoutsHiredText = finder.findRequiredViewAsType(source, R.id.scouting_repshired_text, "field 'scoutsHiredText'", FontTextView.class);
    target.regionList = finder.findRequiredViewAsType(source, R.id.region_listview, "field 'regionList'", RecyclerView.class);
    target.scoutInfoLayout = finder.findRequiredViewAsType(source, R.id.scouting_scoutinfo_layout, "field 'scoutInfoLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewScoutsButton = null;
    target.scoutsHiredText = null;
    target.regionList = null;
    target.scoutInfoLayout = null;

    // Clearing the listener drops the reference from the button to the anonymous listener that
    // holds the fragment.
    scoutsButtonView.setOnClickListener(null);
    scoutsButtonView = null;

    this.target = null;
  }
}
