/*
 * Binds the views of the player search screen into the fields of a ViewPlayersFragment and clears
 * them when the view is torn down. Each of the seven views is looked up by id through the Finder
 * and checked against its expected class. unbind nulls the same fields and the stored target, so
 * it may be called once for each construction.
 */
package players.available;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

/**
 *  Bindings for ViewPlayersFragment
 */
public class PlayerSearchFragmentUnbinder<T extends ViewPlayersFragment> implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  protected T target;

  @SuppressWarnings("deprecation")
  public PlayerSearchFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, so the layout must
    // contain every one of these ids.
    target.filterSpinner = finder.findRequiredViewAsType(source, R.id.playersearch_filter_spinner, "field 'filterSpinner'", Spinner.class);
    target.sortSpinner = finder.findRequiredViewAsType(source, R.id.playersearch_sort_spinner, "field 'sortSpinner'", Spinner.class);
    target.sortOrderImage = finder.findRequiredViewAsType(source, R.id.playersearch_sortorder_image, "field 'sortOrderImage'", ImageView.class);
    target.playerListView = finder.findRequiredViewAsType(source, R.id.playersearch_playerlist_listview, "field 'playerListView'", RecyclerView.class);
    target.mainLayout = finder.findRequiredViewAsType(source, R.id.playersearch_main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.playersearch_toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
    target.noMatchingPlayersLayout = finder.findRequiredViewAsType(source, R.id.playersearch_nofiltermatches_layout, "field 'noMatchingPlayersLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on the second call, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.filterSpinner = null;
    target.sortSpinner = null;
    target.sortOrderImage = null;
    target.playerListView = null;
    target.mainLayout = null;
    target.toolbarLayout = null;
    target.noMatchingPlayersLayout = null;

    // Clearing the reference releases the fragment as well as marking the bindings as cleared.
    this.target = null;
  }
}
