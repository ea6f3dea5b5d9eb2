/*
 * Provides the Butterknife view binding for ClubNegotiationFragment. The constructor looks up
 * eleven views in source by resource ID and assigns them to the fragment's fields, and unbind sets
 * the same fields back to null. ClubNegotiationFragment_ViewBinder creates one instance for each
 * bind, and its unbind can succeed only once.
 */
package clubs.clubnegotiations;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.AutoResizeFontTextView;
import views.CustomNumberPicker;
import views.FontTextView;

@SuppressWarnings("ALL")
public class ClubNegotiationFragmentUnbinder<T extends clubs.clubnegotiations.ClubNegotiationFragment> implements Unbinder {
  /**
   * This is set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  public ClubNegotiationFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has another type, and the quoted field
    // text appears in that failure message. The clubinfo IDs are the same ones that
    // ClubLoanFragment reads from its own layout.
    target.clubText = finder.findRequiredViewAsType(source, R.id.clubinfo_clubname_textview, "field 'clubText'", AutoResizeFontTextView.class);
    target.relationshipImage = finder.findRequiredViewAsType(source, R.id.clubinfo_relationship_image, "field 'relationshipImage'", ImageView.class);
    target.infoImage = finder.findRequiredViewAsType(source, R.id.clubinfo_info_image, "field 'infoImage'", ImageView.class);
    target.dialogueText = finder.findRequiredViewAsType(source, R.id.clubnegotiation_dialogue_textview, "field 'dialogueText'", FontTextView.class);
    target.squadStatusSpinner = finder.findRequiredViewAsType(source, R.id.clubnegotiations_squadstatus_spinner, "field 'squadStatusSpinner'", Spinner.class);
    target.wagesPicker = finder.findRequiredViewAsType(source, R.id.clubnegotiation_wages_picker, "field 'wagesPicker'", CustomNumberPicker.class);
    target.expiresPicker = finder.findRequiredViewAsType(source, R.id.clubnegotiation_expires_picker, "field 'expiresPicker'", CustomNumberPicker.class);
    target.yourFeePicker = finder.findRequiredViewAsType(source, R.id.clubnegotiation_yourfee_picker, "field 'yourFeePicker'", CustomNumberPicker.class);
    target.leaveButton = finder.findRequiredViewAsType(source, R.id.clubnegotiations_leave_button, "field 'leaveButton'", Button.class);
    target.postponeButton = finder.findRequiredViewAsType(source, R.id.clubnegotiations_postpone_button, "field 'postponeButton'", Button.class);
    target.makeOfferButton = finder.findRequiredViewAsType(source, R.id.clubnegotiations_makeoffer_button, "field 'makeOfferButton'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, without touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared, so the fragment keeps no references to
    // the old views.
    target.clubText = null;
    target.relationshipImage = null;
    target.infoImage = null;
    target.dialogueText = null;
    target.squadStatusSpinner = null;
    target.wagesPicker = null;
    target.expiresPicker = null;
    target.yourFeePicker = null;
    target.leaveButton = null;
    target.postponeButton = null;
    target.makeOfferButton = null;

    this.target = null;
  }
}
