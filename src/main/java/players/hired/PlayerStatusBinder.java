/*
 * Binds ten views of the player status screen (value, transfer and loan status, request and offer
 * buttons, the reject-all image, the interested-clubs list and the transfers layout) to fields of
 * a PlayerStatusFragment. The constructor resolves each view through the Finder and stores it on
 * target; unbind nulls the same fields, then the target itself, so it works once per instance.
 */
package players.hired;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontBoldTextView;
import views.FontTextView;

public class PlayerStatusBinder<T extends PlayerStatusFragment> implements Unbinder { protected T target;

  /**
   * The two request buttons are found under ids ending in _text but must be Button instances,
   * because each lookup casts to the given class and fails on a mismatch.
   */
  public PlayerStatusBinder(T target, Finder finder, Object source) {
    this.target = target;

    // valueText alone uses the bold text view type, so the layout must declare that id with that
    // class.
    target.valueText = finder.findRequiredViewAsType(source, R.id.playerstatus_value_textview, "field 'valueText'", FontBoldTextView.class);
    target.transferStatusText = finder.findRequiredViewAsType(source, R.id.playerstatus_transferstatus_textview, "field 'transferStatusText'", FontTextView.class);
    target.requestTransferButton = finder.findRequiredViewAsType(source, R.id.playerstatus_requesttransfer_text, "field 'requestTransferButton'", Button.class);
    target.loanStatusText = finder.findRequiredViewAsType(source, R.id.playerstatus_loanstatus_textview, "field 'loanStatusText'", FontTextView.class);
    target.requestLoanButton = finder.findRequiredViewAsType(source, R.id.playerstatus_requestloan_text, "field 'requestLoanButton'", Button.class);
    target.offerToClubsTransferButton = finder.findRequiredViewAsType(source, R.id.playerstatus_offertoclubstransfer_button, "field 'offerToClubsTransferButton'", Button.class);
    target.offerToClubsLoanButton = finder.findRequiredViewAsType(source, R.id.playerstatus_offertoclubsloan_button, "field 'offerToClubsLoanButton'", Button.class);
    target.rejectAllImage = finder.findRequiredViewAsType(source, R.id.playerstatus_rejectall_image, "field 'rejectAllImage'", ImageView.class);
    target.interestedClubsList = finder.findRequiredViewAsType(source, R.id.playerstatus_interestedclubs_listview, "field 'interestedClubsList'", ListView.class);
    target.transfersLayout = finder.findRequiredViewAsType(source, R.id.playerstatus_transfers_layout, "field 'transfersLayout'", RelativeLayout.class);
  }

  /**
   * Must follow the constructor; calling it again after the target has been cleared throws
   * IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valueText = null;
    target.transferStatusText = null;
    target.requestTransferButton = null;
    target.loanStatusText = null;
    target.requestLoanButton = null;
    target.offerToClubsTransferButton = null;
    target.offerToClubsLoanButton = null;
    target.rejectAllImage = null;
    target.interestedClubsList = null;
    target.transfersLayout = null;

    // After this, the fragment's view fields are all null, so fragment code that runs later must
    // not touch them.
    this.target = null;
  }
}
