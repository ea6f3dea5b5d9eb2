package misc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.footballagentfree.R;

/**
 * Popup that credits the libraries and fonts the game uses. Its button closes it.
 */
public class AcknowledgementsDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.label_acknowledgements)
                .setMessage(R.string.acknowledgements_text)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
