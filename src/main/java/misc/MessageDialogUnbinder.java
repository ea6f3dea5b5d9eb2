/*
 * Fills a MessageDialogFragment's image, title and OK button fields from the source view when
 * constructed, and clears them on unbind. It holds the target only until unbind, so a second
 * unbind finds it null and throws.
 */
package misc;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.footballagentfree.R;

import views.FontTextView;

public class MessageDialogUnbinder<T extends MessageDialogFragment> implements Unbinder
{
    protected T target;

    public MessageDialogUnbinder(T target, Finder finder, Object source)
    {
        this.target = target;

        // Each view is found by id and checked against the expected class; the quoted string names
        // the field in error messages.
        target.messagedialogueMainImage = finder.findRequiredViewAsType(source, R.id.messagedialogue_main_image, "field 'messagedialogueMainImage'", ImageView.class);
        target.messagedialogueAcceptedTitle = finder.findRequiredViewAsType(source, R.id.messagedialogue_accepted_title, "field 'messagedialogueAcceptedTitle'", FontTextView.class);
        target.messagedialogueOkButton = finder.findRequiredViewAsType(source, R.id.messagedialogue_ok_button, "field 'messagedialogueOkButton'", Button.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.messagedialogueMainImage = null;
        target.messagedialogueAcceptedTitle = null;
        target.messagedialogueOkButton = null;

        this.target = null;
    }
}
