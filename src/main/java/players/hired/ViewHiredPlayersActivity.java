/*
 * Shows the hired players in a list. The user can narrow the list with a filter spinner and order
 * it with a sort spinner and a direction toggle, and these choices are kept in shared preferences
 * across visits. onCreate binds views, opens Realm, restores the saved choices, then wires the
 * list clicks, spinners and toggle. onResume reloads the game state and hired players, shows an
 * empty-state layout when there are none, and calls refreshPlayers. Every change of filter or sort
 * goes through refreshPlayers, which rebuilds the shared players list and hands it to the adapter.
 * onStop saves the choices, and onDestroy closes the Realm that every query and the adapter use.
 */
package players.hired;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellatec.LocaleActivity;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import app.logging.Logger;
import game.model.Player;
import gamestate.BannerFragment;
import gamestate.GameState;
import gamestate.HomeScreenActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import players.PlayerActivity;

import scouting.ScoutingActivity;

import utilities.ItemClickSupport;
import utilities.SimpleSpinnerAdapter;

/**
 * Implements BannerListener so that a click on the banner fragment added in onCreate returns to
 * the home screen.
 */
public class ViewHiredPlayersActivity extends LocaleActivity implements BannerFragment.BannerListener {

    //Value types
    final String ascendingValue = "Ascending";
    /**
     * Both strings are constant expressions, so parseSortOrder can use them as switch labels. They
     * are the only values savePreferences writes for the sort order.
     */
    final String descendingValue = "Descending";
    //Preference types
    final String filterPrefKey = "com.sellatec.playerfilter";
    /**
     * Each key is prefixed with the value of realm.h() when it is read or written, so the stored
     * filter, sort and order are kept apart per prefix.
     */
    final String sortPrefKey = "com.sellatec.playersort";
    final String sortOrderPrefKey = "com.sellatec.playersortorder";
    @BindView(R.id.hiredplayerview_toolbar_layout)
    AppBarLayout toolbarLayout;
    @BindView(R.id.hiredplayerview_filter_spinner)
    Spinner filterSpinner;
    @BindView(R.id.hiredplayerview_filter_image)
    ImageView filterImage;
    @BindView(R.id.hiredplayerview_sort_spinner)
    Spinner sortSpinner;
    @BindView(R.id.hiredplayerview_sortorder_image)
    ImageView sortOrderImage;
    @BindView(R.id.hiredplayerview_sort_image)
    ImageView sortImage;
    @BindView(R.id.hiredplayer_playerlist_listview)
    RecyclerView playerListView;
    @BindView(R.id.hiredplayerview_noplayers_layout)
    RelativeLayout noPlayersLayout;
    @BindView(R.id.hiredplayerview_nofiltermatches_layout)
    RelativeLayout noMatchingPlayersLayout;
    @BindView(R.id.hiredplayerview_gotoscouting_button)
    Button goToScoutingButton;
    SharedPreferences preferences;
    /**
     * The same list instance is cleared and refilled by refreshPlayers, held by the adapter, and
     * indexed by list clicks.
     */
    ArrayList<Player> players;
    ArrayList<String> filterLabels;
    ArrayList<String> sortLabels;
    /**
     * Maps each internal filter key (used by filterQuery and stored in preferences) to its
     * localized label. The spinner listeners map a label back to its key by scanning this map's
     * values.
     */
    Map<String, String> filterValues;
    Map<String, String> sortValues;
    /**
     * On first run this is the empty string, which filterQuery handles through its default branch,
     * the same as "All".
     */
    private String filterKey;
    private String sortKey = "Name";
    private Sort sortOrder;
    /**
     * Index of the last opened player, kept across instance-state saves so the list can scroll
     * back to it.
     */
    private int lastPosition;
    private GameState gameState;
    private HiredPlayerViewAdapter adapter;
    private Realm realm;
    /**
     * Every filterQuery case starts from these results. onResume reassigns them on each resume.
     */
    private RealmResults<Player> hiredPlayers;

    public ViewHiredPlayersActivity() {
    }

    /**
     * Create an Intent to launch this Activity
     */
    public static Intent createIntent(Context context) {
        // Targets the ad-showing subclass, so callers of createIntent get that variant and not
        // this class.
        return new Intent(context, ViewHiredPlayersActivityFree.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hired_player_view);

        // Binding has to follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);

        realm = Realm.p();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Must run after realm and preferences are set, because it reads realm.h() and the
        // preferences. It must also run before the spinner selections and the sort-order icon
        // below, which read filterKey, sortKey and sortOrder.
        restorePreferences();

        BannerFragment bannerFragment = new BannerFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.hiredplayerview_banner_layout, bannerFragment).commit();

