/*
 * Lists the candidates already hired, sorted by a field and direction saved per Realm file, and
 * shows an empty-state panel when there are none. onCreate opens Realm, restores the sort, loads
 * all regions and builds the field-to-label map; onCreateView wires the advert button, sort
 * spinner and order icon. onResume builds a new RepViewAdapter and disables the advert button when
 * the hired count equals HeadquartersHelper.getNextLevel for the current period. It then calls
 * refreshResults, which fills the list and toggles the empty state. The sort is saved in onStop
 * and Realm is closed in onDestroy; the activity must implement ScoutListener.
 */
package scouting.scouts;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import app.logging.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Course;
import game.model.Candidate;

import gamestate.GameState;
import gamestate.HeadquartersHelper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import scouting.regions.RepViewAdapter;

import utilities.SimpleSpinnerAdapter;

public class HiredRepFragment extends Fragment {

    private Realm realm;
    private ScoutListener host;
    @BindView(R.id.replist_hired_listview) RecyclerView repList;
    @BindView(R.id.replist_advertise_button) Button postAdvertButton;
    @BindView(R.id.replist_noscouts_layout) RelativeLayout noScoutsLayout;
    @BindView(R.id.replist_toolbar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.replist_sort_spinner) Spinner sortSpinner;
    @BindView(R.id.replist_sortorder_image) ImageView sortOrderImage;
    private Unbinder unbinder;

    /**
     * Re-queried in both onResume and refreshResults; after a refresh it holds the sorted hired
     * candidates.
     */
    RealmResults<Candidate> hiredReps;
    Map<String, String> sortLabels;

    /**
     * Spinner labels in case-insensitive order; a selected position is mapped back to a field
     * through sortLabels.
     */
    ArrayList<String> sortNames;
    RepViewAdapter repAdapter;
    RealmResults<Course> scouts;
    /**
     * Field list cleared and refilled by refreshResults and passed to the adapter through setReps.
     */
    ArrayList<Candidate> reps;
    private String sortField = "Name";
    /**
     * Set by loadSortPreference during onCreate, always to ASCENDING or DESCENDING.
     */
    private Sort sortOrder;
    final String ascendingValue = "Ascending";
    final String descendingValue = "Descending";
    /**
     * These keys differ from the available list's, so each screen keeps its own sort; both are
     * prefixed with the Realm path when used.
     */
    final String sortKey = "com.sellatec.hiredrepssort";
    final String sortOrderKey = "com.sellatec.hiredrepssortorder";
    SharedPreferences preferences;

    public HiredRepFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadSortPreference, which reads the Realm path for the key prefix.
        realm = Realm.getDefaultInstance();
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        loadSortPreference();
        scouts = realm.where(Course.class)
                .findAll();
        reps = new ArrayList<>();
        sortLabels = new HashMap<>();
        // Keys are Candidate field names used for sorting; values are the localized spinner labels.
        sortLabels.put("Ability", getResources().getString(R.string.ability));
        sortLabels.put("Wages", getResources().getString(R.string.wage));
        sortLabels.put("Name", getResources().getString(R.string.name));
        sortNames = new ArrayList<>();
        sortNames.addAll(sortLabels.values());
        // Sorting makes the spinner order independent of HashMap iteration order.
        Collections.sort(sortNames, String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_hired_reps, container, false);
        unbinder = ButterKnife.bind(this, v);

        repList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        repList.setLayoutManager(llm);

