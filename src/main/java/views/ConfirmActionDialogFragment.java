/*
 * Shows a fullscreen, untitled confirm/cancel dialog whose message and button labels travel in the
 * fragment arguments. newInstance packs those strings and keeps the listener in memory.
 * onCreateDialog shapes the window, onCreateView binds and fills the views and wires the buttons,
 * and onResume sizes the window from dimension resources. Confirm only notifies the listener,
 * while cancel notifies it and then dismisses.
 */
package views;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.footballagentfree.R;

public class ConfirmActionDialogFragment extends DialogFragment {

    @BindView(R.id.confirmaction_cancel_button) Button cancelButton;
    @BindView(R.id.confirmaction_confirm_button) Button confirmButton;
    @BindView(R.id.confirmaction_message_text) FontTextView messageText;
    @BindView(R.id.confirmaction_image_image) ImageView imageView;

    private Unbinder unbinder;
    /**
     * Held only in memory, not in the arguments, which is why both click handlers check it for
     * null.
     */
    private ConfirmListener listener;

    /**
     * Bundle keys shared by newInstance, which writes the three strings, and onCreateView, which
     * reads them back.
     */
    private static String messageKey = "message_text";
    private static String confirmKey = "confirm_text";
    private static String cancelKey = "cancel_text";

    /**
     * Kept so that an icon set before the view exists is still shown once onCreateView runs.
     */
    private Drawable icon;

    public static ConfirmActionDialogFragment newInstance(String message, String confirmText, String cancelText, ConfirmListener listener){
        ConfirmActionDialogFragment dialogFragment = new ConfirmActionDialogFragment();
        Bundle args = new Bundle();
        args.putString(messageKey, message);
        args.putString(confirmKey, confirmText);
        args.putString(cancelKey, cancelText);
        dialogFragment.setArguments(args);
        dialogFragment.setListener(listener);

        return dialogFragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, which
        // DialogFragment does after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }

    @Override
    public void onResume(){
        super.onResume();

        int width = getResources().getDimensionPixelSize(R.dimen.confirmaction_popup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.confirmaction_popup_height);

        // Done here because the dialog window exists by this point, and the fixed size is
        // reapplied each time the fragment resumes.
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_confirm_action_dialog, container, false);

        unbinder = ButterKnife.bind(this, view);

        messageText.setText(getArguments().getString(messageKey));

        confirmButton.setText(getArguments().getString(confirmKey));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does not dismiss the dialog; what happens next is left to the listener.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        cancelButton.setText(getArguments().getString(cancelKey));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                // Dismisses even when no listener was given.
                dismiss();
            }
        });

        imageView.setImageDrawable(icon);

        return view;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clears the bound views, after which setIcon only stores the icon.
        unbinder.unbind();
    }

    private void setListener(ConfirmListener listener){
        this.listener = listener;
    }

    /**
     * Before onCreateView this only sets the field; afterwards the drawable is also pushed
     * straight to the bound image view.
     */
    public void setIcon(Drawable icon){
        this.icon = icon;
        if(this.imageView != null){
            imageView.setImageDrawable(this.icon);
        }
    }

    public interface ConfirmListener{
        void onConfirm();
        void onCancel();
    }
}
