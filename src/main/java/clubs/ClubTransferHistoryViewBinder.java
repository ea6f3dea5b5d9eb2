/*
 * Connects the five view fields of a ClubTransferHistoryViewAdapter.ViewHolder to the views found
 * under source by id, using Butter Knife's Finder. findRequiredViewAsType fails when a view is
 * missing or has the wrong type, and the quoted field name identifies which one. unbind nulls
 * those fields and drops the target, so a binder can be unbound only once.
 */
package clubs;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AutoResizeFontTextView;
import views.FontBoldTextView;

public class ClubTransferHistoryViewBinder<T extends ClubTransferHistoryViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ClubTransferHistoryViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.clubtransferhistoryDirectionImage = finder.findRequiredViewAsType(source, R.id.clubtransferhistory_direction_image, "field 'clubtransferhistoryDirectionImage'", ImageView.class);
    target.clubtransferhistoryYearText = finder.findRequiredViewAsType(source, R.id.clubtransferhistory_year_text, "field 'clubtransferhistoryYearText'", FontBoldTextView.class);
    target.clubtransferhistoryPlayernameText = finder.findRequiredViewAsType(source, R.id.clubtransferhistory_playername_text, "field 'clubtransferhistoryPlayernameText'", AutoResizeFontTextView.class);
    target.clubtransferhistoryOtherclubText = finder.findRequiredViewAsType(source, R.id.clubtransferhistory_otherclub_text, "field 'clubtransferhistoryOtherclubText'", AutoResizeFontTextView.class);
    target.clubtransferhistoryValueText = finder.findRequiredViewAsType(source, R.id.clubtransferhistory_value_text, "field 'clubtransferhistoryValueText'", AutoResizeFontTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind hits this check, because the previous call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clubtransferhistoryDirectionImage = null;
    target.clubtransferhistoryYearText = null;
    target.clubtransferhistoryPlayernameText = null;
    target.clubtransferhistoryOtherclubText = null;
    target.clubtransferhistoryValueText = null;

    this.target = null;
  }
}
