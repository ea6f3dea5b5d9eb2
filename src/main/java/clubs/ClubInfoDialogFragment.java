/*
 * Shows a full-screen dialog about one club, found by name, with its league position, division,
 * nation flag, relationship icon, league and transfer histories, and the players marked Hired at
 * that club. showWithArguments packs the club name and a view-client flag into the arguments.
 * onCreateView inflates the layout and binds the fields, and onResume then queries the club, game
 * state, clients and transfers and fills each section, swapping an empty list for its no-info
 * text. Tapping a client opens that player only when the flag was set, and onDestroyView releases
 * the bindings.
 */
package clubs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.b.b.t;
import com.footballagentfree.R;

import game.model.Club;
import game.model.Player;
import gamestate.GameState;
import app.locale.Division;
import app.locale.Nation;
import io.realm.al;
import io.realm.aw;
import io.realm.bc;

import players.PlayerActivity;

import utilities.AppUtils;

import views.FontTextView;

public class ClubInfoDialogFragment extends DialogFragment {
    @BindView(R.id.clubinfodialog_clubposition_text)  FontTextView clubPositionText;
    @BindView(R.id.clubinfodialog_clubname_text)      FontTextView clubNameText;
    @BindView(R.id.clubinfodialog_clubleague_text)    FontTextView clubLeagueText;
    @BindView(R.id.clubinfodialog_clients_list)       ListView clientsList;
    @BindView(R.id.clubinfodialog_noclients_text)     FontTextView noClientsText;
    @BindView(R.id.clubinfodialog_clubrelationship_image)ImageView clubRelationshipImage;
    @BindView(R.id.clubinfodialog_leaguehistory_list) ListView leagueHistoryList;
    @BindView(R.id.clubinfodialog_leaguehistorynoinfo_text) FontTextView leagueNoInfoText;
    @BindView(R.id.clubinfodialog_transferhistory_list) ListView transferHistoryList;
    @BindView(R.id.clubinfodialog_transferhistorynoinfo_text) FontTextView transferNoInfoText;

    @BindView(R.id.clubinfodialog_clubnation_image)   ImageView flagImage;

    @BindView(R.id.clubinfodialog_clubdebug_layout)   LinearLayout clubDebugLayout;
    @BindView(R.id.clubinfodialog_clubdebugreputation_text)   FontTextView clubDebugReputationText;

    private Unbinder unbinder;

    /**
     * Uses the fixed tag clubdialog and leaves client rows unclickable.
     */
    public static void show(Club club, FragmentManager fragmentManager) {
        showWithArguments(club, fragmentManager, "clubdialog", false);
    }

    public static void showWithArguments(Club club, FragmentManager fragmentManager, String tag, boolean allowViewClient) {
        ClubInfoDialogFragment fragment = new ClubInfoDialogFragment();
        Bundle args = new Bundle();
        // Only the name travels in the arguments; onResume looks the club up again by this name,
        // so it must match the stored Name field.
        args.putString("club_name", club.getName());
        args.putBoolean("allow_view_client", allowViewClient);
        fragment.setArguments(args);

        fragment.show(fragmentManager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature has to run before the dialog gets its content, which is why the title bar
        // is removed here rather than after onCreateView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        al realm = al.p();

        final Club club = realm.b(Club.class).a("Name", getArguments().getString("club_name")).c();
        GameState gameState = realm.b(GameState.class).c();

        clubNameText.setText(club.getName());

        // The league position is shown only for clubs whose region is in the game; otherwise the
        // text is hidden rather than left blank.
        if (ClubNegotiations.isRegionInGame(club, gameState))
            clubPositionText.setText(AppUtils.withOrdinalSuffix(ClubLeagueUtils.getLeaguePosition(realm, club)));
        else
            clubPositionText.setVisibility(View.GONE);

        Division division = Division.divisionFromString(club.getDivision());

        clubLeagueText.setText(division.toLocalisedString());

        // Clients are players marked Hired whose club has this club's name.
        final aw<Player> clients = realm.b(Player.class).a("Hired", true).a("Club.Name", club.getName()).b();

        ClubNegotiations.showHandshakeIcon(getActivity(), club.getRelationship(), clubRelationshipImage);

        // League history needs both recorded entries and an in-game region; if either is missing,
        // the list is replaced by the no-info text.
        if (club.getLeagueHistory().size() > 0 && ClubNegotiations.isRegionInGame(club, gameState)) {
            ClubPositionHistoryAdapter adapter = new ClubPositionHistoryAdapter(club.getLeagueHistory());
            leagueHistoryList.setAdapter(adapter);
        } else {
            leagueHistoryList.setVisibility(View.GONE);
            leagueNoInfoText.setVisibility(View.VISIBLE);
        }

        if (club.getTransferHistory().size() > 0) {
            // Transfers are sorted by year, newest first, and the transfer adapter relies on this
            // order to show each year only once.
            aw<ClubTransfer> transfers = club.getTransferHistory().a("year", bc.DESCENDING);

            ClubTransferHistoryViewAdapter adapter = new ClubTransferHistoryViewAdapter(transfers, club);
            transferHistoryList.setAdapter(adapter);
        } else {
            transferHistoryList.setVisibility(View.GONE);
            transferNoInfoText.setVisibility(View.VISIBLE);
        }

        Nation clubNation = Nation.getNationForClub(club, gameState);
        t.a(getActivity()).a(clubNation.getFlagDrawable()).a(flagImage);

        if (clients.size() > 0) {
            // The list gets an adapter and a click listener only when there are clients; with
            // none, the empty-list text takes its place.
            ClubClientListViewAdapter adapter = new ClubClientListViewAdapter(getActivity(), clients, gameState);

            clientsList.setAdapter(adapter);
            clientsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the callers that allow viewing clients let a tap open one.
                    if (!getArguments().getBoolean("allow_view_client"))
                        return;
                    Intent intent = new Intent(getActivity(), PlayerActivity.class);

                    // With no history, the player screen is dropped once the user leaves it rather
                    // than staying in the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra(PlayerActivity.PLAYER_ID_EXTRA, clients.a(position).getId());

                    startActivity(intent);
                }
            });
        } else {
            clientsList.setVisibility(View.GONE);
            noClientsText.setVisibility(View.VISIBLE);
        }

        // The debug line reads the reputation followed by the computed team rating in parentheses.
        clubDebugReputationText.setText(AppUtils.intToString(club.getReputation()) + " (" + Integer.toString(ClubLeagueUtils.calculateTeamRating(realm, club)) + ")");

        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_club_info_dialog, container, false);

        // The unbinder kept here is what onDestroyView releases, so each created view is paired
        // with one unbind.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }
}
