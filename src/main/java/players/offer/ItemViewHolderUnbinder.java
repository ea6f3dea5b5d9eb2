/*
 * Binds the four views of one offer-to-clubs list row into an ItemViewHolder and later releases
 * them. The constructor resolves each required view by its resource id through the Finder and
 * stores it in the matching holder field. unbind clears those fields and the stored target, so
 * each binding is made once and unbound once, in that order.
 */
package players.offer;

import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class ItemViewHolderUnbinder<T extends OfferToClubsAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public ItemViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.positionText = finder.findRequiredViewAsType(source, R.id.offertoclubsrecord_position_text, "field 'positionText'", FontTextView.class);
    target.relationshipImage = finder.findRequiredViewAsType(source, R.id.offertoclubsrecord_relationship_image, "field 'relationshipImage'", ImageView.class);
    target.clubNameText = finder.findRequiredViewAsType(source, R.id.offertoclubsrecord_name_text, "field 'clubNameText'", FontTextView.class);
    target.selectedCheckBox = finder.findRequiredViewAsType(source, R.id.offertoclubsrecord_selected_checkbox, "field 'selectedCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.positionText = null;
    target.relationshipImage = null;
    target.clubNameText = null;
    target.selectedCheckBox = null;

    this.target = null;
  }
}
