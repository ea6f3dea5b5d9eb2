/*
 * Binds ten views of the hired-players screen (the player RecyclerView, the filter and sort
 * spinners and their images, the sort-order image, the toolbar layout, the empty and no-match
 * layouts and the scouting button) to fields of a ViewHiredPlayersActivity. The constructor
 * resolves each view through the Finder, and unbind clears them; a subclass binder extends both
 * steps for extra views.
 */
package players.hired;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

/**
 * target is protected so the subclass binder can read it before this class's unbind clears it.
 */
public class ViewHiredPlayersActivityBinder<T extends ViewHiredPlayersActivity> implements Unbinder { protected T target;

  /**
   * Every view is required; if any id is missing from the activity layout, binding stops with an
   * error naming the field.
   */
  public ViewHiredPlayersActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.playerListView = finder.findRequiredViewAsType(source, R.id.hiredplayer_playerlist_listview, "field 'playerListView'", RecyclerView.class);
    target.filterImage = finder.findRequiredViewAsType(source, R.id.hiredplayerview_filter_image, "field 'filterImage'", ImageView.class);
    target.filterSpinner = finder.findRequiredViewAsType(source, R.id.hiredplayerview_filter_spinner, "field 'filterSpinner'", Spinner.class);
    target.sortImage = finder.findRequiredViewAsType(source, R.id.hiredplayerview_sort_image, "field 'sortImage'", ImageView.class);
    target.sortSpinner = finder.findRequiredViewAsType(source, R.id.hiredplayerview_sort_spinner, "field 'sortSpinner'", Spinner.class);
    target.sortOrderImage = finder.findRequiredViewAsType(source, R.id.hiredplayerview_sortorder_image, "field 'sortOrderImage'", ImageView.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.hiredplayerview_toolbar_layout, "field 'toolbarLayout'", AppBarLayout.class);
    target.noPlayersLayout = finder.findRequiredViewAsType(source, R.id.hiredplayerview_noplayers_layout, "field 'noPlayersLayout'", RelativeLayout.class);
    target.goToScoutingButton = finder.findRequiredViewAsType(source, R.id.hiredplayerview_gotoscouting_button, "field 'goToScoutingButton'", Button.class);
    target.noMatchingPlayersLayout = finder.findRequiredViewAsType(source, R.id.hiredplayerview_nofiltermatches_layout, "field 'noMatchingPlayersLayout'", RelativeLayout.class);
  }

  /**
   * Throws when already unbound, which also guards the subclass, since it calls this method before
   * clearing its own field.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerListView = null;
    target.filterImage = null;
    target.filterSpinner = null;
    target.sortImage = null;
    target.sortSpinner = null;
    target.sortOrderImage = null;
    target.toolbarLayout = null;
    target.noPlayersLayout = null;
    target.goToScoutingButton = null;
    target.noMatchingPlayersLayout = null;

    // Clearing this last is what makes a second unbind throw.
    this.target = null;
  }
}
