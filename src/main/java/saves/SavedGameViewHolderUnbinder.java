/*
 * Binds the ten views of one saved-game list row to the fields of a SavedGameAdapter ViewHolder,
 * and clears them again. The constructor looks up each view in source by resource id through the
 * Finder and assigns it straight into the target. unbind sets those same fields back to null and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package saves;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class SavedGameViewHolderUnbinder<T extends SavedGameViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SavedGameViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type. The quoted field
    // name is used in that error's text.
    target.nameText = finder.findRequiredViewAsType(source, R.id.savedgame_filename_textview, "field 'nameText'", FontTextView.class);
    target.nationFlagImage = finder.findRequiredViewAsType(source, R.id.savedgame_nation_flag, "field 'nationFlagImage'", ImageView.class);
    target.fileSizeText = finder.findRequiredViewAsType(source, R.id.savedgame_filesize_textview, "field 'fileSizeText'", FontTextView.class);
    target.playersText = finder.findRequiredViewAsType(source, R.id.savedgame_players_textview, "field 'playersText'", FontTextView.class);
    target.moneyText = finder.findRequiredViewAsType(source, R.id.savedgame_money_textview, "field 'moneyText'", FontTextView.class);
    target.gameDateText = finder.findRequiredViewAsType(source, R.id.savedgame_gamedate_textview, "field 'gameDateText'", FontTextView.class);
    target.deleteImage = finder.findRequiredViewAsType(source, R.id.savedgame_delete_image, "field 'deleteImage'", ImageView.class);
    target.loadGameButton = finder.findRequiredViewAsType(source, R.id.savedgame_load_button, "field 'loadGameButton'", ImageView.class);
    target.exportGameButton = finder.findRequiredViewAsType(source, R.id.savedgame_export_button, "field 'exportGameButton'", ImageView.class);
    target.cloudUploadButton = finder.findRequiredViewAsType(source, R.id.savedgame_cloudupload_button, "field 'cloudUploadButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameText = null;
    target.nationFlagImage = null;
    target.fileSizeText = null;
    target.playersText = null;
    target.moneyText = null;
    target.gameDateText = null;
    target.deleteImage = null;
    target.loadGameButton = null;
    target.exportGameButton = null;
    target.cloudUploadButton = null;

    // Releasing the target lets the holder and its views be collected even if this unbinder is
    // kept.
    this.target = null;
  }
}
