/*
 * Shows a fixed-size, untitled popup that links to the paid version's store page. onCreateView
 * inflates and binds the layout, sets the button font and wires both click handlers. onResume
 * sizes the window, and onDestroyView releases the bindings made in onCreateView.
 */
package views;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import utilities.AppUtils;

/**
 * Popup offering the full version: its button sends the user to the store listing and the close
 * image dismisses it.
 */
public class BuyFullVersionDialogFragment extends DialogFragment {
    @BindView(R.id.buyfullversion_buy_button) Button buyFullButton;
    @BindView(R.id.buyfullversion_close_image) ImageView closeImage;

    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The title feature must be removed before the fragment's content is set, which happens
        // after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sized here, once the dialog window is shown, so these dimensions override the default
        // dialog size on every resume.
        int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_full_version, container, false);

        unbinder = ButterKnife.bind(this, view);

        buyFullButton.setTypeface(MyApplication.Fonts.regularFont);

        buyFullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market intent is tried first. If no app on the device can handle it,
                    // startActivity throws and the web store intent is used instead.
                    startActivity(AppUtils.createMarketIntent());
                } catch (ActivityNotFoundException e) {
                    startActivity(AppUtils.createWebStoreIntent());
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound button and image before the view goes; unbinder is only set in
        // onCreateView, so that must have run.
        unbinder.unbind();
        super.onDestroyView();
    }
}
