/*
 * Asks the user to confirm releasing a player or staff member identified by the "id" argument, and
 * shows the compensation owed and when a release would be free. onCreateView looks the id up first
 * as a Player and then as a Candidate, and stores the match and the computed compensation in
 * fields. The release button's handler later uses those fields to delete the record and charge the
 * manager. The hosting activity must implement ReleaseListener to hear of confirmation or
 * cancellation, and the al instance obtained in onCreate is closed in onDestroy.
 */
package misc;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.phrase.Phrase;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import app.logging.Logger;
import debug.DebugDefaults;
import game.model.Candidate;
import game.model.Course;
import game.model.Manager;
import game.model.Player;
import gamestate.GameState;

import io.realm.al;

import java.util.HashMap;
import java.util.Map;

import utilities.AppUtils;

import views.FontTextView;

public class ReleaseFragment extends Fragment
{
    /**
     * Amount charged on release; it is computed in onCreateView and truncated to int for display,
     * analytics and the money deduction.
     */
    private float         compensation;
    private Player        player;
    private String        playerId;
    private al       realm;
    /**
     * Hosting activity, set in onAttach and cleared in onDetach.
     */
    private ReleaseListener listener;
    /**
     * Set by the first release click and cleared again in onResume.
     */
    private boolean         releasing;
    /**
     * Set only when the id matches no Player but does match a Candidate.
     */
    private Candidate       staffMember;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Precondition: the arguments must contain the "id" string, which
        // PlayerActivity.showMessage supplies.
        playerId = getArguments().getString("id");
        realm = al.p();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_release, container, false);

        player = realm.b(Player.class).a("id", playerId).c();

        TextView title = (TextView) view.findViewById(R.id.release_title_textview);
        TextView valueTextView = (TextView) view.findViewById(R.id.release_compensation_value);

        Button releaseButton = (Button) view.findViewById(R.id.release_release_button);
        releaseButton.setTypeface(MyApplication.Fonts.regularFont);

        Button cancelButton = (Button) view.findViewById(R.id.release_cancel_button);
        cancelButton.setTypeface(MyApplication.Fonts.regularFont);

        FontTextView freeTextView = (FontTextView) view.findViewById(R.id.release_compensationfree_text);

        String name;
        // A null player means the id belongs to a staff member or to no record at all.
        if (player == null)
        {
            staffMember = realm.b(Candidate.class).a("id", playerId).c();
            if (staffMember != null)
            {
                staffMember = realm.b(Candidate.class).a("id", playerId).c();
                name = staffMember.getName();
                // A staff member hired for zero or fewer weeks costs nothing to release.
                if (staffMember.getWeeksHired() <= 0)
                {
                    compensation = 0f;
                    Phrase.from(getActivity(), R.string.person_can_be_released_for_free)
                            .put("name", staffMember.getName())
                            .into(freeTextView);
                }
                else
                {
                    // Weeks hired are halved by integer division before multiplying: wages of 100
                    // with 5 weeks hired give 100 * 2 = 200.
                    compensation = staffMember.getWages() * (staffMember.getWeeksHired() / 2);
                    Phrase.fromPlural(getActivity(), R.plurals.person_can_be_released_for_free_in_weeks, staffMember.getWeeksHired())
                            .put("name", staffMember.getName())
                            .put("num_weeks", staffMember.getWeeksHired())
                            .into(freeTextView);
                }
            }
            else
            {
                // When neither a player nor a staff member matches, the release button is disabled
                // and compensation is not recomputed in this branch.
                releaseButton.setEnabled(false);
                name = "";
            }
        }
        else
        {
            name = player.getName();
            if (player.canBeReleasedForFree())
            {
                compensation = 0f;
                Phrase.from(getActivity(), R.string.person_can_be_released_for_free)
                        .put("name", player.getName())
                        .into(freeTextView);
            }
            else
            {
                int wagesToUse = player.getWages();
                Logger.logDebug("Release compensation for %s is %s. Last know wages are %s", player.getName(),
                        wagesToUse, player.getWagesChangeList().size() > 0 ? player.getWagesChangeList().b(0).getValue() : null);
                // When the current wages are zero and the wages change list is not empty, the
                // value from getWagesChangeList().b(0) is used instead.
                if(wagesToUse == 0 && player.getWagesChangeList().size() > 0)
                    wagesToUse = (int) player.getWagesChangeList().b(0).getValue();
                // Wages are scaled by the wages percent and multiplied by weeks hired: wages of
                // 1000 at 50 percent for 10 weeks give 1000 * 0.5 * 10 = 5000.
                compensation = wagesToUse * (player.getWagesPercent() / 100f) * player.getWeeksHired();
                // Integer division chooses the message: 110 weeks gives 2 years, while 40 weeks
                // gives 0 and falls through to the weeks wording.
                int numYears = player.getWeeksHired() / 52;

                if (numYears != 0)
                {
                    Phrase.fromPlural(getActivity(), R.plurals.person_can_be_released_for_free_in_years, numYears)
                            .put("name", player.getName())
                            .put("num_years", numYears)
                            .into(freeTextView);
                }
                else
                {
                    Phrase.fromPlural(getActivity(), R.plurals.person_can_be_released_for_free_in_weeks, player.getWeeksHired())
                            .put("name", player.getName())
                            .put("num_weeks", player.getWeeksHired())
                            .into(freeTextView);
                }
            }
        }

        Phrase.from(getActivity(), R.string.release_player_question)
                .put("name", name)
                .into(title);
        // The float compensation is truncated to int before it is formatted.
        valueTextView.setText(AppUtils.formatScaled((int) compensation));

        releaseButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Ignore repeated clicks once a release has started
                if (!releasing)
                {
                    releasing = true;

                    Manager manager = realm.b(Manager.class).c();
                    GameState gameState = realm.b(GameState.class).c();
                    realm.d();
                    if (player == null)
                    {
                        // If a course has this staff member assigned, it loses the assignment and
                        // its knowledge is reset to 10.0 before the staff record is deleted.
                        Course courseUsed = realm.b(Course.class).a("AssignedRep.id", staffMember.getId()).c();
                        if (courseUsed != null)
                        {
                            courseUsed.setAssignedRep(null);
                            courseUsed.setKnowledge(10.0);
                        }
                        staffMember.deleteFromRealm();
                    }
                    else
                    {

                        // Analytics are sent only when
                        // AppUtils.rollPercent(DebugDefaults.defaultScouts) returns true and the
                        // player is still valid. Their values are read before the player is
                        // deleted below.
                        if(AppUtils.rollPercent(DebugDefaults.defaultScouts))
                        {
                            if(player.isValid())
                            {
                                Map<String, String> analyticsKeyValues = new HashMap<>();
                                analyticsKeyValues.put("game_year", Integer.toString(gameState.getStartYear()));
                                analyticsKeyValues.put("player_ability", Integer.toString(player.getAbility()));
                                analyticsKeyValues.put("player_happiness", Integer.toString(player.getAverageHappiness()));
                                analyticsKeyValues.put("player_compensation", Integer.toString((int) compensation));
                                analyticsKeyValues.put("agent_money", Integer.toString(manager.getMoney()));
                                ((MyApplication) getActivity().getApplication()).trackEvent("event_releaseplayer", analyticsKeyValues);
                            }
                        }
                        // The player's related objects are deleted before the player itself.
                        player.deletePlayerObjects();
                        player.deleteFromRealm();
                    }
                    // Subtracts the truncated compensation, so a free release subtracts 0; no
                    // lower bound is applied here.
                    manager.setMoney(manager.getMoney() - (int) compensation);
                    realm.e();
                    // The listener is the hosting activity, and PlayerActivity responds by
                    // finishing.
                    listener.onReleaseConfirmed();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                listener.onReleaseCancelled();
            }
        });
        return view;

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Lets the release handler run again each time the fragment resumes.
        releasing = false;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onAttach(Activity activity)
    {

        super.onAttach(activity);

        // The hosting activity must implement ReleaseListener, or this cast throws
        // ClassCastException.
        listener = (ReleaseListener) activity;
    }

    @Override
    public void onDestroy()
    {
        // Closes the al instance obtained in onCreate before the superclass teardown runs.
        realm.close();
        super.onDestroy();
    }

    /**
     * Host callbacks: onReleaseConfirmed runs after the release handler has called realm.e(), and
     * onReleaseCancelled runs from the cancel button.
     */
    public interface ReleaseListener
    {
        void onReleaseConfirmed();

        void onReleaseCancelled();
    }
}
