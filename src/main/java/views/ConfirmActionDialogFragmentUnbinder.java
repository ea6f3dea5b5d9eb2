/*
 * Fills and clears the four bound views of a ConfirmActionDialogFragment. The constructor looks up
 * the cancel and confirm buttons, the message text and the image in the given source and stores
 * each one on the fragment. unbind sets all four back to null.
 */
package views;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

public class ConfirmActionDialogFragmentUnbinder<T extends ConfirmActionDialogFragment> implements Unbinder {
  protected T target;

  public ConfirmActionDialogFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids, or holding a view of another
    // type, fails at binding time rather than leaving a null field.
    target.cancelButton = finder.findRequiredViewAsType(source, R.id.confirmaction_cancel_button, "field 'cancelButton'", Button.class);
    target.confirmButton = finder.findRequiredViewAsType(source, R.id.confirmaction_confirm_button, "field 'confirmButton'", Button.class);
    target.messageText = finder.findRequiredViewAsType(source, R.id.confirmaction_message_text, "field 'messageText'", FontTextView.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.confirmaction_image_image, "field 'imageView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against clearing twice, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelButton = null;
    target.confirmButton = null;
    target.messageText = null;
    target.imageView = null;

    this.target = null;
  }
}
