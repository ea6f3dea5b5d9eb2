/*
 * Runs the contract negotiation screen for one player. onCreate reads the player and game state
 * and restores the saved thresholds and retry count. onCreateView tops up the player's season
 * stats and rolls fresh thresholds and retries when none are saved, then wires the percent pickers
 * and buttons. Each offer is judged against those thresholds: a rejection costs one retry and at
 * zero the player refuses further talks, while an acceptance marks the player hired, records
 * history and reports to the host activity through NegotiationListener. The realm opened in
 * onCreate is shared by every method and closed in onDestroy.
 */
package players.negotiations;

import app.agency.AgentFinance;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import clubs.ClubLeagueUtils;
import clubs.ClubRecord;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import debug.DebugDefaults;

import game.model.Manager;
import game.model.Player;
import game.model.ValueSnapshot;

import gamestate.GameConstants;
import gamestate.GameState;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import players.PlayerInfoFragment;
import players.squad.Position;
import players.PlayerHappinessCalculator;
import players.PlayerCalculations;

import utilities.AppUtils;

import views.CustomNumberPicker;
import views.FontTextView;

/**
 * The host activity must implement NegotiationListener, since onAttach casts it, and the
 * fragment's arguments must carry a "playerid" string, which is also passed on unchanged to the
 * embedded PlayerInfoFragment.
 */
public class PlayerNegotiationFragment extends Fragment {

    // Interface
    public interface NegotiationListener {
        /**
         * modified is true after an accepted offer has been written to the player and false on
         * cancel; rejected offers never call this.
         */
        void onNegotiationResult(String playerId, boolean modified);
    }

    // Binding
    private Unbinder binding;
    /**
     * These view fields are set by PlayerNegotiationFragmentBinding when ButterKnife.bind runs in
     * onCreateView and set back to null by unbind in onDestroyView, so they are usable only
     * between those two calls.
     */
    @BindView(R.id.playernegotiation_dialogue_textview) FontTextView dialogueTextView;
    @BindView(R.id.playernegotiation_wages_picker) CustomNumberPicker wagesPicker;
    @BindView(R.id.playernegotiation_sponsors_picker) CustomNumberPicker sponsorsPicker;
    @BindView(R.id.playernegotiation_cancel_button) Button cancelButton;
    @BindView(R.id.playernegotiation_makeoffer_button) Button makeOfferButton;
    @BindView(R.id.playernegotiation_minlengthdecrease_button) ImageButton decreaseMinLengthButton;
    @BindView(R.id.playernegotiation_minlengthvalue_text) FontTextView minLengthText;
    @BindView(R.id.playernegotiation_minlengthincrease_button) ImageButton increaseMinLengthButton;
    @BindView(R.id.playernegotitation_year_text) FontTextView yearText;

    // Data
    private Player player;
    private GameState gameState;

    // Listener
    private NegotiationListener listener;

    // State of negotiation
    private int wageThreshold;
    /**
     * With wageThreshold above, these hold the percent thresholds offers are tested against and
     * the rejections left; they persist on the player so a reopened screen resumes the same
     * negotiation, and a zero in any of them makes onCreateView roll new values.
     */
    private int sponsorThreshold;
    private int retries;

    /**
     * Contract length in years, starting at 2; onClick keeps it within 1..10 only by hiding the
     * button at each end.
     */
    private int minLengthYears = 2;

    /**
     * Opened in onCreate and closed in onDestroy; player and gameState come from it and every
     * write in this fragment goes through it.
     */
    private Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.p();
        player = realm.b(Player.class).a("id", getArguments().getString("playerid")).c();
        gameState = realm.b(GameState.class).c();

