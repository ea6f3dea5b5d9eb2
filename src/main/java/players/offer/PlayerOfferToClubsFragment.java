/*
 * Lets the user pick the clubs a player is offered to, for either a transfer or a loan, and saves
 * that choice on the player. onCreate loads the player and the offer kind from the arguments,
 * onCreateView builds the division list and wires the views, and onResume picks a starting
 * division and seeds selectedClubs with the player's existing offers. Choosing a spinner entry
 * rebuilds filteredClubs, and each selection change updates selectedClubs, the count text and the
 * adapter. selectedClubs spans all divisions, so submitOffers stores picks made under any filter.
 */
package players.offer;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import clubs.ClubNegotiations;
import clubs.ClubRecord;

import com.squareup.phrase.Phrase;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import app.locale.Division;

import app.logging.Logger;

import game.model.Club;
import game.model.Player;

import gamestate.GameConstants;
import gamestate.GameState;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import players.PlayerEventListener;

import utilities.SimpleSpinnerAdapter;

import views.FontTextView;

public class PlayerOfferToClubsFragment extends Fragment
        implements OfferToClubsAdapter.ClubSelectionListener {

    /**
     * Obtained in onCreate and closed in onDestroy; every query and write here goes through it.
     */
    Realm realm;
    PlayerEventListener listener;
    Player player;
    @BindView(R.id.offertoclubs_cancel_button)
    Button cancelButton;
    @BindView(R.id.offertoclubs_clublist_listview)
    RecyclerView clubList;
    @BindView(R.id.offertoclubs_numselected_text)
    FontTextView clubsSelectedText;
    /**
     * Shared with the adapter by reference through updateClubs and kept across division changes,
     * so picks from several divisions add up.
     */
    ArrayList<Club> selectedClubs;
    @BindView(R.id.offertoclubs_filter_spinner)
    Spinner divisionFilterSpinner;
    RealmResults<Club> clubs;
    RealmResults<Club> filteredClubs;
    OfferToClubsAdapter adapter;
    /**
     * divisionNames and divisions are parallel lists, so one spinner position indexes both.
     */
    ArrayList<String> divisionNames;
    ArrayList<Division> divisions;
    /**
     * True for a transfer offer, false for a loan; it picks which offered-clubs list is read and
     * written.
     */
    boolean isTransfer;
    private Unbinder unbinder;
    @BindView(R.id.offertoclubs_offer_button)
    Button offerButton;
    @BindView(R.id.offertoclubs_relationship_text)
    FontTextView relationshipEffectText;
    @BindView(R.id.offertoclubs_selectall_checkbox)
    CheckBox selectAllCheckbox;

    public PlayerOfferToClubsFragment() {
        // Required empty public constructor.
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     *
     * @param playerId id of the player
     * @param transfer whether the offer is a transfer rather than a loan
     * @return A new instance of PlayerOfferToClubsFragment.
     */
    public static PlayerOfferToClubsFragment newInstance(String playerId, boolean transfer) {
        // Both values go into the argument bundle so that onCreate can read them back.
        PlayerOfferToClubsFragment fragment = new PlayerOfferToClubsFragment();
        Bundle args = new Bundle();
        args.putString("player_id", playerId);
        args.putBoolean("is_transfer", transfer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.p();
        if (getArguments() != null) {
            player = realm.b(Player.class).a("id",
                    getArguments().getString("player_id")).c();
            isTransfer = getArguments().getBoolean("is_transfer");
        }
        selectedClubs = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment.
        View v = inflater.inflate(R.layout.fragment_player_offer_to_clubs, container, false);
        // Must run before any view field is used; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dismiss();
            }
        });

        offerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOffers();
            }
        });

        offerButton.setTypeface(MyApplication.Fonts.regularFont);
        cancelButton.setTypeface(MyApplication.Fonts.regularFont);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        clubList.setLayoutManager(layoutManager);

        // clubs is the base result that filterByDivision starts from.
        clubs = realm.b(Club.class)
                .b();

        divisionNames = new ArrayList<>();
        divisions = new ArrayList<>();

        // Divisions come first from the game's country, then from every non-free-agent club, so a
        // division that exists only on clubs still gets an entry. Entries are deduplicated by
        // localised name and empty names are skipped, so two divisions with the same label give
        // one entry, the first one seen.
        GameState gs = realm.b(GameState.class).c();
        for (Division d : gs.getCountry().getDivisions()) {
            String divisionName = d.toLocalisedString();
            if (!divisionNames.contains(divisionName) && divisionName.length() != 0) {
                divisionNames.add(divisionName);
                divisions.add(d);
            }
        }

        for (Club c : clubs) {
            if (c.isFreeAgent()) {
                continue;
            }
            Division d = Division.divisionFromString(c.getDivision());
            String divisionName = d.toLocalisedString();
            if (!divisionNames.contains(divisionName) && divisionName.length() != 0) {
                divisionNames.add(divisionName);
                divisions.add(d);
            }
        }

        SimpleSpinnerAdapter divisionFilterSpinnerAdapter =
                new SimpleSpinnerAdapter(divisionNames);

        divisionFilterSpinner.setAdapter(divisionFilterSpinnerAdapter);
        // Choosing a division re-filters the list. The adapter is attached to the RecyclerView
        // only on the first selection, so the list stays empty until a division is chosen.
        divisionFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Division d = divisions.get(position);
                filterByDivision(d.toString());
                if (clubList.getAdapter() == null) {
                    clubList.setAdapter(adapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // filterByDivision calls updateClubs on this adapter, so it must exist before the
        // spinner's first selection is handled.
        adapter = new OfferToClubsAdapter(clubs, player, this);


        // The warning appears only for a transfer of a player who is at a club and not
        // transfer-listed; its text names the club returned by ClubNegotiations.getEffectiveClub.
        if (!player.isFreeAgent() && !player.isTransferListed() && isTransfer) {
            Phrase
                    .from(getActivity(), R.string.offertoclubs_relationshipeffect)
                    .put("club_name", ClubNegotiations.getEffectiveClub(player).getName())
                    .into(relationshipEffectText);

            relationshipEffectText.setTextColor(Color.parseColor("#e50000"));
        }

        selectAllCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any club in the current division is selected, the tap deselects every club in
                // that division. Otherwise it selects each club the adapter would show as
                // available: relationship at least maxSquadSize and not the player's club. Clubs
                // in other divisions are left as they are.
                boolean atLeastOneSelected = false;
                for (Club c : filteredClubs) {
                    if (selectedClubs.contains(c)) {
                        atLeastOneSelected = true;
                        break;
                    }
                }
                if (atLeastOneSelected) { // One or more clubs selected, so deselect all
                    for (Club c : filteredClubs) {
                        onClubSelectionChanged(c, false, true);
                    }
                } else { // Select all available clubs
                    for (Club c : filteredClubs) {
                        if (c.getRelationship() >= GameConstants.maxSquadSize
                                && !c.isEqualTo(player.getClub())) {
                            onClubSelectionChanged(c, true, true);
                        }
                    }
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The starting division is that of the player's current club. If it is not in the list,
        // only the first non-free-agent club in the club history is tried, and index 0 is the last
        // resort.
        String divisionString = player.getClub().getDivision();
        int index = divisions.indexOf(Division.divisionFromString(divisionString));

        if (index < 0) {
            for (ClubRecord cr : player.getClubHistory()) {
                Club c = cr.getClub();
                if (c.isFreeAgent()) {
                    continue;
                }
                index = divisions.indexOf(Division.divisionFromString(c.getDivision()));
                break;
            }
        }

        if (index < 0) {
            index = 0;
        }
        divisionFilterSpinner.setSelection(index);
        Logger.logDebug("Selected division index is %s", index);

        // Find clubs currently offered a contract offer.
        for (Club c : isTransfer ? player.getClubsOfferedForTransfer() : player.getClubsOfferedForLoan()) {
            if (!selectedClubs.contains(c)) {
                selectedClubs.add(c);
            }
        }

        updateSelectedCount();
    }

    private void filterByDivision(String division) {
        Logger.logDebug("Filtering club list for division %s", division);
        // Rebuilds filteredClubs from clubs using the division string and the Points and Name
        // keys, then hands it and the shared selection to the adapter.
        filteredClubs = clubs.c()
                .a("Division", division)
                .a("Points", Sort.DESCENDING, "Name", Sort.ASCENDING);
        adapter.updateClubs(filteredClubs, selectedClubs);
    }

    @Override
    public void onDestroyView() {
        // Clears the view fields bound in onCreateView; a second call would throw.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PlayerEventListener, which receives the dismiss calls from
        // cancel and submit.
        if (context instanceof PlayerEventListener) {
            listener = (PlayerEventListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Sets the listener for callers of the Activity overload; a host that does not implement
        // PlayerEventListener fails here with a ClassCastException.
        listener = (PlayerEventListener) activity;
    }

    @Override
    public void onClubSelectionChanged(Club club, boolean selected, boolean selectingAll) {
        // Adding is guarded against duplicates, and a deselect removes the club from the list.
        if (selected && !selectedClubs.contains(club)) {
            selectedClubs.add(club);
        } else {
            selectedClubs.remove(club);
        }

        updateSelectedCount();
        // Re-binds the current division's rows so that checkbox states follow selectedClubs.
        adapter.updateClubs(filteredClubs, selectedClubs);
    }

    private void submitOffers() {
        realm.d();
        if (isTransfer) { // The user has offered a transfer.
            // The stored list for the chosen kind is cleared and refilled from selectedClubs, so
            // clubs the user unticked lose their offer; the other kind's list is left unchanged.
            player.getClubsOfferedForTransfer().clear();
        } else { // The user has offered a loan.
            player.getClubsOfferedForLoan().clear();
        }
        for (Club c : selectedClubs) {
            Logger.logDebug(c.getName());
            if (isTransfer) {
                player.getClubsOfferedForTransfer().a(c);
            } else {
                player.getClubsOfferedForLoan().a(c);
            }
        }
        realm.e();

        // Closes the screen through the host once the write step has finished.
        listener.dismiss();
    }

    private void updateSelectedCount() {
        // The plural form is picked by the count and the same count fills the num placeholder:
        // with 3 clubs selected, the form for 3 is used and 3 is inserted.
        Phrase.fromPlural(
                getActivity(),
                R.plurals.offertoclubs_numselected,
                selectedClubs.size())
                .put("num", selectedClubs.size())
                .into(clubsSelectedText);
    }
}
