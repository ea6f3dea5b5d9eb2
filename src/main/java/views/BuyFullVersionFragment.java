/*
 * Shows a single button offering the full version. Pressing it opens the store page through a
 * market intent, or through a web store intent when no activity can handle the first. Views are
 * bound when the layout is inflated and unbound when the view is destroyed.
 */
package views;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import utilities.AppUtils;

public class BuyFullVersionFragment extends Fragment {
    @BindView(R.id.buyfullversion_buy_button) Button buyFullButton;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_buy_full_version_simple, container, false);

        // Must run before buyFullButton is touched, since binding is what fills that field.
        unbinder = ButterKnife.bind(this, view);

        buyFullButton.setTypeface(MyApplication.Fonts.regularFont);

        buyFullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(AppUtils.createMarketIntent());
                } catch (ActivityNotFoundException e) {
                    startActivity(AppUtils.createWebStoreIntent());
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView(){
        // Drops the button reference so the fragment does not hold on to the destroyed view;
        // unbinding a second time throws.
        unbinder.unbind();
        super.onDestroyView();
    }
}
