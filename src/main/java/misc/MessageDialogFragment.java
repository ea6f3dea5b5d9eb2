/*
 * Shows a title-less dialog of fixed size whose OK button closes it. ButterKnife binds the views
 * when the view is created and unbinds them when it is destroyed, so the bound fields hold views
 * only between onCreateView and onDestroyView. Each resume applies the window size from the popup
 * dimension resources.
 */
package misc;

import android.app.Dialog;
import android.app.DialogFragment;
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

import views.FontTextView;

public class MessageDialogFragment extends DialogFragment
{
    @BindView(R.id.messagedialogue_ok_button) Button          messagedialogueOkButton;
    @BindView(R.id.messagedialogue_main_image) ImageView   messagedialogueMainImage;
    @BindView(R.id.messagedialogue_accepted_title) FontTextView messagedialogueAcceptedTitle;
    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle bundle)
    {
        Dialog dialog = super.onCreateDialog(bundle);
        // FEATURE_NO_TITLE removes the title bar; Android accepts this request only before the
        // window's content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The size is set in onResume, once the dialog exists, and is set again on every resume
        // from popup_width and popup_height.
        int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.popup_height);
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_message_dialog, container, false);

        unbinder = ButterKnife.bind(this, view);
        messagedialogueOkButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });

        messagedialogueOkButton.setTypeface(MyApplication.Fonts.regularFont);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound fields; the Unbinder throws on a second call, so each bind must be
        // paired with exactly one unbind.
        unbinder.unbind();
    }
}
