/*
 * Binds seventeen views of the saved-games screen to fields of SavedGamesActivity, and clears them
 * on unbind. The constructor looks up each view in source by resource id through the Finder. The
 * first ten use the same savedgame_* ids as a list row, so the activity's current-game panel
 * reuses the row layout, while the rest use savedgames_* ids for the list, import buttons and
 * layouts. unbind nulls every field it set and then drops the target, so the order of calls is
 * construct once and unbind once.
 */
package saves;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class SavedGamesActivityUnbinder<T extends SavedGamesActivity> implements Unbinder {
  protected T target;

  public SavedGamesActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find a view of the given class, such as RelativeLayout for the cloud-import
    // button, or it fails with an error naming the quoted field.
    target.currentGameNationFlag = finder.findRequiredViewAsType(source, R.id.savedgame_nation_flag, "field 'currentGameNationFlag'", ImageView.class);
    target.deleteGameImage = finder.findRequiredViewAsType(source, R.id.savedgame_delete_image, "field 'deleteGameImage'", ImageView.class);
    target.currentGameMoney = finder.findRequiredViewAsType(source, R.id.savedgame_money_textview, "field 'currentGameMoney'", FontTextView.class);
    target.currentGamePlayers = finder.findRequiredViewAsType(source, R.id.savedgame_players_textview, "field 'currentGamePlayers'", FontTextView.class);
    target.currentGameDateText = finder.findRequiredViewAsType(source, R.id.savedgame_gamedate_textview, "field 'currentGameDateText'", FontTextView.class);
    target.currentGameFileSize = finder.findRequiredViewAsType(source, R.id.savedgame_filesize_textview, "field 'currentGameFileSize'", FontTextView.class);
    target.currentGameFileName = finder.findRequiredViewAsType(source, R.id.savedgame_filename_textview, "field 'currentGameFileName'", FontTextView.class);
    target.currentGameUploadButton = finder.findRequiredViewAsType(source, R.id.savedgame_cloudupload_button, "field 'currentGameUploadButton'", ImageView.class);
    target.loadGameButton = finder.findRequiredViewAsType(source, R.id.savedgame_load_button, "field 'loadGameButton'", ImageView.class);
    target.currentGameExportButton = finder.findRequiredViewAsType(source, R.id.savedgame_export_button, "field 'currentGameExportButton'", ImageView.class);
    // From here on the ids come from the screen's own layout rather than the shared row layout.
    target.savedGameList = finder.findRequiredViewAsType(source, R.id.savedgames_savedgames_list, "field 'savedGameList'", ListView.class);
    target.importGameButton = finder.findRequiredViewAsType(source, R.id.savedgames_importgame_button, "field 'importGameButton'", ImageView.class);
    target.importGameFromCloudButton = finder.findRequiredViewAsType(source, R.id.savedgames_importgamecloud_button, "field 'importGameFromCloudButton'", RelativeLayout.class);
    target.loadingLayout = finder.findRequiredViewAsType(source, R.id.savedgames_loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.gamesLayout = finder.findRequiredViewAsType(source, R.id.savedgames_games_layout, "field 'gamesLayout'", RelativeLayout.class);
    target.currentGameLayout = finder.findRequiredViewAsType(source, R.id.savedgames_currentgame_layout, "field 'currentGameLayout'", RelativeLayout.class);
    target.noCurrentGameText = finder.findRequiredViewAsType(source, R.id.savedgames_nocurrentgame_text, "field 'noCurrentGameText'", FontTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the seventeen fields assigned in the constructor, so no view reference
    // outlives the binding.
    target.currentGameNationFlag = null;
    target.deleteGameImage = null;
    target.currentGameMoney = null;
    target.currentGamePlayers = null;
    target.currentGameDateText = null;
    target.currentGameFileSize = null;
    target.currentGameFileName = null;
    target.currentGameUploadButton = null;
    target.loadGameButton = null;
    target.currentGameExportButton = null;
    target.savedGameList = null;
    target.importGameButton = null;
    target.importGameFromCloudButton = null;
    target.loadingLayout = null;
    target.gamesLayout = null;
    target.currentGameLayout = null;
    target.noCurrentGameText = null;

    this.target = null;
  }
}
