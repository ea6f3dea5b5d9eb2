/*
 * Binds and later clears the seven view fields of a client list row holder. The constructor looks
 * up each view by id in the source through the Finder and stores it in the matching holder field.
 * unbind nulls those fields and drops the target, so it can succeed only once per instance.
 */
package clubs;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AutoResizeFontBoldTextView;
import views.FontTextView;

public class ClubClientListViewHolderUnbinder<T extends ClubClientListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ClubClientListViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is a required one, and the quoted field name labels the lookup it belongs to.
    target.headImage = finder.findRequiredViewAsType(source, R.id.clubclients_playerface_head, "field 'headImage'", ImageView.class);
    target.hairImage = finder.findRequiredViewAsType(source, R.id.clubclients_playerface_hair, "field 'hairImage'", ImageView.class);
    target.featuresImage = finder.findRequiredViewAsType(source, R.id.clubclients_playerface_features, "field 'featuresImage'", ImageView.class);
    target.kitImage = finder.findRequiredViewAsType(source, R.id.clubclients_playerface_kit, "field 'kitImage'", ImageView.class);
    target.nameText = finder.findRequiredViewAsType(source, R.id.clubclients_name_textview, "field 'nameText'", AutoResizeFontBoldTextView.class);
    target.wagesText = finder.findRequiredViewAsType(source, R.id.clubclients_wages_textview, "field 'wagesText'", FontTextView.class);
    target.squadStatusText = finder.findRequiredViewAsType(source, R.id.clubclients_squadstatus_textview, "field 'squadStatusText'", FontTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImage = null;
    target.hairImage = null;
    target.featuresImage = null;
    target.kitImage = null;
    target.nameText = null;
    target.wagesText = null;
    target.squadStatusText = null;

    this.target = null;
  }
}
