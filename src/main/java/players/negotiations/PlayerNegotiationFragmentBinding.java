/*
 * Connects PlayerNegotiationFragment to its layout. The constructor finds each required view by
 * id, casts it to the field's type and assigns it to the fragment, and routes both contract-length
 * buttons through debounced click listeners to the fragment's onClick. unbind reverses all of this
 * by nulling the fields and detaching the listeners; it works once, and a second call throws
 * IllegalStateException.
 */
package players.negotiations;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.CustomNumberPicker;
import views.FontTextView;

public class PlayerNegotiationFragmentBinding<T extends PlayerNegotiationFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The two button views are kept here so unbind can still detach their listeners after the
   * fragment's fields are nulled.
   */
  private View decreaseMinLengthView;

  private View increaseMinLengthView;

  public PlayerNegotiationFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.dialogueTextView = finder.findRequiredViewAsType(source, R.id.playernegotiation_dialogue_textview, "field 'dialogueTextView'", FontTextView.class);
    target.wagesPicker = finder.findRequiredViewAsType(source, R.id.playernegotiation_wages_picker, "field 'wagesPicker'", CustomNumberPicker.class);
    target.sponsorsPicker = finder.findRequiredViewAsType(source, R.id.playernegotiation_sponsors_picker, "field 'sponsorsPicker'", CustomNumberPicker.class);
    target.cancelButton = finder.findRequiredViewAsType(source, R.id.playernegotiation_cancel_button, "field 'cancelButton'", Button.class);
    target.makeOfferButton = finder.findRequiredViewAsType(source, R.id.playernegotiation_makeoffer_button, "field 'makeOfferButton'", Button.class);
    // The button is found once as a plain View, then the same view is cast for the field and given
    // the listener.
    view = finder.findRequiredView(source, R.id.playernegotiation_minlengthdecrease_button, "field 'decreaseMinLengthButton' and method 'onClick'");
    target.decreaseMinLengthButton = finder.castView(view, R.id.playernegotiation_minlengthdecrease_button, "field 'decreaseMinLengthButton'", ImageButton.class);
    decreaseMinLengthView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.minLengthText = finder.findRequiredViewAsType(source, R.id.playernegotiation_minlengthvalue_text, "field 'minLengthText'", FontTextView.class);
    view = finder.findRequiredView(source, R.id.playernegotiation_minlengthincrease_button, "field 'increaseMinLengthButton' and method 'onClick'");
    target.increaseMinLengthButton = finder.castView(view, R.id.playernegotiation_minlengthincrease_button, "field 'increaseMinLengthButton'", ImageButton.class);
    increaseMinLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.yearText = finder.findRequiredViewAsType(source, R.id.playernegotitation_year_text, "field 'yearText'", FontTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogueTextView = null;
    target.wagesPicker = null;
    target.sponsorsPicker = null;
    target.cancelButton = null;
    target.makeOfferButton = null;
    target.decreaseMinLengthButton = null;
    target.minLengthText = null;
    target.increaseMinLengthButton = null;
    target.yearText = null;

    // Removing the listeners drops the views' references to the fragment.
    decreaseMinLengthView.setOnClickListener(null);
    decreaseMinLengthView = null;
    increaseMinLengthView.setOnClickListener(null);
    increaseMinLengthView = null;
    this.target = null;
  }
}
