/*
 * Shows the discovered players of one region as a list the user can sort and filter, and lets the
 * user pick a player or toggle whether a player is hidden. onCreate loads the saved filter, sort
 * field and sort order and builds the localized spinner labels. onCreateView wires up the
 * spinners, the sort-order toggle and the row clicks. onResume reloads the players and then either
 * shows a "no players discovered" message or runs applyFilters. Every control change leads to
 * applyFilters, which refills one shared list and hands it to the single PlayerViewAdapter; the
 * choices are saved on each onStop.
 */
package players.available;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.logging.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.footballagentfree.R;

import gamestate.GameState;
import gamestate.HeadquartersHelper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import game.model.Player;

import utilities.ItemClickSupport;
import utilities.SimpleSpinnerAdapter;

import views.FontTextView;
import com.squareup.phrase.Phrase;

public class ViewPlayersFragment extends Fragment implements PlayerViewAdapter.PlayerHideListener {

    @BindView(R.id.playersearch_toolbar_layout)
    AppBarLayout toolbarLayout;

    @BindView(R.id.playersearch_playerlist_listview)
    RecyclerView playerListView;

    @BindView(R.id.playersearch_sort_spinner)
    Spinner sortSpinner;

    @BindView(R.id.playersearch_sortorder_image)
    ImageView sortOrderImage;

    @BindView(R.id.playersearch_filter_spinner)
    Spinner filterSpinner;

    @BindView(R.id.playersearch_nofiltermatches_layout)
    RelativeLayout noMatchingPlayersLayout;

    @BindView(R.id.playersearch_main_layout)
    RelativeLayout mainLayout;

    Realm realm;

    /**
     * Holds an English key from sortLabels, not a localized label. loadPreferences replaces this
     * value, and applyFilters passes it on unchanged.
     */
    private String sortKey = "Name";
    private Sort sortOrder;
    /**
     * Holds "All", "New", "Hidden" or whatever value was saved; queryForFilter sends every value
     * except "New" and "Hidden" to its default branch.
     */
    private String filterKey;

    private PlayerViewAdapter adapter;
    /**
     * One list instance kept for the fragment's lifetime. It is cleared and refilled in place and
     * shared with the adapter and the row-click handler, so a click position indexes the same
     * players the rows show.
     */
    private ArrayList<Player> filteredPlayers;
    private Unbinder unbinder;

    SharedPreferences preferences;

    private RealmResults<Player> discoveredPlayers;
    private String regionName;
    /**
     * Holds mainLayout's original children while the "no players" message replaces them; an empty
     * list means the normal layout is on screen.
     */
    private final ArrayList<View> mainLayoutViews = new ArrayList<>();
    private PlayerSelectListener listener;
    /**
     * Set in onResume; the row-click handler allows a selection only while hiredPlayers.size() is
     * below this value.
     */
    int maxClients;
    RealmResults<Player> hiredPlayers;

    /**
     * The label maps go from an English key to a localized string, and the option lists hold what
     * the spinners display. Filter options keep the fixed order All, New, Hidden.
     */
    ArrayList<String> filterOptions;
    Map<String, String> filterLabels;
    /**
     * Sort options are sorted by their localized text, so their order can change with the
     * language; the selection handlers therefore map a label back to its key instead of relying on
     * the position.
     */
    ArrayList<String> sortOptions;
    Map<String, String> sortLabels;

    final String ASCENDING_LABEL = "Ascending";
    final String DESCENDING_LABEL = "Descending";

    /**
     * Each key is prefixed with the string realm.h() returns before it is read or written, so
     * every prefix value keeps its own settings.
     */
    final String FILTER_PREF = "com.sellatec.availableplayerfilter";
    final String SORT_PREF = "com.sellatec.availableplayersort";
    final String SORT_ORDER_PREF = "com.sellatec.availableplayersortorder";

