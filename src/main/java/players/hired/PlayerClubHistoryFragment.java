/*
 * Lists the clubs in one player's history, chosen by the "playerid" argument, and leaves out
 * records whose club is a free agent. It also titles the goals column by position. The realm field
 * comes from al.p() in onCreate and is closed in onDestroy, and the lookups in onCreateView rely
 * on that order.
 */
package players.hired;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.footballagentfree.R;

import clubs.ClubRecord;
import game.model.Player;
import gamestate.GameState;
import players.squad.Position;

import io.realm.al;

import java.util.ArrayList;

import views.FontBoldTextView;

public class PlayerClubHistoryFragment extends Fragment {

    private al realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = al.p();
    }
    
    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_player_club_history, container,
                false);

        ListView listView = (ListView) rootView.findViewById(R.id.playerhistory_list);
        Player player = realm.b(Player.class).a("id", getArguments().getString("playerid")).c();

        //Remove free agency
        ArrayList<ClubRecord> clubRecordList = new ArrayList<>();

        // Copies the kept records into a new list in the order getClubHistory() yields them. An
        // empty history, or one with only free-agent records, gives an empty adapter.
        for (ClubRecord clubrecord : player.getClubHistory()){
            if (!clubrecord.getClub().isFreeAgent()){
                clubRecordList.add(clubrecord);
            }
        }

        GameState gameState = realm.b(GameState.class).c();
        listView.setAdapter(new PlayerHistoryViewAdapter(clubRecordList, gameState));

        FontBoldTextView vGoals = (FontBoldTextView) rootView.findViewById(R.id.playerhistory_goalstitle_text);

        // Goalkeepers get the clean-sheet abbreviation as the column title; all other positions
        // get the goals abbreviation.
        if (Position.isGK(player.getPosition())){
            vGoals.setText(getActivity().getString(R.string.cleansheet_abrv));
        } else {
            vGoals.setText(getActivity().getString(R.string.goals_abrv));
        }

        return rootView;
    }
}
