/*
 * Shows one list of upgrades and runs the buy flow for a tapped row. The owner supplies an
 * UpgradeActions listener through newInstance. onResume asks that listener to refresh, and the
 * results come back through setUpgrades. A tap goes to confirmPurchase, which opens a confirmation
 * dialog if the listener reports the upgrade affordable, or shows a toast if it is unaffordable
 * and not yet bought. Confirming calls listener.purchase. The Manager read in onCreateView goes to
 * the adapter for cost colouring, and the realm obtained there is closed in onDestroyView.
 */
package upgrades;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.footballagentfree.R;

import game.model.Manager;
import game.model.Upgrade;

import io.realm.al;
import io.realm.aw;

import utilities.AppUtils;

import views.ConfirmActionDialogFragment;
import com.squareup.phrase.Phrase;

public class UpgradePageFragment extends Fragment implements ConfirmActionDialogFragment.ConfirmListener{

    /**
     * Obtained in onCreateView and closed in onDestroyView; here it is used only to read the
     * Manager.
     */
    al realm;
    Manager agent;
    UpgradeActions listener;
    ListView listView;
    UpgradeListAdapter adapter;

    /**
     * Kept between the tap and the dialog callbacks, because onConfirm receives no argument.
     */
    Upgrade selectedUpgrade;
    ConfirmActionDialogFragment confirmDialog;

    /**
     * The listener is held in a plain field, not in the fragment's arguments. A fragment recreated
     * by the system therefore starts with no listener.
     */
    public static UpgradePageFragment newInstance(UpgradeActions listener){
        UpgradePageFragment fragment = new UpgradePageFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.upgrade_view_fragment_page, container, false);

        this.listView = (ListView) rootView.findViewById(R.id.upgrades_list);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                confirmPurchase(adapter.a(i));
            }
        });

        // Initialise Realm
        realm = al.p();
        this.agent = realm.b(Manager.class).c();

        // Set the adapter
        this.adapter = new UpgradeListAdapter(getActivity(), null, this.agent);
        this.listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Refreshing on every resume reloads the lists after returning to this screen. Through the
        // presenter and the activity, the result arrives in setUpgrades.
        if (listener != null) listener.refresh();
    }

    public void setUpgrades(aw<Upgrade> upgrades){
        // Results that arrive before onCreateView has built the adapter are dropped; the refresh
        // in onResume requests them again.
        if (this.adapter != null)
        {
            this.adapter.a(upgrades);

            // Setting the adapter again makes the ListView rebuild its rows against the new data.
            this.listView.setAdapter(adapter);
        }
    }

    public void setListener(UpgradeActions listener){
        this.listener = listener;
    }

    private void confirmPurchase(Upgrade upgrade){

        selectedUpgrade = upgrade;

        // Without a listener, a tap only records the selection.
        if (listener == null) return;

        // canAfford is false both for bought upgrades and for ones that cost too much. The else
        // branch therefore limits the toast to unpurchased upgrades, and tapping a bought upgrade
        // does nothing.
        if (listener.canAfford(selectedUpgrade)){
            confirmDialog = ConfirmActionDialogFragment.newInstance(Phrase.from(getActivity(), R.string.buy_upgrade)
                                                                                   .put("upgrade", UpgradeUtils.getUpgradeName(selectedUpgrade.getName(), getActivity()))
                                                                                   .put("cost", AppUtils.formatScaled(selectedUpgrade.getCost()))
                                                                                   .format().toString(),
                                                getString(R.string.buy),
                                                getString(R.string.cancel),
                                                this);
            confirmDialog.setIcon(getResources().getDrawable(UpgradeUtils.getStarDrawable(selectedUpgrade)));
            confirmDialog.show(getFragmentManager(), "ConfirmBuy");
        } else if (!upgrade.isPurchased())
        {
            Toast.makeText(getActivity(), R.string.not_enough_money, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onConfirm()
    {
        // Reached only from a dialog shown after the listener was checked. purchase ends in
        // onUpgradePurchased, which reloads both lists.
        listener.purchase(selectedUpgrade);
        confirmDialog.dismiss();
    }

    @Override
    public void onCancel()
    {
        confirmDialog.dismiss();
    }

    @Override
    public void onDestroyView()
    {
        this.realm.close();
        super.onDestroyView();
    }
}
