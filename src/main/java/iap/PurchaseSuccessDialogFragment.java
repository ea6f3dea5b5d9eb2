/*
 * Non-cancelable dialog that tells the player how much was credited. newInstance stores the amount
 * in the arguments bundle. onCreateView formats it into the success message and wires the OK
 * button to dismiss, and onDestroyView releases the ButterKnife bindings made in onCreateView.
 */
package iap;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.text.format.StringFormatter;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import utilities.AppUtils;

import views.FontTextView;

public class PurchaseSuccessDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    @BindView(R.id.purchasedialog_invested_text)
    FontTextView investedText;
    @BindView(R.id.purchasedialog_ok_button)
    Button okButton;

    public static PurchaseSuccessDialogFragment newInstance(int value) {
        Bundle bundle = new Bundle();
        // Passing the value through setArguments rather than a field keeps it when the framework
        // recreates the fragment with its empty constructor.
        bundle.putInt("iap_value", value);
        PurchaseSuccessDialogFragment dialogFragment = new PurchaseSuccessDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // get the Dialog from the superclass
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With the fragment non-cancelable, back presses and outside taps do not close the dialog,
        // which leaves the OK button as the only way out.
        this.setCancelable(false);
        // Requested here, before the view from onCreateView becomes the dialog's content, because
        // Android accepts window features only before content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchasesuccess_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        // setup button
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        okButton.setTypeface(MyApplication.Fonts.regularFont);

        // The amount is read back from the arguments, formatted by AppUtils.formatScaled and
        // placed in the value slot of iap_success_message.
        String string = StringFormatter.from(getActivity(), R.string.iap_success_message).put("value", AppUtils.formatScaled(getArguments().getInt("iap_value"))).format().toString();
        investedText.setText(string);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two bound view fields once the view is destroyed.
        unbinder.unbind();
    }
}