    public ViewPlayersFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened for the fragment's lifetime and closed in onDestroy; RealmResults built from it
        // are valid only until then.
        this.realm = Realm.p();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Must run after realm and preferences are assigned, because loadPreferences uses both.
        loadPreferences();
        // getArguments() must be non-null; a missing region_name becomes an empty region name
        // instead of null.
        if (this.getArguments().getString("region_name") != null)
            this.regionName = this.getArguments().getString("region_name");
        else
            regionName = "";

        filteredPlayers = new ArrayList<>();

        //Populate the filter options
        filterLabels = new HashMap<>();
        filterLabels.put("All", getResources().getString(R.string.all));
        filterLabels.put("New", getResources().getString(R.string.new_player));
        filterLabels.put("Hidden", getResources().getString(R.string.hidden));
        filterOptions = new ArrayList<>();
        filterOptions.add(filterLabels.get("All"));
        filterOptions.add(filterLabels.get("New"));
        filterOptions.add(filterLabels.get("Hidden"));

        //Populate the sort options
        sortLabels = new HashMap<>();
        sortLabels.put("Ability", getResources().getString(R.string.ability));
        sortLabels.put("Wages", getResources().getString(R.string.wage));
        sortLabels.put("Age", getResources().getString(R.string.age));
        sortLabels.put("Name", getResources().getString(R.string.name));
        sortOptions = new ArrayList<>();
        sortOptions.addAll(sortLabels.values());
        // A case-insensitive sort keeps labels that differ only in case next to each other.
        Collections.sort(sortOptions, String.CASE_INSENSITIVE_ORDER);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_players, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Capacity is checked before the row. When hiredPlayers.size() has reached maxClients, for
        // example 3 of 3, a toast is shown even for a valid row. Otherwise the position must fall
        // inside filteredPlayers and the Player must still be valid before its id is reported.
        ItemClickSupport.getOrCreate(playerListView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position, View view) {
                if (hiredPlayers.size() < maxClients) {
                    if (position >= 0 && position < filteredPlayers.size()) {
                        Player player = filteredPlayers.get(position);
                        if (player.isValid()) {
                            listener.onPlayerSelected(player.getId());
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.max_clients, Toast.LENGTH_SHORT).show();
                }
            }
        });

        playerListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        playerListView.setLayoutManager(layoutManager);

        SimpleSpinnerAdapter filterAdapter = new SimpleSpinnerAdapter(filterOptions);
        filterSpinner.setAdapter(filterAdapter);

        // The saved key is turned into its localized label, and that label's index in
        // filterOptions is selected without animation.
        filterSpinner.setSelection(filterOptions.indexOf(filterLabels.get(filterKey)), false);
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reverse lookup from the displayed label to its key; the loop checks every entry,
                // so the last matching key in HashMap iteration order wins.
                for (String key : filterLabels.keySet()) {
                    if (filterLabels.get(key).equals(filterOptions.get(position))) {
                        filterKey = key;
                    }
                }
                Logger.logDebug("Filter selected");
                applyFilters();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sortOrderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logDebug("Sort order changed");
                // Any value other than DESCENDING, including ASCENDING, switches to DESCENDING, so
                // two taps return to the starting order.
                sortOrder = sortOrder == Sort.DESCENDING ? Sort.ASCENDING : Sort.DESCENDING;
                sortOrderImage.setImageDrawable(
                        getResources().getDrawable(
                                sortOrder == Sort.DESCENDING ?
                                        R.drawable.ic_sort_desc :
                                        R.drawable.ic_sort_asc
                        )
                );

                applyFilters();
            }
        });
        // Draws the initial icon from the order loaded in loadPreferences, before any tap.
        sortOrderImage.setImageDrawable(
                getResources().getDrawable(
                        sortOrder == Sort.DESCENDING ?
                            R.drawable.ic_sort_desc :
                            R.drawable.ic_sort_asc
                )
        );

        SimpleSpinnerAdapter sortAdapter = new SimpleSpinnerAdapter(sortOptions);
        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setSelection(sortOptions.indexOf(sortLabels.get(sortKey)), false);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.logDebug("Sort category selected");
                for (String key : sortLabels.keySet()) {
                    if (sortLabels.get(key).equals(sortOptions.get(position))) {
                        sortKey = key;
                    }
                }
                applyFilters();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume, so changes made while the fragment was stopped are seen before
        // the screen decides between the message and the list.
        discoveredPlayers = realm.b(Player.class)
                .a("Hired", false)
                .a("Region.Name", regionName)
                .a("Revealed", true)
                .b();
        Logger.logDebug("Original results contains %s results", discoveredPlayers.size());
        GameState gameState = realm.b(GameState.class).c();
        // The client cap is derived from the game state's period through HeadquartersHelper and is
        // recomputed on each resume.
        maxClients = HeadquartersHelper.getScaledValue(gameState.getPeriod());

        hiredPlayers = realm.b(Player.class)
                .a("Hired", true)
                .b();

        // With no discovered players, the whole main layout is swapped for a centered message
        // instead of showing an empty filtered list.
        if (discoveredPlayers.size() == 0) {
            FontTextView tv = new FontTextView(getActivity());
            tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            tv.setText(R.string.no_players_discovered);
            tv.setTextSize(22);

            // Children are captured only the first time; on a second empty resume, mainLayout
            // already holds just the message, and capturing again would overwrite the stash with
            // that message.
            if (mainLayoutViews.isEmpty()) {
                for (int i = 0; i < mainLayout.getChildCount(); i++) {
                    mainLayoutViews.add(mainLayout.getChildAt(i));
                }
            }
            mainLayout.removeAllViews();
            mainLayout.addView(tv);
        } else {
            // Re-adds the original view objects, so the ButterKnife-bound fields point to views
            // that are on screen again, then clears the stash to mark the normal layout as
            // restored.
            if (!mainLayoutViews.isEmpty()) {
                mainLayout.removeAllViews();
                for (View child : mainLayoutViews) {
                    mainLayout.addView(child);
                }
                mainLayoutViews.clear();
            }
            // Runs only in this branch, so while the message is shown the adapter and
            // filteredPlayers keep their earlier contents.
            applyFilters();
        }
    }

    private void applyFilters() {
        Logger.logDebug("Refreshing results");

        // Cleared in place instead of reallocated, because the adapter and the click handler hold
        // this same instance.
        filteredPlayers.clear();

        RealmQuery<Player> filter = queryForFilter(filterKey);
        RealmResults<Player> newSet = (filter != null) ? filter.b() : discoveredPlayers.c().b();

        // The stored sortKey and sortOrder go straight into this call, so every key kept in
        // sortLabels or in preferences must be a name Player accepts here.
        newSet = newSet.a(sortKey, sortOrder);

        // Copies the results into the shared list that the adapter renders and the click handler
        // indexes.
        filteredPlayers.addAll(newSet);

        Logger.logDebug("Orig results size = %s", discoveredPlayers.size());
        Logger.logDebug("Filtered results size = %s", filteredPlayers.size());

        // The adapter is created once and then reused, and setPlayers triggers a full redraw.
        if (adapter == null) {
            adapter = new PlayerViewAdapter(getActivity(), filteredPlayers, realm, this);
        } else {
            adapter.setPlayers(filteredPlayers);
        }

        // The adapter can outlive a destroyed view; a newly created RecyclerView starts with no
        // adapter, so the existing one is attached to it here.
        if(playerListView.getAdapter() == null) {
            playerListView.setAdapter(adapter);
        }

        // The "no matches" layout and the list are shown in turn based on the filtered count,
        // which is separate from the "no players discovered" case handled in onResume.
        noMatchingPlayersLayout.setVisibility(newSet.size() == 0 ? View.VISIBLE : View.GONE);
        playerListView.setVisibility(newSet.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private RealmQuery<Player> queryForFilter(String filter) {
        // Switching on a String throws NullPointerException for null. Each branch starts again
        // from discoveredPlayers.c(); "New" and "Hidden" add their own flags, and every other key,
        // including "All", gets the default branch with Hidden false.
        switch (filter) {
            case "New":
                return discoveredPlayers.c()
                        .a("New", true)
                        .a("Hired", false);
            case "Hidden":
                return discoveredPlayers.c().a("Hidden", true)
                        .a("Hired", false);
            default:
                return discoveredPlayers.c()
                        .a("Hired", false)
                        .a("Hidden", false);
        }
    }

    private void loadPreferences() {
        // The same realm.h() prefix is used in savePreferences, so values are read back under the
        // key they were written with.
        String userPrefix = realm.h();
        filterKey = preferences.getString(userPrefix + FILTER_PREF, "");
        sortKey = preferences.getString(userPrefix + SORT_PREF, "Name");
        // parseSortOrder turns a missing or unrecognized stored value into ascending order.
        sortOrder = parseSortOrder(preferences.getString(userPrefix + SORT_ORDER_PREF, ASCENDING_LABEL));
        Logger.logDebug("Loading filter value of %s", filterKey);
        Logger.logDebug("Loading sort value of %s", sortKey);
    }

    private void savePreferences() {
        String userPrefix = realm.h();
        SharedPreferences.Editor editor = preferences.edit();
        Logger.logDebug("saving filter value of %s", filterKey);
        Logger.logDebug("saving sort value of %s", sortKey);
        editor.putString(userPrefix + FILTER_PREF, filterKey);
        editor.putString(userPrefix + SORT_PREF, sortKey);
        editor.putString(userPrefix + SORT_ORDER_PREF, sortOrderToString(sortOrder));
        // apply() updates the in-memory preferences at once and writes to storage in the
        // background.
        editor.apply();
    }

    /**
     * The labels can be case labels because they are final String fields with literal
     * initializers, which makes them constant variables. "Descending" maps to DESCENDING, and any
     * other text maps to ASCENDING.
     */
    private Sort parseSortOrder(String sortOrder) {
        switch (sortOrder) {
            case ASCENDING_LABEL:
                return Sort.ASCENDING;
            case DESCENDING_LABEL:
                return Sort.DESCENDING;
            default:
                return Sort.ASCENDING;
        }
    }

    private String sortOrderToString(Sort sortOrder) {
        return sortOrder == Sort.ASCENDING ? ASCENDING_LABEL : DESCENDING_LABEL;
    }

    @Override
    public void onHiddenChanged(Player player, boolean isHidden) {
        // A toast is shown only when a player is being hidden; unhiding is silent.
        if (isHidden) {
            String hiddenMsg = Phrase.from(getActivity(), R.string.player_hidden)
                    .put("player_name", player.getName())
                    .format()
                    .toString();
            Toast.makeText(getActivity(), hiddenMsg, Toast.LENGTH_SHORT).show();
        }

        // The flag change is made between realm.d() and realm.e() on the fragment's realm, which
        // also owns the player the adapter passed in.
        realm.d();
        player.setHidden(isHidden);
        realm.e();

        // Re-running the filter moves the player at once: under "All", a newly hidden player
        // leaves the list, and under "Hidden", an unhidden one leaves it.
        applyFilters();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Saved on each stop.
        savePreferences();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement
        // PlayerSelectListener.
        this.listener = (PlayerSelectListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.listener = null;
    }

    @Override
    public void onDestroy() {
        // Closes the realm opened in onCreate; the RealmResults fields and the players in
        // filteredPlayers must not be read after this.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the stashed children of the view being destroyed, so onResume never re-adds them
        // into a newly created layout, before the bindings are released.
        mainLayoutViews.clear();
        unbinder.unbind();

        super.onDestroyView();
    }

    public interface PlayerSelectListener {
        void onPlayerSelected(String id);
    }
}
