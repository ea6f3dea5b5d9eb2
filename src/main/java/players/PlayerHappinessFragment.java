/*
 * Shows four happiness values of one player as bar charts. onCreate obtains realm and reads the
 * Player named by the "playerid" argument. onCreateView binds the charts, and each onResume copies
 * the club, agent, game-time and money happiness into them. View bindings are released in
 * onDestroyView and realm is closed in onDestroy, so the player is read only while realm is open.
 */
package players;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.footballagentfree.R;

import game.model.Player;

import io.realm.al;

import views.SimpleBarChart;

public class PlayerHappinessFragment extends Fragment {

    private Unbinder unbinder;

    al realm;
    Player player;

    @BindView(R.id.playerhappiness_club_chart)
    SimpleBarChart playerhappinessClubChart;
    @BindView(R.id.playerhappiness_agent_chart)
    SimpleBarChart playerhappinessAgentText;
    @BindView(R.id.playerhappiness_gametime_chart)
    SimpleBarChart playerhappinessGametimeText;
    @BindView(R.id.playerhappiness_money_chart)
    SimpleBarChart playerhappinessMoneyText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = al.p();
        // The player is fetched only here, not again when the view is recreated, so every resume
        // reads from this same object.
        player = realm.b(Player.class).a("id", getArguments().getString("playerid")).c();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_happiness, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are set on each resume rather than once at creation, so the charts reflect the
        // player's current values whenever the fragment returns.
        playerhappinessClubChart.setValue(player.getClubHappiness());

        playerhappinessAgentText.setValue(player.getAgentHappiness());

        playerhappinessGametimeText.setValue(player.getGameTimeHappiness());

        playerhappinessMoneyText.setValue(player.getMoneyHappiness());
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // This nulls the chart fields bound in onCreateView. onResume runs only while a view
        // exists, so the fields are bound again before their next use.
        unbinder.unbind();
        super.onDestroyView();
    }
}
