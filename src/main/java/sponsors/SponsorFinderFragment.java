/*
 * Shows a player's pending sponsorship offers and, once one is picked, signs it onto the player
 * and pays the manager an upfront commission. onCreateView finds the player from the "player_id"
 * argument. It then either lists the offers through SponsorViewAdapter, passing this fragment as
 * the select callback, or shows a fallback layout naming the player. The host activity must
 * implement PlayerEventListener, and the cancel buttons and a finished selection all call its
 * dismiss. The player field set in onCreateView is the object onSponsorSelected later changes.
 */
package sponsors;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.phrase.Phrase;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Manager;
import game.model.Player;
import game.model.Sponsorship;

import gamestate.GameState;

import io.realm.Realm;
import io.realm.aq;

import players.PlayerEventListener;
import players.PlayerHappinessCalculator;

import views.FontTextView;

public class SponsorFinderFragment extends Fragment implements SponsorViewAdapter.SponsorSelectListener {
    private Realm realm;
    private PlayerEventListener listener;
    private Player player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Realm obtained here serves both onCreateView and onSponsorSelected, and it stays
        // open until onDestroy closes it.
        realm = Realm.p();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View view;
        // Kept in a field so that the selection callback changes this same player object.
        player = realm.b(Player.class).a("id", bundle.getString("player_id")).c();
        GameState gameState = realm.b(GameState.class).c();
        aq<Sponsorship> sponsors = player.getInterestedSponsors();

        // With no offers, a message layout replaces the empty list; both layouts still give a
        // button that dismisses through the listener.
        if(sponsors.size() != 0) {
            view = inflater.inflate(R.layout.fragment_find_sponsors, container, false);
            ListView sponsorListView = (ListView) view.findViewById(R.id.sponsor_listview);
            sponsorListView.setAdapter(new SponsorViewAdapter(getActivity(), sponsors, this, gameState.getStartYear(), player));
            FontTextView sponsorPercentText = (FontTextView) view.findViewById(R.id.sponsor_sponsorpercent_text);
            Phrase.from(getActivity(), R.string.sponsorship_percent).
                    put("sponsor_translation", getActivity().getResources().getString(R.string.sponsorship)).
                    put("percent", player.getSponsorPercent()).
                    into(sponsorPercentText);
            Button cancelButton = (Button) view.findViewById(R.id.sponsor_cancel_button);
            cancelButton.setTypeface(MyApplication.Fonts.regularFont);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is set in onAttach and cleared in onDetach, so dismissal works only
                    // while the fragment is attached.
                    listener.dismiss();
                }
            });
        } else {
            view = inflater.inflate(R.layout.nothing_available_layout, container, false);
            TextView nothingAvailableText = (TextView) view.findViewById(R.id.nothingavailable_text);
            // putOptional lets the message text leave out the player_name placeholder without
            // Phrase throwing.
            Phrase.from(getActivity(), R.string.no_sponsors_available).
                    putOptional("player_name", player.getName()).
                    into(nothingAvailableText);
            Button nothingAvailableButton = (Button) view.findViewById(R.id.nothingavailable_button);
            nothingAvailableButton.setTypeface(MyApplication.Fonts.regularFont);
            nothingAvailableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.dismiss();
                }
            });
        }
        return view;
    }

    @Override
    public void onSponsorSelected(Sponsorship sponsor) {
        GameState gameState = realm.b(GameState.class).c();
        realm.d();
        player.setSponsor(sponsor);
        player.setSponsorValue(sponsor.getWeeklyValue());
        // Expiry is the last season covered: starting year 2020 with length 3 gives 2020 + 3 - 1 =
        // 2022, the same formula the adapter displays.
        player.setSponsorExpires(gameState.getStartYear() + sponsor.getLength() - 1);
        // Clearing the offers means this screen shows the fallback layout until new offers are
        // generated.
        player.getInterestedSponsors().clear();
        Manager manager = realm.b(Manager.class).c();
        // The commission is an integer percent of the upfront value, multiplied before dividing so
        // it truncates only once: 15% of 4300 gives 15 * 4300 / 100 = 645.
        int upfrontAgentCommission = player.getSponsorPercent() * sponsor.getUpfrontValue() / 100;
        manager.addMoney(upfrontAgentCommission);
        manager.setCareerEarnings(manager.getCareerEarnings() + upfrontAgentCommission);
        // Recomputed only after the sponsor fields are set, so whatever the calculator reads from
        // the player already includes the new deal.
        player.setMoneyHappiness(PlayerHappinessCalculator.calculateWageHappiness(player));
        realm.e();
        listener.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement PlayerEventListener.
        listener = (PlayerEventListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