        postAdvertButton.setTypeface(MyApplication.Fonts.regularFont);
        postAdvertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands control back to the host through onDismiss; host is non-null only while
                // the fragment is attached.
                host.onDismiss();
            }
        });
        sortOrderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logDebug("Sort order changed");
                // DESCENDING becomes ASCENDING and any other value becomes DESCENDING; the icon
                // and the list then follow the new order.
                sortOrder = sortOrder == Sort.DESCENDING ? Sort.ASCENDING : Sort.DESCENDING;
                sortOrderImage.setImageDrawable(getResources().getDrawable(sortOrder == Sort.DESCENDING ? R.drawable.ic_sort_desc : R.drawable.ic_sort_asc));
                refreshResults();
            }
        });
        sortOrderImage.setImageDrawable(getResources().getDrawable(sortOrder == Sort.DESCENDING ? R.drawable.ic_sort_desc : R.drawable.ic_sort_asc));
        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(sortNames);
        sortSpinner.setAdapter(adapter);
        // Maps the restored field to its label and then to its spinner position.
        sortSpinner.setSelection(sortNames.indexOf(sortLabels.get(sortField)), false);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Logger.logDebug("Sort category selected");
                // Reverse lookup from label to field name; with duplicate labels, the last match
                // in map order would win.
                for( String s : sortLabels.keySet()) {
                    if(sortLabels.get(s).equals(sortNames.get(i))) {
                        sortField = s;
                    }
                }
                refreshResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Its period decides the hiring capacity checked below.
        GameState state = realm.where(GameState.class).findFirst();
        hiredReps = realm.where(Candidate.class)
                .equalTo("Hired", true)
                .findAll();
        // These locals shadow the fields of the same names, so the new adapter gets this local
        // list. refreshResults then passes it the field list through setReps.
        RealmResults<Course> scouts = realm.where(Course.class)
                .findAll();
        ArrayList<Candidate> reps = new ArrayList<>();
        reps.addAll(hiredReps);
        repAdapter = new RepViewAdapter(getActivity(), reps, scouts, host);
        // When the hired count equals the next level value for the current period, the advert
        // button becomes a disabled upgrade notice. Example: if getNextLevel returns 3 and three
        // candidates are hired, the button is disabled.
        if( hiredReps.size() == HeadquartersHelper.getNextLevel(state.getPeriod())) {
            postAdvertButton.setText(R.string.hq_upgrade_required);
            postAdvertButton.setEnabled(false);
            postAdvertButton.setTextColor(getResources().getColor(R.color.disabled_text));
        }
        refreshResults();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity doesn't implement ScoutListener.
        host = (ScoutListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the open in onCreate; views are unbound earlier, in onDestroyView.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists the sort choice whenever the fragment stops.
        saveSortPreference();
    }

    private void refreshResults() {
        Logger.logDebug("Refreshing results");
        reps.clear();
        // Queried fresh each time, so hires made elsewhere show up.
        hiredReps = realm.where(Candidate.class)
                .equalTo("Hired", true)
                .findAll();
        // sortField must be a Candidate field name; the labels are only for display.
        hiredReps = hiredReps.sort(sortField, sortOrder);
        reps.addAll(hiredReps);
        // Once onResume has built the adapter, this takes the setReps branch.
        if( repAdapter == null ) {
            repAdapter = new RepViewAdapter(getActivity(), reps, scouts, host);
        } else {
            repAdapter.setReps(reps);
        }
        // Identity check: the adapter built anew in each onResume replaces the one the
        // RecyclerView held.
        if( repList.getAdapter() != repAdapter ) {
            repList.setAdapter(repAdapter);
        }
        // With no hired candidates, the list and its sort toolbar are hidden and the empty-state
        // panel is shown instead.
        if( hiredReps.size() == 0 ) {
            noScoutsLayout.setVisibility(View.VISIBLE);
            repList.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.GONE);
        } else {
            noScoutsLayout.setVisibility(View.GONE);
            repList.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadSortPreference() {
        String prefix = realm.getPath();
        // Defaults to Name, ascending, when nothing is saved under this Realm's keys.
        sortField = preferences.getString(prefix + sortKey, "Name");
        sortOrder = parseSortOrder(preferences.getString(prefix + sortOrderKey, ascendingValue));
        Logger.logDebug("Loading sort value of %s", sortField);
    }

    private void saveSortPreference() {
        String prefix = realm.getPath();
        SharedPreferences.Editor editor = preferences.edit();
        Logger.logDebug("saving sort value of %s", sortField);
        editor.putString(prefix + sortKey, sortField);
        editor.putString(prefix + sortOrderKey, formatSortOrder(sortOrder));
        editor.apply();
    }

    private Sort parseSortOrder(String value) {
        Sort order;
        // Case labels compile because these final fields are initialized with literals;
        // unrecognized values fall back to ASCENDING.
        switch(value) {
            case ascendingValue:
                order = Sort.ASCENDING;
                break;
            case descendingValue:
                order = Sort.DESCENDING;
                break;
            default:
                order = Sort.ASCENDING;
        }
        return order;
    }

    private String formatSortOrder(Sort value) {
        // Every non-ASCENDING value is written as the descending string.
        return value == Sort.ASCENDING ? ascendingValue : descendingValue;
    }
}