        // The position is read once and then removed from the bundle. With no saved state the list
        // starts at 0.
        if (savedInstanceState != null && savedInstanceState.containsKey("Last_Position")) {

            lastPosition = savedInstanceState.getInt("Last_Position");
            savedInstanceState.remove("Last_Position");
        } else {
            lastPosition = 0;
        }

        hiredPlayers = realm.b(Player.class).a("Hired", true).b();

        players = new ArrayList<>();
        // players is read when the click happens, so a click maps to the contents from the latest
        // refresh. Negative positions, such as RecyclerView's NO_POSITION of -1, are ignored.
        ItemClickSupport.getOrCreate(playerListView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position, View v) {
                if (position >= 0) {
                    openPlayer(players.get(position).getId(), position);
                }
            }
        });

        playerListView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        playerListView.setLayoutManager(layoutManager);

        filterValues = new HashMap<>();
        filterValues.put("All", getResources().getString(R.string.all));
        filterValues.put("Offers", getResources().getString(R.string.filter_offers));
        filterValues.put("Transfer_Filter", getResources().getString(R.string.transfer_offers));
        filterValues.put("Loan_Filter", getResources().getString(R.string.loan_offers));
        filterValues.put("Sponsor", getResources().getString(R.string.filter_sponsors));
        filterValues.put("Transfer_Listed", getResources().getString(R.string.transfer_listed));
        filterValues.put("Loan_Listed", getResources().getString(R.string.loan_listed));
        filterValues.put("Injured_Filter", getResources().getString(R.string.injury));

        filterLabels = new ArrayList<>();

        // Adding the labels one by one fixes the spinner order, whatever the HashMap's iteration
        // order is.
        filterLabels.add(filterValues.get("All"));
        filterLabels.add(filterValues.get("Transfer_Filter"));
        filterLabels.add(filterValues.get("Loan_Filter"));
        filterLabels.add(filterValues.get("Offers"));
        filterLabels.add(filterValues.get("Sponsor"));
        filterLabels.add(filterValues.get("Transfer_Listed"));
        filterLabels.add(filterValues.get("Loan_Listed"));
        filterLabels.add(filterValues.get("Injured_Filter"));

        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(filterLabels);

        filterSpinner.setAdapter(adapter);
        // The selection is set before the listener is attached.
        filterSpinner.setSelection(filterLabels.indexOf(filterValues.get(filterKey)), false);

        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                boolean matchFound = false;

                // Maps the chosen label back to its key and refreshes only when the key changes.
                // For example, picking the "Loan_Filter" label while filterKey is "All" sets
                // filterKey to "Loan_Filter" and refreshes. Reselecting the current label finds no
                // match and does nothing.
                for (String key : filterValues.keySet()) {
                    if (filterValues.get(key).equals(filterLabels.get(position)) && !(filterKey.equals(key))) {
                        filterKey = key;
                        matchFound = true;
                        break;
                    }
                }

                if (matchFound) {
                    refreshPlayers();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sortOrderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logDebug("Sort order changed");
                // Flips the direction, updates the icon to match, and re-sorts at once.
                sortOrder = sortOrder == Sort.DESCENDING ? Sort.ASCENDING : Sort.DESCENDING;
                sortOrderImage.setImageDrawable(getResources().getDrawable(sortOrder == Sort.DESCENDING ? R.drawable.ic_sort_desc : R.drawable.ic_sort_asc));
                refreshPlayers();
            }
        });

        // Sets the initial icon from the sortOrder that restorePreferences loaded.
        sortOrderImage.setImageDrawable(getResources().getDrawable(sortOrder == Sort.DESCENDING ? R.drawable.ic_sort_desc : R.drawable.ic_sort_asc));

        sortValues = new HashMap<>();
        sortValues.put("Ability", getResources().getString(R.string.ability));
        sortValues.put("Wages", getResources().getString(R.string.wage));
        sortValues.put("Age", getResources().getString(R.string.age));
        sortValues.put("Happiness", getResources().getString(R.string.happiness));
        sortValues.put("Name", getResources().getString(R.string.name));
        sortValues.put("ClubContractLength", getResources().getString(R.string.filter_expires));
        sortValues.put("Form", getResources().getString(R.string.form));
        sortValues.put("GamesPlayed", getResources().getString(R.string.games_played_abrv));
        sortValues.put("SquadStatus", getResources().getString(R.string.squad_status));

        sortLabels = new ArrayList<>();

        // The sort labels are ordered alphabetically by their localized text, ignoring case. So
        // unlike the filter list, their order can change with the language.
        sortLabels.addAll(sortValues.values());
        Collections.sort(sortLabels, String.CASE_INSENSITIVE_ORDER);

        SimpleSpinnerAdapter adapter1 = new SimpleSpinnerAdapter(sortLabels);

        sortSpinner.setAdapter(adapter1);
        sortSpinner.setSelection(sortLabels.indexOf(sortValues.get(sortKey)), false);

        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Logger.logDebug("Sort category selected");

                boolean matchFound = false;

                for (String key : sortValues.keySet()) {
                    // Uses the same label-to-key lookup as the filter spinner. A refresh happens
                    // only when sortKey actually changes.
                    if (sortValues.get(key).equals(sortLabels.get(position)) && !(sortKey.equals(key))) {
                        sortKey = key;
                        matchFound = true;
                        break;
                    }
                }

                if (matchFound) {
                    refreshPlayers();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.logDebug("On Resume");

        // Reloaded on each resume. The adapter gets gameState only when refreshPlayers first
        // creates it; later refreshes pass only the players.
        gameState = realm.b(GameState.class).c();

        hiredPlayers = realm.b(Player.class).a("Hired", true).b();

        // With no hired players, the list and toolbar are hidden and the no-players layout, with
        // its button to scouting, is shown.
        if (hiredPlayers.size() == 0) {
            playerListView.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.GONE);
            noMatchingPlayersLayout.setVisibility(View.GONE);
            noPlayersLayout.setVisibility(View.VISIBLE);

            goToScoutingButton.setTypeface(MyApplication.Fonts.regularFont);
            goToScoutingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToScouting();
                }
            });


        }

        // Runs even when there are no hired players, so the adapter still gets created and
        // attached.
        refreshPlayers();
    }

    private void refreshPlayers() {
        // Clearing first keeps repeated refreshes from piling up duplicates.
        players.clear();

        RealmQuery<Player> playerResults = filterQuery(filterKey);

        RealmResults<Player> queryResults;

        // sortOrder is read when each comparison runs, so it follows the current toggle. For
        // example, happiness 70 against 50 gives 20: ascending returns 20, so lhs sorts after rhs;
        // descending returns -20, so lhs comes first.
        final Comparator<Player> happinessComparator = new Comparator<Player>() {

            @Override
            public int compare(Player lhs, Player rhs) {

                int returnValue = 0;

                int difference = lhs.getAverageHappiness() - rhs.getAverageHappiness();

                returnValue = difference * (sortOrder == Sort.ASCENDING ? 1 : -1);

                return returnValue;
            }
        };

        // Compares squadStatus levels, with the sign flipped for descending, in the same way as
        // the happiness comparator.
        final Comparator<Player> squadStatusComparator = new Comparator<Player>() {
            @Override
            public int compare(Player lhs, Player rhs) {
                int returnValue = 0;

                int difference = lhs.getSquadStatusType().toLevel() - rhs.getSquadStatusType().toLevel();

                returnValue = difference * (sortOrder == Sort.ASCENDING ? 1 : -1);

                return returnValue;
            }
        };

        if (playerResults != null) {
            queryResults = playerResults.b();
        } else {
            queryResults = hiredPlayers.c().b();
        }

        // Happiness and SquadStatus are sorted in memory with the comparators above. Every other
        // key is passed with sortOrder to queryResults.a. Collections.sort is stable, so players
        // that tie keep their query order.
        if (sortKey.equals("Happiness")) {
            players.addAll(queryResults);

            Collections.sort(players, happinessComparator);
        } else if (sortKey.equals("SquadStatus")) {
            players.addAll(queryResults);

            Collections.sort(players, squadStatusComparator);
        } else {
            queryResults = queryResults.a(sortKey, sortOrder);
            players.addAll(queryResults);
        }

        // The adapter is created once around the shared players list. After that, setPlayers
        // passes in the refreshed list.
        if (adapter == null) {
            adapter = new HiredPlayerViewAdapter(this, players, gameState, realm);
        } else {
            adapter.setPlayers(players);
        }

        // The adapter is attached only once, so a refresh does not reset the RecyclerView's
        // adapter.
        if (playerListView.getAdapter() == null) {
            playerListView.setAdapter(adapter);
        }

        // The no-match layout is toggled only while the no-players layout is hidden, so the two
        // empty states never show together.
        if (noPlayersLayout.getVisibility() != View.VISIBLE) {
            noMatchingPlayersLayout.setVisibility(queryResults.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the position that openPlayer recorded, so onRestoreInstanceState can scroll back
        // to it.
        savedInstanceState.putInt("Last_Position", lastPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Android calls this after onStart on re-creation, by which point onCreate has bound
        // playerListView.
        if (playerListView != null) {
            playerListView.smoothScrollToPosition(lastPosition);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving in onStop keeps the choices even if the activity is killed later without
        // onDestroy.
        savePreferences();
    }

    /**
     * Determine the filters specified by the user and return the subset of players that match that filter.
     *
     * @param query Specifying what filters to execute
     * @return Subset of hired players that have the specified status
     */
    private RealmQuery<Player> filterQuery(String query) {

        RealmQuery<Player> results;

        // query must not be null, because a switch on a null String throws NullPointerException;
        // restorePreferences defaults to "" for this reason. "All", the empty string and any
        // unknown key all reach the default branch.
        switch (query) {
            case "Offers":
                results = hiredPlayers.c().a("Offers.Loan", true).a().a("Offers.Loan", false);
                break;
            case "Transfer_Filter":
                results = hiredPlayers.c().a("Offers.Loan", false);
                break;
            case "Loan_Filter":
                results = hiredPlayers.c().a("Offers.Loan", true);
                break;
            case "Sponsor":
                results = hiredPlayers.c()
                        .a("InterestedSponsors.Level", "Local").a()
                        .a("InterestedSponsors.Level", "Regional").a()
                        .a("InterestedSponsors.Level", "National").a()
                        .a("InterestedSponsors.Level", "International");
                break;
            case "Transfer_Listed":
                results = hiredPlayers.c().a("TransferListed", true);
                break;
            case "Loan_Listed":
                results = hiredPlayers.c().a("LoanListed", true);
                break;
            case "Injured_Filter":
                results = hiredPlayers.c().a("CurrentInjury");
                break;
            default:
                results = hiredPlayers.c().a("Hired", true);
                break;
        }

        return results;
    }

    /**
     * Translates the user settings for the sort order into Realm Sort options
     *
     * @param sortOrderString The sort order preference from Settings
     * @return A Realm-based sort option
     */
    private Sort parseSortOrder(String sortOrderString) {

        Sort returnValue;

        // Only "Descending" gives DESCENDING. "Ascending", and any other stored string, gives
        // ASCENDING.
        switch (sortOrderString) {
            case descendingValue:
                returnValue = Sort.DESCENDING;
                break;
            default:
                returnValue = Sort.ASCENDING;
                break;
        }

        return returnValue;
    }

    private String sortOrderToString(Sort sortOrder) {
        // The inverse of parseSortOrder, so a saved order reads back as the same Sort value.
        return sortOrder == Sort.ASCENDING ? ascendingValue : descendingValue;
    }

    private void restorePreferences() {

        String realmName = realm.h();

        // The defaults are an empty filter key, "Name" as the sort key, and ascending order.
        filterKey = preferences.getString(realmName + filterPrefKey, "");
        sortKey = preferences.getString(realmName + sortPrefKey, "Name");
        sortOrder = parseSortOrder(preferences.getString(realmName + sortOrderPrefKey, "Ascending"));

        Logger.logDebug("Loading filter value of %s", filterKey);
        Logger.logDebug("Loading sort value of %s", sortKey);
    }

    private void savePreferences() {

        String realmName = realm.h();

        SharedPreferences.Editor editor = preferences.edit();

        Logger.logDebug("saving filter value of %s", filterKey);
        Logger.logDebug("saving sort value of %s", sortKey);

        editor.putString(realmName + filterPrefKey, filterKey);
        editor.putString(realmName + sortPrefKey, sortKey);
        editor.putString(realmName + sortOrderPrefKey, sortOrderToString(sortOrder));
        // apply updates the in-memory preferences at once and writes them to disk asynchronously,
        // so onStop does not block.
        editor.apply();

    }

    public void openPlayer(String playerId, int position) {

        // Recorded before launching, so the saved instance state can bring the list back to this
        // player.
        lastPosition = position;

        Intent intent = new Intent(this, PlayerActivity.class);
        // NO_HISTORY keeps the player screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(PlayerActivity.PLAYER_ID_EXTRA, playerId);
        startActivity(intent);
    }

    private void goToScouting() {
        Intent intent = ScoutingActivity.createIntent(this);
        // CLEAR_TOP together with finish() removes this screen, so going back from scouting does
        // not return to the empty list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        intent.putExtra("LAUNCHED_BY_PLAYER", true);

        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // The Realm is closed before super.onDestroy. It is the same instance the adapter was
        // given, so nothing should use it after this.
        this.realm.close();
        super.onDestroy();
    }

    @Override
    public void onBannerClick() {
        // CLEAR_TOP brings back an existing home screen and removes the activities above it, not
        // stacking a new one.
        Intent intent = HomeScreenActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
