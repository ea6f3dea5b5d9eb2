/*
 * Holds the view references of one TableAdapter.ViewHolder. The constructor looks up each of the
 * six annotated views in source by id, with its expected type, and writes it into the holder's
 * field. unbind nulls those fields and drops the holder, so it can run only once per instance: a
 * second call finds target null and throws.
 */
package tables;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

//----------------------------------------------------------
// Generated class from Butter Knife. Do not modify!
//----------------------------------------------------------
public class TableAdapterViewHolderUnbinder<T extends TableAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TableAdapterViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field so the library's error can say which binding failed when the
    // id is missing or has another view type.
    target.positionText = finder.findRequiredViewAsType(source, R.id.tablerecord_position_text, "field 'positionText'", FontTextView.class);
    target.clubNameText = finder.findRequiredViewAsType(source, R.id.tablerecord_clubname_text, "field 'clubNameText'", FontTextView.class);
    target.pointsText = finder.findRequiredViewAsType(source, R.id.tablerecord_points_text, "field 'pointsText'", FontTextView.class);
    target.relationshipImage = finder.findRequiredViewAsType(source, R.id.tablerecord_relationship_image, "field 'relationshipImage'", ImageView.class);
    target.clientNumText = finder.findRequiredViewAsType(source, R.id.tablerecord_clientnum_text, "field 'clientNumText'", FontTextView.class);
    target.clientImage = finder.findRequiredViewAsType(source, R.id.tablerecord_client_image, "field 'clientImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.positionText = null;
    target.clubNameText = null;
    target.pointsText = null;
    target.relationshipImage = null;
    target.clientNumText = null;
    target.clientImage = null;

    // Clearing target is what makes a repeated unbind fail instead of silently running twice.
    this.target = null;
  }
}