        // Load saved state - the first time this fragment is launched these will be zeroed
        wageThreshold = player.getWageThreshold();
        sponsorThreshold = player.getSponsorThreshold();
        retries = player.getRetries();
    }

    /**
     * When first-team plus reserve games fall short of the non-special rounds counted for the
     * club's division, each missing game is simulated and the new totals, goalkeeper clean sheets
     * and three happiness values are stored. Example: 10 rounds counted, 6 + 2 recorded, so 2
     * games are simulated. When the recorded games already reach the count, nothing is written.
     */
    void updateSeasonStats() {
        int gamesPlayed;
        int gamesInDivision = ClubLeagueUtils.countNonSpecialRounds(gameState.getWeek() - 1, player.getClub().getDivision(), gameState);

        if (player.getGamesPlayed() + player.getReserveGamesPlayed() < gamesInDivision) {
            realm.d();

            // The chance is computed once from the stored player before the loop, so every
            // simulated game in this call uses the same value.
            int playChance = PlayerCalculations.getPlayingChance(player);

            gamesPlayed = player.getGamesPlayed();
            int reserveGamesPlayed = player.getReserveGamesPlayed();
            int goalsScored = player.getGoalsScored();
            int form = player.getForm();

            int gamesToSimulate = gamesInDivision - player.getGamesPlayed() - player.getReserveGamesPlayed();

            for (int i = 0; i < gamesToSimulate; i++) {
                if (AppUtils.rollPercent(playChance)) {
                    gamesPlayed += 1;
                    goalsScored += PlayerCalculations.calculateGoalChances(player);
                    int prevForm = form;
                    // Weighted blend of two parts old form to one part new; when old form is 0 the
                    // divisor is 1, so the first game takes the new value outright. Example: 0
                    // then 60 gives 60; 60 then 30 gives (120 + 30) / 3 = 50.
                    form = (form * 2 + PlayerCalculations.calculateForm(player)) / (prevForm == 0 ? 1 : 3);
                } else {
                    reserveGamesPlayed += 1;
                }
            }

            player.setGamesPlayed(gamesPlayed);
            player.setReserveGamesPlayed(reserveGamesPlayed);
            player.setGoalsScored(goalsScored);
            player.setForm(form);

            if (player.getPosition().equals(Position.GK.toString())) {
                int gkBonus = PlayerCalculations.getGoalkeeperBonus(player);
                // Clean sheets are recomputed from the whole first-team count rather than added
                // to, with integer division: 20 games and a bonus of 35 give 20 * 35 / 100 = 7.
                int cleanSheets = gamesPlayed * gkBonus / 100;
                player.setCleanSheets(cleanSheets);
            }

            // Runs after the stats are set, so any use of them by the happiness calculators sees
            // the new totals.
            player.setClubHappiness(PlayerHappinessCalculator.calculateClubHappiness(player, realm, gameState));
            player.setMoneyHappiness(PlayerHappinessCalculator.calculateWageHappiness(player));
            player.setGameTimeHappiness(PlayerHappinessCalculator.calculateGameTimeHappiness(player));

            realm.e();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_negotiation, container, false);
        binding = ButterKnife.bind(this, view);

        PlayerInfoFragment fragment = new PlayerInfoFragment();
        fragment.setArguments(getArguments());
        getFragmentManager().beginTransaction().replace(R.id.scouting_top_container, fragment).commit();

        Manager manager = realm.b(Manager.class).c();

        int totalAbility = AgentFinance.totalAbility(realm);

        int abilityThreshold = totalAbility + 10;
        int playerAbility = player.getAbility();
        // Positive margin means the player sits below total ability plus 10; larger margins add
        // more to the thresholds and allow more retries below. Example: total 50 and ability 45
        // give 60 - 45 = 15.
        int playerMargin = abilityThreshold - playerAbility;

        // Update game stats if game has progressed past last user's games
        updateSeasonStats();

        // A zero in any field means no saved negotiation: first visit, or a player who ran out of
        // retries, which zeroes all three. Example: ability 30 gives base 6, margin 15 adds
        // nextInt(4) + 3, so each threshold ends at 9..12 and retries is 6.
        if (wageThreshold == 0 || sponsorThreshold == 0 || retries == 0) {
            // Initialize main state of negotiations
            if (playerAbility < 15) {
                wageThreshold = 10;
                sponsorThreshold = 10;
            } else if (playerAbility < 25) {
                wageThreshold = 8;
                sponsorThreshold = 8;
            } else if (playerAbility < 40) {
                wageThreshold = 6;
                sponsorThreshold = 6;
            } else if (playerAbility < 50) {
                wageThreshold = 4;
                sponsorThreshold = 4;
            } else {
                wageThreshold = 3;
                sponsorThreshold = 3;
            }

            // The last branch, margin -10 or less (ability at least 20 above total ability), adds
            // only 0 or 1 and allows 2 retries.
            if (playerMargin > 40) {
                wageThreshold += AppUtils.random.nextInt(8) + 5;
                sponsorThreshold += AppUtils.random.nextInt(8) + 5;
                retries = 7;
            } else if (playerMargin > 20) {
                wageThreshold += AppUtils.random.nextInt(4) + 5;
                sponsorThreshold += AppUtils.random.nextInt(4) + 5;
                retries = 7;
            } else if (playerMargin > 10) {
                wageThreshold += AppUtils.random.nextInt(4) + 3;
                sponsorThreshold += AppUtils.random.nextInt(4) + 3;
                retries = 6;
            } else if (playerMargin > 0) {
                wageThreshold += AppUtils.random.nextInt(4) + 2;
                sponsorThreshold += AppUtils.random.nextInt(4) + 2;
                retries = 4;
            } else if (playerMargin > -10) {
                wageThreshold += AppUtils.random.nextInt(4) + 1;
                sponsorThreshold += AppUtils.random.nextInt(4) + 1;
                retries = 3;
            } else {
                wageThreshold += AppUtils.random.nextInt(2);
                sponsorThreshold += AppUtils.random.nextInt(2);
                retries = 2;
            }
        }

        // Only the thresholds are saved here; retries reaches the player only when an offer is
        // rejected.
        realm.d();
        player.setSponsorThreshold(sponsorThreshold);
        player.setWageThreshold(wageThreshold);
        realm.e();

        // Create labels for negotiation range
        List<String> percentList = new ArrayList<>();
        // Labels "0 %" through "30 %" match picker values 0..30 by index, so getValue() reads
        // directly as the percent shown.
        for (int i = 0; i <= 30; i += 1) {
            percentList.add(Integer.toString(i) + " %");
        }
        String[] percentLabels = percentList.toArray(new String[percentList.size()]);

        wagesPicker.setMaxValue(30);
        wagesPicker.setMinValue(0);
        // Both pickers open at 5 % and stop at 0 and 30 instead of wrapping.
        wagesPicker.setValue(5);
        wagesPicker.setDisplayedValues(percentLabels);
        wagesPicker.setWrapSelectorWheel(false);

        sponsorsPicker.setMaxValue(30);
        sponsorsPicker.setMinValue(0);
        sponsorsPicker.setValue(5);
        sponsorsPicker.setDisplayedValues(percentLabels);
        sponsorsPicker.setWrapSelectorWheel(false);

        // The offer handler parses this text back to an int, so it must stay a plain number.
        minLengthText.setText(AppUtils.intToString(minLengthYears));

        makeOfferButton.setTypeface(MyApplication.Fonts.regularFont);

        dialogueTextView.setMovementMethod(new ScrollingMovementMethod());

        // A player who ran out of retries earlier sees the refusal and cannot be sent offers.
        if (player.isPissed()) {
            makeOfferButton.setEnabled(false);
            makeOfferButton.setTextColor(getActivity().getResources().getColor(R.color.disabled_text));
            dialogueTextView.setText(R.string.not_interested_in_further_talks);
        } else {
            dialogueTextView.setText(PlayerCalculations.getNegotiationReply(realm, player, manager, getActivity()));
        }

        // Runs after the isPissed branch, so its message replaces either earlier text. Example:
        // total ability 30 and player 50 gives 20 > 15 with 50 > 16, so offers are disabled.
        if (playerAbility - AgentFinance.totalAbility(realm) > 15 && playerAbility > 16) {
            makeOfferButton.setEnabled(false);
            makeOfferButton.setTextColor(getActivity().getResources().getColor(R.color.disabled_text));
            dialogueTextView.setText(R.string.negotiation_cant_help_my_career);
        }

        makeOfferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int minLengthWeeks = Integer.parseInt(minLengthText.getText().toString());
                int baseSalary = PlayerCalculations.getSalaryFromLevel(minLengthWeeks);
                // The percent thresholds are scaled by the base salary for the chosen length: base
                // 200 and threshold 9 give 200 * 9 / 100 = 18.
                int minWages = baseSalary * wageThreshold / 100;
                int minSponsors = baseSalary * sponsorThreshold / 100;

                // An offer where either percent reaches its minimum is rejected and costs a retry;
                // only offers below both minimums fall through to acceptance.
                if (wagesPicker.getValue() >= minWages || sponsorsPicker.getValue() >= minSponsors) {
                    int sponsorPercent = sponsorsPicker.getValue();
                    int wagePercent = wagesPicker.getValue();

                    // The message depends on the raw thresholds: if either percent reaches its
                    // threshold the sponsorship or wage reply is shown, chosen by whether the
                    // sponsor percent exceeds minSponsors, otherwise the length reply.
                    if (sponsorPercent >= sponsorThreshold || wagePercent >= wageThreshold) {
                        if (sponsorPercent > minSponsors) {
                            flashDialogue(PlayerCalculations.getSponsorshipRejectionMessage(getActivity()));
                        } else {
                            flashDialogue(PlayerCalculations.getWageRejectionMessage(getActivity()));
                        }

                        // Each rejection decrements and saves retries; at 0 the player is marked
                        // pissed, the saved thresholds and retries are zeroed, the refusal is
                        // shown and the button disabled. The early return skips the acceptance
                        // code.
                        retries -= 1;
                        realm.d();
                        player.setRetries(retries);
                        if (retries == 0) {
                            player.setPissed(true);
                            player.setSponsorThreshold(0);
                            player.setWageThreshold(0);
                            player.setRetries(0);
                            dialogueTextView.setText(R.string.not_interested_in_further_talks);
                            makeOfferButton.setEnabled(false);
                        }
                        realm.e();
                        return;
                    } else {
                        flashDialogue(PlayerCalculations.getLengthRejectionMessage(getActivity()));
                        retries -= 1;
                        realm.d();
                        player.setRetries(retries);
                        if (retries == 0) {
                            player.setPissed(true);
                            player.setSponsorThreshold(0);
                            player.setWageThreshold(0);
                            player.setRetries(0);
                            dialogueTextView.setText(R.string.not_interested_in_further_talks);
                            makeOfferButton.setEnabled(false);
                        }
                        realm.e();

                        return;
                    }
                }

                // Analytics event for the accepted offer
                Map<String, String> events = new HashMap<>();
                // The *_threshold keys carry the scaled minimums, not wageThreshold or
                // sponsorThreshold.
                events.put("game_year", Integer.toString(gameState.getYear()));
                events.put("player_ability", Integer.toString(player.getAbility()));
                events.put("wage_percent", Integer.toString(wagesPicker.getValue()));
                events.put("wage_threshold", Integer.toString(minWages));
                events.put("sponsor_percent", Integer.toString(sponsorsPicker.getValue()));
                events.put("sponsor_threshold", Integer.toString(minSponsors));
                events.put("contract_length", Integer.toString(minLengthWeeks));

                // The event is sent only when AppUtils.rollPercent succeeds for
                // DebugDefaults.defaultClubs, so not every acceptance is tracked.
                if (AppUtils.rollPercent(DebugDefaults.defaultClubs)) {
                    MyApplication application = (MyApplication) getActivity().getApplication();
                    application.trackEvent("event_playerneg_accepted", events);
                }

                realm.d();
                player.setHired(true);
                player.setWagesPercent(wagesPicker.getValue());
                player.setSponsorPercent(sponsorsPicker.getValue());
                // Agent happiness rises by 40, clamped to 1..100: 75 becomes 100.
                player.setAgentHappiness(AppUtils.clampToRange(player.getAgentHappiness() + 40, 1, 100));
                // The chosen year count times 52: 3 years gives 156 weeks.
                player.setWeeksHired(minLengthWeeks * 52);
                player.setDebtConcernWeeks(GameConstants.unlimitedValue);

                // The snapshot carries this week, the start year and the wages as they stand after
                // the writes above.
                ValueSnapshot wagesWatchdogValue = realm.a(ValueSnapshot.class);
                wagesWatchdogValue.setGameWeek(gameState.getWeek());
                wagesWatchdogValue.setYear(gameState.getStartYear());
                wagesWatchdogValue.setValue(player.getWages());
                player.getWagesChangeList().a(0, wagesWatchdogValue);

                ClubRecord clubRecord = realm.a(ClubRecord.class);
                clubRecord.setClub(player.getClub());
                clubRecord.setReputation(gameState.getStartYear());
                clubRecord.setClubName(player.getClub().getDivision());
                clubRecord.setRank(player.getForm());
                clubRecord.setBudget(player.getGamesPlayed());
                clubRecord.setFans(player.isGoalkeeper() ? player.getCleanSheets() : player.getGoalsScored());
                player.getClubHistory().a(0, clubRecord);

                // The season counters are cleared only when the week is past
                // gameState.getTeamId(), after their values were copied into the club record
                // above.
                if (gameState.getWeek() > gameState.getTeamId()) {
                    player.setGamesPlayed(0);
                    player.setReserveGamesPlayed(0);
                    player.setMinutesPlayed(0);
                    player.setCleanSheets(0);
                    player.setGoalsScored(0);
                    player.setAssists(0);
                }

                // The club relationship rises by GameConstants.minMoraleStep, clamped by
                // clampPercent.
                player.getClub().setRelationship(AppUtils.clampPercent(player.getClub().getRelationship() + GameConstants.minMoraleStep));

                realm.e();

                // Called after every write for the accepted offer, so the host sees the hired
                // player.
                listener.onNegotiationResult(player.getId(), true);
            }
        });

        cancelButton.setTypeface(MyApplication.Fonts.regularFont);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the saved thresholds and retries untouched, so reopening resumes
                // the same negotiation.
                listener.onNegotiationResult(player.getId(), false);
            }
        });

        return view;
    }

    /**
     * Shows a rejection message on a red background and restores the normal background 200 ms
     * later on the main thread. Padding is read and reapplied around each setBackgroundResource
     * because setting a background can replace padding with the drawable's own.
     */
    private void flashDialogue(String message) {
        int oldPadding0 = dialogueTextView.getPaddingLeft();
        int oldPadding1 = dialogueTextView.getPaddingTop();
        int oldPadding2 = dialogueTextView.getPaddingRight();
        int oldPadding3 = dialogueTextView.getPaddingBottom();
        dialogueTextView.setBackgroundResource(R.drawable.bordered_background_1_rounded_red);
        dialogueTextView.setPadding(oldPadding0, oldPadding1, oldPadding2, oldPadding3);
        dialogueTextView.setText(message);

        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound during the delay, leaving this field null.
                if (dialogueTextView != null) {
                    int oldPadding0 = dialogueTextView.getPaddingLeft();
                    int oldPadding1 = dialogueTextView.getPaddingTop();
                    int oldPadding2 = dialogueTextView.getPaddingRight();
                    int oldPadding3 = dialogueTextView.getPaddingBottom();

                    dialogueTextView.setBackgroundResource(R.drawable.bordered_background_7_rounded);
                    dialogueTextView.setPadding(oldPadding0, oldPadding1, oldPadding2, oldPadding3);
                }
            }
        }, 200);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host activity does not implement NegotiationListener.
        listener = (NegotiationListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment holds no reference to the activity after detaching.
        listener = null;
    }

    @Override
    public void onDestroy() {
        // Closes the realm opened in onCreate; player and gameState must not be used after this.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound views, which is why flashDialogue's delayed restore checks for null.
        binding.unbind();
    }

    /**
     * Changes the year count, then hides decrease at 1 and increase at 10, the only bound on the
     * range, and picks the singular or plural unit. Example: from 2, one decrease gives 1, hides
     * decrease and shows the singular label.
     */
    @OnClick({R.id.playernegotiation_minlengthdecrease_button, R.id.playernegotiation_minlengthincrease_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playernegotiation_minlengthincrease_button:
                minLengthYears += 1;
                break;
            case R.id.playernegotiation_minlengthdecrease_button:
                minLengthYears -= 1;
                break;
        }

        int defaultButtonVisibility = View.VISIBLE;
        decreaseMinLengthButton.setVisibility(minLengthYears == 1 ? View.INVISIBLE : defaultButtonVisibility);
        increaseMinLengthButton.setVisibility(minLengthYears == 10 ? View.INVISIBLE : defaultButtonVisibility);

        yearText.setText(getActivity().getResources().getString(minLengthYears == 1 ? R.string.year : R.string.years));
        minLengthText.setText(AppUtils.intToString(minLengthYears));
    }
}
