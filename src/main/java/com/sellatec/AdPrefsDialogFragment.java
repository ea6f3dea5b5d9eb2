/*
 * Shows a full-screen, non-cancelable consent dialog that records the user's choice of
 * non-personalised ads. show() builds the fragment with an INFORMATIONAL_ONLY argument and an
 * optional listener, and onCreateView binds the views, fills the info text and wires two buttons.
 * The buy button opens the store, falling back to a web page. The other button saves the displayed
 * text, the current date and a completed flag through AppPreferences, then notifies the listener
 * and dismisses. onDestroyView releases the bindings made in onCreateView.
 */
package com.sellatec;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.footballagentfree.R;

import java.util.Calendar;

import utilities.AdUtils;
import utilities.AppUtils;
import views.FontTextView;

public class AdPrefsDialogFragment extends DialogFragment{

    private Unbinder unbinder;
    /**
     * Optional callback. Both uses check for null, so the dialog still works when none was given.
     */
    private AdPrefsListener listener;

    public interface AdPrefsListener {
        void onAdPrefsAccepted();
    }

    @BindView(R.id.adprefs_info_text) FontTextView infoText;
    @BindView(R.id.adprefs_buyfull_button) Button buyFullButton;
    @BindView(R.id.adprefs_nonpersonalised_button) Button nonPersonalisedButton;

    public AdPrefsDialogFragment() {
    }

    public void setListener(AdPrefsListener listener) {
        this.listener = listener;
    }

    /**
     * The flag goes into the arguments bundle, while a null listener is simply not set.
     */
    public static void show(FragmentManager fragmentManager, String tag, boolean infoOnly, AdPrefsListener listener) {
        AdPrefsDialogFragment dialog = new AdPrefsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("INFORMATIONAL_ONLY", infoOnly);
        dialog.setArguments(bundle);
        if(listener != null) {
            dialog.setListener(listener);
        }
        dialog.show(fragmentManager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is added, which is why
        // it is done while the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sizing is done in onStart, once the dialog window exists, and stretches it to fill the
        // screen.
        if(dialog != null && dialog.getWindow() != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_prefs_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        buyFullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If no app can handle the market intent, the ActivityNotFoundException falls
                    // through to the web store intent.
                    startActivity(AppUtils.createMarketIntent());
                }
                catch(ActivityNotFoundException e) {
                    startActivity(AppUtils.createWebStoreIntent());
                }
            }
        });
        nonPersonalisedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exact text shown to the user is saved with the time of acceptance, so the
                // stored consent matches what was read.
                AppPreferences.setAdConsentText(getActivity(), infoText.getText().toString());
                AppPreferences.setAdConsentDate(getActivity(), Calendar.getInstance().getTime());
                AppPreferences.setAdPrefsFormCompleted(getActivity(), true);
                if(listener != null)
                    listener.onAdPrefsAccepted();
                dismiss();
            }
        });

        // Back presses and outside taps cannot dismiss the dialog, so the non-personalised button
        // is the only way to close it.
        setCancelable(false);
        infoText.setText(AdUtils.createSupportedByText(getActivity()));
        // LinkMovementMethod makes any links in the supported-by text clickable.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on the view having been created.
        unbinder.unbind();
    }

}
