/*
 * Lists candidates who are not hired and pass an Ability filter scaled from the agency's total
 * ability, sorted by a field and direction the user picks. onCreate opens Realm, restores the
 * saved sort, loads all regions and builds the field-to-label map. onCreateView wires the sort
 * spinner and the order icon; both call refreshResults, as does onResume. refreshResults rebuilds
 * one shared list and passes it, the regions and the host to a single RepViewAdapter. The sort
 * choice is saved in onStop and Realm is closed in onDestroy; the hosting activity must implement
 * ScoutListener.
 */
package scouting.scouts;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import app.logging.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.footballagentfree.R;

import game.model.Course;
import game.model.Candidate;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.agency.AgentFinance;

import scouting.regions.RepViewAdapter;

import utilities.SimpleSpinnerAdapter;

public class AvailableRepsFragment extends Fragment {

    private Realm realm;
    private ScoutListener host;
    @BindView(R.id.availablereps_hired_listview) RecyclerView repList;
    @BindView(R.id.availablereps_sort_spinner) Spinner sortSpinner;
    @BindView(R.id.availablereps_sortorder_image) ImageView sortOrderImage;
    private Unbinder unbinder;
    /**
     * Maps each Candidate field name used for sorting to its localized spinner label.
     */
    private Map<String, String> sortLabels;

    /**
     * The labels sorted case-insensitively, so spinner positions don't depend on HashMap order; a
     * selected position is mapped back to a field through its label.
     */
    private ArrayList<String> sortNames;
    private RepViewAdapter repAdapter;
    private RealmResults<Course> scouts;
    /**
     * One list instance, cleared and refilled on each refresh and handed to the adapter.
     */
    private ArrayList<Candidate> reps;
    /**
     * Sort fields are Candidate field names passed straight to sort(). They must match the keys of
     * sortLabels.
     */
    private String sortField = "Name";
    /**
     * Null until loadSortPreference runs in onCreate, which always leaves it ASCENDING or
     * DESCENDING.
     */
    private Sort sortOrder;
    private final String ascendingValue = "Ascending";
    private final String descendingValue = "Descending";
    /**
     * Both preference keys are prefixed with the Realm file path when used, so each Realm file
     * keeps its own sort choice.
     */
    private final String sortKey = "com.sellatec.availablerepssort";
    private final String sortOrderKey = "com.sellatec.availablerepssortorder";
    private SharedPreferences preferences;

    public AvailableRepsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before loadSortPreference because the preference keys use the Realm path; closed
        // in onDestroy.
        realm = Realm.getDefaultInstance();
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        loadSortPreference();
        scouts = realm.where(Course.class)
                .findAll();
        reps = new ArrayList<>();
        sortLabels = new HashMap<>();
        sortLabels.put("Ability", getResources().getString(R.string.ability));
        sortLabels.put("Wages", getResources().getString(R.string.wage));
        sortLabels.put("Name", getResources().getString(R.string.name));
        sortNames = new ArrayList<>();
        sortNames.addAll(sortLabels.values());
        Collections.sort(sortNames, String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_available_reps, container, false);
        unbinder = ButterKnife.bind(this, v);
        repList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        repList.setLayoutManager(llm);
        sortOrderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logDebug("Sort order changed");
                // Flips the order: DESCENDING becomes ASCENDING and any other value becomes
                // DESCENDING.
                sortOrder = sortOrder == Sort.DESCENDING ? Sort.ASCENDING : Sort.DESCENDING;
                sortOrderImage.setImageDrawable(getResources().getDrawable(sortOrder == Sort.DESCENDING ? R.drawable.ic_sort_desc : R.drawable.ic_sort_asc));
                refreshResults();
            }
        });
        // Shows the icon for the order restored in onCreate before any click happens.
        sortOrderImage.setImageDrawable(getResources().getDrawable(sortOrder == Sort.DESCENDING ? R.drawable.ic_sort_desc : R.drawable.ic_sort_asc));
        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(sortNames);
        sortSpinner.setAdapter(adapter);
        // Converts the saved field to its label and then to its position in sortNames, so the
        // spinner opens on the restored field.
        sortSpinner.setSelection(sortNames.indexOf(sortLabels.get(sortField)), false);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Logger.logDebug("Sort category selected");
                // Reverse lookup from the chosen label to its field name. Labels are expected to
                // be unique; with duplicates, the last match in map order would win.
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
        refreshResults();
    }

    private void refreshResults() {
        Logger.logDebug("Refreshing results");
        // The shared list is emptied first so results from the previous sort or threshold don't
        // remain.
        reps.clear();
        int ability = AgentFinance.totalAbility(realm);
        // Example: a total of 0 is treated as 10, so the filter value becomes 30; a total of 55
        // gives 75.
        if( ability == 0 ) {
            ability = 10;
        }
        RealmQuery<Candidate> notHiredRepsQuery = realm.where(Candidate.class)
                .equalTo("Hired", false);
        ability += 20;
        RealmResults<Candidate> query = notHiredRepsQuery
                .c("Ability", ability)
                .findAll()
                .sort(sortField, sortOrder);
        reps.addAll(query);
        // The adapter is created once and updated through setReps afterwards; it is attached to
        // the RecyclerView only while none is set.
        if( repAdapter == null ) {
            repAdapter = new RepViewAdapter(getActivity(), reps, scouts, host);
        } else {
            repAdapter.setReps(reps);
        }
        if( repList.getAdapter() == null ) {
            repList.setAdapter(repAdapter);
        }
    }

    private void loadSortPreference() {
        String prefix = realm.getPath();
        sortField = preferences.getString(prefix + sortKey, "Name");
        // With no saved values, the list sorts by Name in ascending order.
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
        // Switching on these strings compiles because the final fields are initialized with
        // literals and so count as constants. Any unknown stored value falls back to ASCENDING.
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
        // Everything other than ASCENDING is stored as the descending string, matching
        // parseSortOrder's two cases.
        return value == Sort.ASCENDING ? ascendingValue : descendingValue;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving in onStop keeps any sort change made while the fragment was visible.
        saveSortPreference();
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
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view bindings are released here; the Realm instance and the lists live until
        // onDestroy.
        unbinder.unbind();
    }
}
