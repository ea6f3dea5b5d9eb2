/*
 * Creates the dialog records (EventChoice) that put a choice to the agent about one of their
 * players, then applies the chosen button in resolveEvent. maybeCreateEvent picks at random
 * between a player request, blackmail and a sponsor request. The transfer, loan, press, leaving,
 * rumour, renewal and debt creators are public and are called directly. Each creator fills in the
 * texts, the button labels and descriptions, the cost, the happiness modifier, the success flag
 * and the club, and resolveEvent reads these back, choosing its branch by the type string. Each
 * creator calls the realm's d before making the record with a, and its e after the last setter. A
 * rejected transfer or loan request can lead to a second press event, which resolveEvent creates
 * while it is running.
 */
package agent.events;

import android.content.Context;
import android.content.res.Resources;

import app.agency.AgentFinance;
import app.locale.Nation;
import clubs.ClubNegotiations;

import com.text.format.StringFormatter;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import debug.DebugDefaults;

import game.model.Club;
import game.model.EventChoice;
import game.model.InfoEvent;
import game.model.Manager;
import game.model.Player;
import game.model.TransferOffer;

import gamestate.GameConstants;
import gamestate.GameState;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import players.PlayerCalculations;
import players.squad.SentinelValues;
import players.squad.SquadStatus;

import utilities.AppUtils;

/**
 * This class handles the creation of possible events while the player's playing the game.
 *
 */
public class PlayerEventHandler {

    /**
     * Every instance method uses it. Each creator returns early, if it does, before calling d, so
     * d and e are either both called or neither is.
     */
    private final io.realm.al realm;
    private final Context context;
    /**
     * Cached once from the context so the text pickers can read plain strings directly.
     */
    private Resources resources;

    public PlayerEventHandler(io.realm.al realm, Context context) {
        this.realm = realm;
        this.context = context;
        resources = context.getResources();
    }

    /**
     * Only players under contract, who are not injured, get these events, and only up to week 46.
     */
    public void maybeCreateEvent(Player player, GameState gameState) {
        if (!player.isFreeAgent() && !player.isInjured() && gameState.getWeek() <= 46) {
            // A roll of 0..99 picks the kind: 0..32 is a request, 33..65 blackmail and 66..99 a
            // sponsor request, about a third each. The chosen creator can still return without
            // making a record, for example blackmail when wages are 0.
            int eventType = AppUtils.random.nextInt(100);
            if (eventType < 33) {
                createPlayerRequest(player, gameState);
            } else if (eventType < 66) {
                createPlayerBlackmail(player);
            } else {
                createSponsorRequest(player);
            }
        }
    }

    /**
     * On accept, resolveEvent charges the cost and raises happiness by the modifier. On refusal it
     * lowers happiness. When the guard below returns, no record is made.
     */
    private void createPlayerRequest(Player player, GameState gameState) {
        // Only happens if the player has wages and the last event week hasn't passed
        if (player.getWages() == 0 || gameState.getWeek() > gameState.getTeamId()) {
            return;
        }
        realm.d();

        int cost;
        EventDialogText eventText;
        // One coin flip picks both the text pool and the cost range. For wages of 1000, the first
        // branch costs nextInt(101) + 125, so 125..225. The second costs nextInt(167) + 200, so
        // 200..366. The +1 keeps nextInt's bound positive when the division gives 0, which happens
        // for small wages.
        if (AppUtils.rollPercent(50)) {
            eventText = pickRequestText(gameState);
            cost = (AppUtils.random.nextInt(player.getWages() / 10 + 1) + player.getWages() / 8);
        } else {
            eventText = pickBasicRequestText();
            cost = (AppUtils.random.nextInt(player.getWages() / 6 + 1) + player.getWages() / 5);
        }

        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        // The type string must match a case label in resolveEvent, or resolving the choice has no
        // effect.
        eventChoice.setType("PLAYER_REQUEST");
        eventChoice.setText(eventText.text);
        eventChoice.setTopButtonText(eventText.topButtonText);
        eventChoice.setBottomButtonText(eventText.bottomButtonText);
        eventChoice.setPlayer(player);
        // The top description shows the player's name and the cost formatted by
        // AppUtils.formatScaled. The bottom one shows only the name.
        String description = StringFormatter.from(context, R.string.event_playerrequest_confirm_desc).put(
                "player_name", player.getName()).put(
                "cost", AppUtils.formatScaled(cost)
        ).format().toString();
        eventChoice.setTopButtonDesc(description);
        description = StringFormatter.from(context, R.string.event_playerrequest_deny_desc).put(
                "player_name", player.getName()
        ).format().toString();
        eventChoice.setBottomButtonDesc(description);
        eventChoice.setCost(cost);
        // resolveEvent adds or subtracts this value, clamped to 1..100.
        eventChoice.setHappinessModifier(10);
        realm.e();
    }

    /**
     * Draws uniformly from seven strings, or from six when the game's country is FRANCE or
     * FRANCE_2017, because request_13 is left out of the pool for those two nations. The buttons
     * are plain yes and no.
     */
    private EventDialogText pickRequestText(GameState gameState) {
        String eventText;
        ArrayList<String> texts = new ArrayList<>();
        String topButtonText = resources.getString(R.string.yes);
        String bottomButtonText = resources.getString(R.string.no);

        texts.add(resources.getString(R.string.event_player_request_7));
        texts.add(resources.getString(R.string.event_player_request_8));
        texts.add(resources.getString(R.string.event_player_request_10));
        texts.add(resources.getString(R.string.event_player_request_11));
        if (gameState.getCountry() != Nation.FRANCE && gameState.getCountry() != Nation.FRANCE_2017) {
            texts.add(resources.getString(R.string.event_player_request_13));
        }
        texts.add(resources.getString(R.string.event_player_request_14));
        texts.add(resources.getString(R.string.event_player_request_15));

        // The bound is the current pool size, so the draw stays in range whether or not request_13
        // was added.
        eventText = texts.get(AppUtils.random.nextInt(texts.size()));
        return new EventDialogText(eventText, topButtonText, bottomButtonText);
    }

    /**
     * Uniform pick among eight fixed request strings. Unlike pickRequestText, it needs no game
     * state.
     */
    private EventDialogText pickBasicRequestText() {
        String eventText;
        ArrayList<String> texts = new ArrayList<>();
        String topButtonText = resources.getString(R.string.yes);
        String bottomButtonText = resources.getString(R.string.no);
        texts.add(resources.getString(R.string.event_player_request_2));
        texts.add(resources.getString(R.string.event_player_request_3));
        texts.add(resources.getString(R.string.event_player_request_4));
        texts.add(resources.getString(R.string.event_player_request_5));
        texts.add(resources.getString(R.string.event_player_request_6));
        texts.add(resources.getString(R.string.event_player_request_9));
        texts.add(resources.getString(R.string.event_player_request_12));
        texts.add(resources.getString(R.string.event_player_request_1));

        eventText = texts.get(AppUtils.random.nextInt(texts.size()));
        return new EventDialogText(eventText, topButtonText, bottomButtonText);
    }

    /**
     * Keeps resource ids rather than strings, so only the one drawn is formatted, with the
     * player's name filled in. Each of the ten ids has a 1/10 chance. The buttons are pay and
     * ignore.
     */
    private EventDialogText pickBlackmailText(Player player) {
        String eventText;
        ArrayList<Integer> texts = new ArrayList<>();
        String topButtonText = resources.getString(R.string.event_player_blackmail_pay);
        String bottomButtonText = resources.getString(R.string.event_player_blackmail_ignore);

        texts.add(R.string.event_player_blackmail_3);
        texts.add(R.string.event_player_blackmail_4);
        texts.add(R.string.event_player_blackmail_5);
        texts.add(R.string.event_player_blackmail_6);
        texts.add(R.string.event_player_blackmail_7);
        texts.add(R.string.event_player_blackmail_8);
        texts.add(R.string.event_player_blackmail_9);

        texts.add(R.string.event_player_blackmail_10);
        texts.add(R.string.event_player_blackmail_1);
        texts.add(R.string.event_player_blackmail_2);

        eventText = StringFormatter.from(context, texts.get(AppUtils.random.nextInt(texts.size()))).put(
                "player_name", player.getName()
        ).format().toString();
        return new EventDialogText(eventText, topButtonText, bottomButtonText);
    }

    /**
     * Paying only costs money. Ignoring only lowers happiness, by 20, in resolveEvent. Nothing is
     * created when wages are 0.
     */
    private void createPlayerBlackmail(Player player) {
        if (player.getWages() == 0) {
            return;
        }
        realm.d();

        EventDialogText eventText = pickBlackmailText(player);

        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("PLAYER_BLACKMAIL");
        eventChoice.setText(eventText.text);
        eventChoice.setTopButtonText(eventText.topButtonText);
        eventChoice.setBottomButtonText(eventText.bottomButtonText);
        eventChoice.setPlayer(player);
        // The highest cost range of the random events. Wages of 1000 give nextInt(251) + 333, so
        // 333..583. The +1 keeps the bound positive for wages under 4.
        int cost = (AppUtils.random.nextInt(player.getWages() / 4 + 1) + (player.getWages() / 3));
        String description = StringFormatter.from(context, R.string.event_playerrequest_pay_desc).put(
                "cost", AppUtils.formatScaled(cost)
        ).format().toString();
        eventChoice.setTopButtonDesc(description);
        // The ignore description reuses the player-request deny text.
        description = StringFormatter.from(context, R.string.event_playerrequest_deny_desc).put(
                "player_name", player.getName()
        ).format().toString();
        eventChoice.setBottomButtonDesc(description);
        eventChoice.setCost(cost);
        // The twice-as-large modifier applies only if the blackmail is ignored.
        eventChoice.setHappinessModifier(20);
        realm.e();
    }

    /**
     * A player without a sponsor, or one who is a free agent, gets nothing. Here the cost is
     * income: accepting adds getSponsorValue to the agent's money and lowers the club relationship
     * by 20. Refusing raises it by 20 / 2 = 10. Both changes go through clampPercent.
     */
    private void createSponsorRequest(Player player) {
        if (player.getSponsor() == null || player.isFreeAgent()) {
            return;
        }
        realm.d();

        EventDialogText eventText = createSponsorText(player);

        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("SPONSOR_REQUEST");
        eventChoice.setText(eventText.text);
        eventChoice.setTopButtonText(eventText.topButtonText);
        eventChoice.setBottomButtonText(eventText.bottomButtonText);
        eventChoice.setPlayer(player);
        // Stored so resolveEvent can change this club's relationship. It skips that change when
        // the club is null.
        eventChoice.setClub(player.getClub());
        int cost = player.getSponsorValue();
        String description = StringFormatter.from(context, R.string.event_sponsorrequest_confirm_desc).put(
                "cost", AppUtils.formatScaled(cost)
        ).put(
                "club_name", player.getClub().getName()
        ).format().toString();
        eventChoice.setTopButtonDesc(description);
        description = StringFormatter.from(context, R.string.event_sponsorrequest_reject_desc).put(
                "club_name", player.getClub().getName()
        ).format().toString();
        eventChoice.setBottomButtonDesc(description);
        eventChoice.setCost(cost);
        // resolveEvent subtracts the full modifier on accept and adds half of it on refusal.
        eventChoice.setHappinessModifier(20);
        realm.e();
    }

    /**
     * A yes/no dialog using the sponsor text, with the player's name filled in.
     */
    private EventDialogText createSponsorText(Player player) {
        String topButtonText = resources.getString(R.string.yes);
        String bottomButtonText = resources.getString(R.string.no);
        String eventText = StringFormatter.from(context, R.string.event_sponsorrequest_desc).put(
                "player_name", player.getName()
        ).format().toString();
        return new EventDialogText(eventText, topButtonText, bottomButtonText);
    }

    /**
     * The club's verdict is settled here, not when the button is pressed: isTransferAcceptable
     * sets the success flag, and the computed chance is stored for a possible later attempt
     * through the press. Uses getRealClub, while the loan path uses getClub.
     */
    public void createTransferRequest(Player player, GameState gameState) {
        if (player.getWages() == 0) {
            return;
        }
        realm.d();

        // Create the event
        int baseChance = getBaseTransferChance(player);
        Club playerClub = player.getRealClub();
        // Scales the base chance by the relationship in integer math. Base 24 with relationship 49
        // gives 24 * 50 / 50 = 24. With relationship 99 it gives 48.
        int chance = (baseChance * (playerClub.getRelationship() + 1)) / 50;
        // A result of 0 becomes a random 1..5. For example, base 24 with relationship 0 gives 24 /
        // 50 = 0. A result above 90 becomes 76..90. For example, base 55 with relationship 100
        // gives 111, which becomes 90 - nextInt(15).
        if (chance < 1) {
            chance = AppUtils.random.nextInt(5) + 1;
        } else if (chance > 90) {
            chance = 90 - AppUtils.random.nextInt(15);
        }
        // Runs after the clamping, so a player who cannot move yet ends up with a chance of
        // exactly 0.
        if (player.getTimeTillCanMove() > 0) {
            chance = 0;
        }
        // The final argument is passed as true. The verdict sets both the dialog text and the
        // success flag.
        boolean acceptTransfer = ClubNegotiations.isTransferAcceptable(player, playerClub, gameState, context, true);

        EventDialogText eventText = transferRequestText(acceptTransfer, player);
        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("TRANSFER_REQUEST");
        eventChoice.setText(eventText.text);
        eventChoice.setTopButtonText(eventText.topButtonText);
        eventChoice.setBottomButtonText(eventText.bottomButtonText);
        eventChoice.setPlayer(player);
        eventChoice.setClub(playerClub);
        eventChoice.setSuccess(acceptTransfer);
        // This slot holds the press chance, not a change in happiness. resolveEvent passes it to
        // createGoToPressTransfer and reports it as go_to_press_chance.
        eventChoice.setHappinessModifier(chance);
        // The top button gets no description. The bottom one states the press chance and the club
        // name.
        String description = "";
        eventChoice.setTopButtonDesc(description);
        description = StringFormatter.from(context, R.string.go_to_press_desc).put(
                "success_chance", Integer.toString(chance)
        ).put(
                "club_name", playerClub.getName()
        ).format().toString();
        eventChoice.setBottomButtonDesc(description);
        realm.e();
    }

    /**
     * An accepted request shows only OK. A rejected one adds the go-to-press button, and
     * resolveEvent treats a choice that is not lhs as going to the press.
     */
    private EventDialogText transferRequestText(boolean accepted, Player player) {
        String eventText, buttonText1, buttonText2;
        if(accepted) {
            eventText  = StringFormatter.from(context, R.string.event_transfer_request_accepted).put(
                    "player_name", player.getName()
            ).format().toString();
            buttonText1 = resources.getString(R.string.ok);
            buttonText2 = "";
        } else {
            eventText = StringFormatter.from(context, R.string.event_transfer_request_rejected).put(
                    "player_name", player.getName()
            ).format().toString();
            buttonText1 = resources.getString(R.string.ok);
            buttonText2 = resources.getString(R.string.go_to_press);
        }
        return new EventDialogText(eventText, buttonText1, buttonText2);
    }

    /**
     * The second stage of a rejected transfer request, created from inside resolveEvent. The
     * outcome is rolled here and stored as success, so resolveEvent only applies it. Both
     * descriptions are empty.
     */
    public void createGoToPressTransfer(Player player, int chance) {
        realm.d();

        // Create the event
        boolean acceptTransfer = AppUtils.rollPercent(chance);
        EventDialogText eventText = goToPressTransferText(acceptTransfer, player);
        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("GO_TO_PRESS_TRANSFER");
        eventChoice.setText(eventText.text);
        eventChoice.setTopButtonText(eventText.topButtonText);
        eventChoice.setBottomButtonText(eventText.bottomButtonText);
        eventChoice.setPlayer(player);
        // Uses the same getRealClub as the request it follows.
        eventChoice.setClub(player.getRealClub());
        eventChoice.setSuccess(acceptTransfer);
        String description = "";
        eventChoice.setTopButtonDesc(description);
        description = "";
        eventChoice.setBottomButtonDesc(description);

        realm.e();
    }

    /**
     * Both outcomes have a single OK button; only the message differs.
     */
    private EventDialogText goToPressTransferText(boolean accepted, Player player) {
        String eventText, buttonText1, buttonText2;
        if(accepted) {
            eventText  = StringFormatter.from(context, R.string.event_gotopress_transfer_accepted).put(
                    "player_name", player.getName()
            ).format().toString();
            buttonText1 = resources.getString(R.string.ok);
            buttonText2 = "";
        } else {
            eventText = StringFormatter.from(context, R.string.event_gotopress_transfer_rejected).put(
                    "player_name", player.getName()
            ).format().toString();
            buttonText1 = resources.getString(R.string.ok);
            buttonText2 = "";
        }
        return new EventDialogText(eventText, buttonText1, buttonText2);
    }

    /**
     * An inner holder for a dialog's message and its two button labels. Single-button dialogs pass
     * an empty string for the bottom label.
     */
    private class EventDialogText {
        private final String text;
        private final String topButtonText;
        private final String bottomButtonText;

        public EventDialogText(String text, String topButtonText, String bottomButtonText) {
            this.text = text;
            this.topButtonText = topButtonText;
            this.bottomButtonText = bottomButtonText;
        }
    }

    /**
     * The base used by createTransferRequest before scaling by relationship. Star 10, regular 24,
     * hot prospect 25, youth 35. Reserve and substitute depend on form with strict thresholds, so
     * a reserve with form exactly 80 gets 55, not 34, and a substitute with form 70 gets 35.
     */
    public static int getBaseTransferChance(Player player) {
        // Every branch, including default, replaces this starting value.
        int baseChance = 35;
        switch (SquadStatus.String2SquadStatus(player.getSquadStatus())) {
            case STAR_PLAYER:
                baseChance = 10;
                break;
            case YOUTH:
                baseChance = 35;
                break;
            case HOT_PROSPECT:
                baseChance = 25;
                break;
            case RESERVE:
                if (player.getForm() > 80) {
                    baseChance = 34;
                } else {
                    baseChance = 55;
                }
                break;
            case SUBSTITUTE:
                if (player.getForm() > 70) {
                    baseChance = 27;
                } else {
                    baseChance = 35;
                }
                break;
            case REGULAR:
                baseChance = 24;
                break;
            // Any status not listed above gets 15.
            default:
                baseChance = 15;
                break;
        }
        return baseChance;
    }

    /**
     * The loan version of createTransferRequest. It uses getClub and getBaseLoanChance and has no
     * timeTillCanMove check, so the clamped chance is always kept. Nothing is created when wages
     * are 0.
     */
    public void createLoanRequest(Player player) {
        if (player.getWages() == 0) {
            return;
        }
        realm.d();

        // Create the event
        int baseChance = getBaseLoanChance(player);
        // The same scaling and clamping as for transfers. Youth (base 50) with relationship 60
        // gives 50 * 61 / 50 = 61.
        int chance = (baseChance * (player.getClub().getRelationship() + 1)) / 50;
        if (chance < 1) {
            chance = AppUtils.random.nextInt(5) + 1;
        } else if (chance > 90) {
            chance = 90 - AppUtils.random.nextInt(15);
        }
        // The verdict becomes the success flag and chooses between the accepted and rejected text.
        boolean acceptLoan = ClubNegotiations.isLoanAcceptable(player, player.getClub(), true);

        EventDialogText eventText = loanRequestText(acceptLoan, player);
        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("LOAN_REQUEST");
        eventChoice.setText(eventText.text);
        eventChoice.setTopButtonText(eventText.topButtonText);
        eventChoice.setBottomButtonText(eventText.bottomButtonText);
        eventChoice.setPlayer(player);
        eventChoice.setClub(player.getClub());
        eventChoice.setSuccess(acceptLoan);
        // Again, this slot carries the press chance for resolveEvent to read back.
        eventChoice.setHappinessModifier(chance);
        String description = "";
        eventChoice.setTopButtonDesc(description);
        description = StringFormatter.from(context, R.string.go_to_press_desc).put(
                "success_chance", Integer.toString(chance)
        ).put(
                "club_name", player.getClub().getName()
        ).format().toString();
        eventChoice.setBottomButtonDesc(description);
        realm.e();

    }

    /**
     * Mirrors transferRequestText: accepted shows only OK, rejected adds the go-to-press button.
     */
    private EventDialogText loanRequestText(boolean accepted, Player player) {
        String eventText, buttonText1, buttonText2;
        if(accepted) {
            eventText  = StringFormatter.from(context, R.string.event_loan_request_accepted).put(
                    "player_name", player.getName()
            ).format().toString();
            buttonText1 = resources.getString(R.string.ok);
            buttonText2 = "";
        } else {
            eventText = StringFormatter.from(context, R.string.event_loan_request_rejected).put(
                    "player_name", player.getName()
            ).format().toString();
            buttonText1 = resources.getString(R.string.ok);
            buttonText2 = resources.getString(R.string.go_to_press);
        }
        return new EventDialogText(eventText, buttonText1, buttonText2);
    }

    /**
     * The loan version of createGoToPressTransfer. The outcome is rolled here, and the club comes
     * from getClub.
     */
    public void createGoToPressLoan(Player player, int chance) {
        realm.d();

        // Create the event
        boolean acceptTransfer = AppUtils.rollPercent(chance);
        EventDialogText eventText = goToPressLoanText(acceptTransfer, player);
        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("GO_TO_PRESS_LOAN");
        eventChoice.setText(eventText.text);
        eventChoice.setTopButtonText(eventText.topButtonText);
        eventChoice.setBottomButtonText(eventText.bottomButtonText);
        eventChoice.setPlayer(player);
        eventChoice.setClub(player.getClub());
        eventChoice.setSuccess(acceptTransfer);
        String description = "";
        eventChoice.setTopButtonDesc(description);
        description = "";
        eventChoice.setBottomButtonDesc(description);

        realm.e();
    }

    /**
     * A single OK button either way; the message reports the rolled outcome.
     */
    private EventDialogText goToPressLoanText(boolean accepted, Player player) {
        String eventText, buttonText1, buttonText2;
        if(accepted) {
            eventText  = StringFormatter.from(context, R.string.event_gotopress_loan_accepted).put(
                    "player_name", player.getName()
            ).format().toString();
            buttonText1 = resources.getString(R.string.ok);
            buttonText2 = "";
        } else {
            eventText = StringFormatter.from(context, R.string.event_gotopress_loan_rejected).put(
                    "player_name", player.getName()
            ).format().toString();
            buttonText1 = resources.getString(R.string.ok);
            buttonText2 = "";
        }
        return new EventDialogText(eventText, buttonText1, buttonText2);
    }

    /**
     * Loan bases by squad status: youth 50 and hot prospect 40 are highest, and star 6 is lowest.
     * The form thresholds are strict, as in getBaseTransferChance.
     */
    public static int getBaseLoanChance(Player player) {
        int baseChance;
        switch (SquadStatus.String2SquadStatus(player.getSquadStatus())) {
            case STAR_PLAYER:
                baseChance = 6;
                break;
            case YOUTH:
                baseChance = 50;
                break;
            case HOT_PROSPECT:
                baseChance = 40;
                break;
            case RESERVE:
                if (player.getForm() > 80) {
                    baseChance = 18;
                } else {
                    baseChance = 34;
                }
                break;
            case SUBSTITUTE:
                if (player.getForm() > 70) {
                    baseChance = 15;
                } else {
                    baseChance = 20;
                }
                break;
            // REGULAR falls through to default, so it and any unlisted status get 14.
            case REGULAR:
            default:
                baseChance = 14;
                break;
        }
        return baseChance;
    }

    /**
     * A single OK notice with no descriptions. Resolving it removes the player and the
     * EventChoices linked to them.
     */
    public void createPlayerLeaves(Player player) {
        realm.d();

        EventDialogText eventText = firingText();
        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("PLAYER_LEAVES");
        eventChoice.setText(eventText.text);
        eventChoice.setTopButtonText(eventText.topButtonText);
        eventChoice.setBottomButtonText(eventText.bottomButtonText);
        eventChoice.setPlayer(player);
        eventChoice.setTopButtonDesc("");
        eventChoice.setBottomButtonDesc("");
        realm.e();
    }

    /**
     * Fixed text that does not depend on the player, plus an OK label.
     */
    private EventDialogText firingText() {
        return new EventDialogText(resources.getString(R.string.event_player_firing_agent), resources.getString(R.string.ok), "");
    }

    /**
     * The stored club is the rumoured one, not the player's own. In resolveEvent, yes favours it
     * over the player's club. No drops its offers and does the reverse.
     */
    public void createTransferRumour(Player player, Club club) {
        realm.d();
        EventDialogText eventText = transferRumourText(club, player);
        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("TRANSFER_RUMOUR");
        eventChoice.setText(eventText.text);
        eventChoice.setTopButtonText(eventText.topButtonText);
        // The yes description names both the rumoured club and the player's current club. The no
        // description names only the rumoured club.
        String description = StringFormatter.from(context, R.string.event_transferrumour_confirm_desc).put(
                "offer_club_name", club.getName()
        ).put(
                "player_club_name", player.getClub().getName()
        ).format().toString();
        eventChoice.setTopButtonDesc(description);
        eventChoice.setBottomButtonText(eventText.bottomButtonText);
        description = StringFormatter.from(context, R.string.event_transferrumour_deny_desc).put(
                "offer_club_name", club.getName()
        ).format().toString();
        eventChoice.setBottomButtonDesc(description);
        eventChoice.setPlayer(player);
        eventChoice.setClub(club);
        realm.e();
    }

    private EventDialogText transferRumourText(Club club, Player player) {
        String eventText;
        String topButtonText;
        String bottomButtonText;

        eventText = StringFormatter.from(context, R.string.event_transferrumour).put(
                "club_name", club.getName()
        ).put(
                "player_name", player.getName()
        ).format().toString();
        topButtonText = resources.getString(R.string.yes);
        bottomButtonText = resources.getString(R.string.no);
        return new EventDialogText(eventText, topButtonText, bottomButtonText);
    }

    /**
     * Unlike the other creators, this one makes the record before the outcome is known.
     * getRenewalDecision then supplies both the message and the success flag.
     */
    public void createRenewalRequest(Player player) {
        realm.d();
        EventChoice eventChoice;
        eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("RENEWAL_REQUEST");

        // Taken from the realm because this method has no game-state parameter.
        GameState gameState = realm.b(GameState.class).c();
        ClubNegotiations.DecisionResult response = ClubNegotiations.getRenewalDecision(player, gameState, context);
        eventChoice.setText(response.message);
        eventChoice.setTopButtonText(context.getString(R.string.ok));
        eventChoice.setBottomButtonText("");
        eventChoice.setTopButtonDesc("");
        eventChoice.setBottomButtonDesc("");
        // resolveEvent later uses this club for the renewal offer it builds.
        eventChoice.setClub(ClubNegotiations.getEffectiveClub(player));
        eventChoice.setPlayer(player);
        eventChoice.setSuccess(response.accepted);
        realm.e();
    }

    /**
     * An informational notice with one OK button. Resolving DEBT_CONCERN changes nothing.
     */
    public void createDebtConcern(Player player) {
        realm.d();
        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("DEBT_CONCERN");
        eventChoice.setText(context.getString(R.string.debt_concern));
        eventChoice.setTopButtonText(context.getString(R.string.ok));
        eventChoice.setBottomButtonText("");
        eventChoice.setTopButtonDesc("");
        eventChoice.setBottomButtonDesc("");
        eventChoice.setPlayer(player);
        realm.e();
    }

    /**
     * Same shape as createDebtConcern, but resolving it removes the player as PLAYER_LEAVES does
     * and reports under its own analytics name.
     */
    public void createFiredDebtConcern(Player player) {
        realm.d();
        EventChoice eventChoice = realm.a(EventChoice.class);
        eventChoice.setId(UUID.randomUUID().toString());
        eventChoice.setType("FIRED_DEBT_CONCERN");
        eventChoice.setText(context.getString(R.string.debt_concern_fired));
        eventChoice.setTopButtonText(context.getString(R.string.ok));
        eventChoice.setBottomButtonText("");
        eventChoice.setTopButtonDesc("");
        eventChoice.setBottomButtonDesc("");
        eventChoice.setPlayer(player);
        realm.e();
    }

    /**
     * Applies a chosen EventChoice according to its type string. lhsChosen means accept, pay or
     * yes for the two-button events, and for transfer and loan requests it means not going to the
     * press. Invalid choices and choices without a player do nothing. All changes fall between one
     * d and the final e.
     */
    public static void resolveEvent(Realm realm, EventChoice eventChoice, boolean lhsChosen, Context context) {
        // Rolled once per call. PLAYER_LEAVES and FIRED_DEBT_CONCERN report without checking it.
        boolean trackEvents = AppUtils.rollChance(DebugDefaults.defaultReputation, DebugDefaults.defaultLength);
        // Realm reports false here, for example, for an object already deleted, so a stale choice
        // has no effect.
        if (eventChoice.isValid()) {
            Manager manager = realm.b(Manager.class).c();
            GameState gameState = realm.b(GameState.class).c();
            Player player = eventChoice.getPlayer();
            if (player != null) {
                realm.d();
                // A type with no matching case changes nothing and goes straight to the final e.
                switch (eventChoice.getType()) {
                    case "PLAYER_REQUEST":
                        // Apply the change in happiness
                        if (lhsChosen) {
                            // Accepting adds the modifier, and clampToRange keeps the result in
                            // 1..100, so 95 + 10 becomes 100. The cost is then subtracted from the
                            // manager's money.
                            player.setAgentHappiness(
                                    AppUtils.clampToRange(
                                            player.getAgentHappiness() + eventChoice.getHappinessModifier(),
                                            1,
                                            100
                                    )
                            );
                            // Apply a money decrease
                            manager.setMoney(manager.getMoney() - eventChoice.getCost());
                        } else {
                            // Refusing subtracts the modifier, with a floor of 1, not 0. For
                            // example, 5 - 10 becomes 1.
                            player.setAgentHappiness(
                                    AppUtils.clampToRange(
                                            player.getAgentHappiness() - eventChoice.getHappinessModifier(),
                                            1,
                                            100
                                    )
                            );
                        }

                        // Track the event
                        if (trackEvents) {
                            Map<String, String> args = new HashMap<>();
                            args.put("accepted", Boolean.toString(lhsChosen));
                            args.put("agent_money", Integer.toString(manager.getMoney()));
                            args.put("event_cost", Integer.toString(eventChoice.getCost()));
                            args.put("player_happiness", Integer.toString(player.getAverageHappiness()));
                            // The passed context must itself be the MyApplication object, or this
                            // cast throws ClassCastException.
                            MyApplication app = (MyApplication) context;
                            app.trackEvent("event_player_request", args);
                        }
                        break;
                    case "PLAYER_BLACKMAIL":
                        // Apply money decrease or player happiness decrease
                        if (lhsChosen) {
                            manager.setMoney(manager.getMoney() - eventChoice.getCost());
                        } else {
                            player.setAgentHappiness(
                                    AppUtils.clampToRange(
                                            player.getAgentHappiness() - eventChoice.getHappinessModifier(),
                                            1,
                                            100
                                    )
                            );
                        }

                        // Track the event
                        if (trackEvents) {
                            Map<String, String> args = new HashMap<>();
                            args.put("accepted", Boolean.toString(lhsChosen));
                            args.put("agent_money", Integer.toString(manager.getMoney()));
                            args.put("event_cost", Integer.toString(eventChoice.getCost()));
                            args.put("player_happiness", Integer.toString(player.getAverageHappiness()));
                            MyApplication app = (MyApplication) context;
                            app.trackEvent("event_player_blackmail", args);
                        }
                        break;
                    case "SPONSOR_REQUEST":
                        // Apply agent money increase and club relationship change
                        if (lhsChosen) {
                            manager.setMoney(manager.getMoney() + eventChoice.getCost());
                            if (eventChoice.getClub() != null) {
                                eventChoice.getClub().setRelationship(
                                        AppUtils.clampPercent(
                                                eventChoice.getClub().getRelationship() - eventChoice.getHappinessModifier()
                                        ));
                            }
                        } else {
                            if (eventChoice.getClub() != null) {
                                eventChoice.getClub().setRelationship(
                                        AppUtils.clampPercent(
                                                eventChoice.getClub().getRelationship() + eventChoice.getHappinessModifier() / 2
                                        ));
                            }
                        }

                        // Track the event
                        if (trackEvents) {
                            Map<String, String> args = new HashMap<>();
                            args.put("accepted", Boolean.toString(lhsChosen));
                            args.put("agent_money", Integer.toString(manager.getMoney()));
                            args.put("event_cost", Integer.toString(eventChoice.getCost()));
                            args.put("club_relationship", Integer.toString(eventChoice.getClub().getRelationship()));
                            MyApplication app = (MyApplication) context;
                            app.trackEvent("event_sponsor_request", args);
                        }
                        break;
                    case "TRANSFER_REQUEST":
                        // The verdict fixed at creation applies whichever button was pressed.
                        // Success lists the player, raises the real club's relationship by
                        // smallBonus and queues an info event. Failure lowers the relationship by
                        // mediumBonus.
                        if (eventChoice.isSuccess()) {
                            player.setTransferListed(true);
                            player.getRealClub().setRelationship(AppUtils.clampPercent(player.getRealClub().getRelationship() + GameConstants.smallBonus));
                            InfoEvent transferListInfo = InfoEvent.createTransferListedInfoEvent(player, gameState, context, realm);
                            gameState.getEvents().a(transferListInfo);
                        } else {
                            player.getRealClub().setRelationship(AppUtils.clampPercent(player.getRealClub().getRelationship() - GameConstants.mediumBonus));
                        }
                        // Going to the press. e is called before the nested creator, which calls
                        // its own d and e, and d is called again afterwards so the final e stays
                        // paired. The real club then loses moraleCap on top of the change above.
                        if (!lhsChosen) {
                            realm.e();
                            PlayerEventHandler eventHandler = new PlayerEventHandler(realm, context);
                            eventHandler.createGoToPressTransfer(player, eventChoice.getHappinessModifier());
                            realm.d();
                            player.getRealClub().setRelationship(AppUtils.clampPercent(player.getRealClub().getRelationship() - GameConstants.moraleCap));
                        } else {
                            // Only the accept path clears the request flag here. The press path
                            // clears it when GO_TO_PRESS_TRANSFER is resolved.
                            player.setTransferListRequested(false);
                        }

                        // Track the event
                        if (trackEvents) {
                            Map<String, String> args = new HashMap<>();
                            args.put("go_to_press", Boolean.toString(!lhsChosen));
                            args.put("go_to_press_chance", Integer.toString(eventChoice.getHappinessModifier()));
                            args.put("event_cost", Integer.toString(eventChoice.getCost()));
                            args.put("club_relationship", Integer.toString(eventChoice.getClub().getRelationship()));
                            MyApplication app = (MyApplication) context;
                            app.trackEvent("event_transfer_request", args);
                        }
                        break;
                    case "GO_TO_PRESS_TRANSFER":
                        // Applies the outcome rolled in createGoToPressTransfer. The request flag
                        // is cleared either way.
                        if (eventChoice.isSuccess()) {
                            player.setTransferListed(true);
                            InfoEvent transferListInfo = InfoEvent.createTransferListedInfoEvent(player, gameState, context, realm);
                            gameState.getEvents().a(transferListInfo);
                        }

                        player.setTransferListRequested(false);
                        break;
                    case "LOAN_REQUEST":
                        // The same sequence as TRANSFER_REQUEST but for loans, using getClub
                        // instead of getRealClub.
                        if (eventChoice.isSuccess()) {
                            player.setLoanListed(true);
                            player.getClub().setRelationship(AppUtils.clampPercent(player.getClub().getRelationship() + GameConstants.smallBonus));
                            InfoEvent loanListInfo = InfoEvent.createLoanListedInfoEvent(player, gameState, context, realm);
                            gameState.getEvents().a(loanListInfo);
                        } else {
                            player.getClub().setRelationship(AppUtils.clampPercent(player.getClub().getRelationship() - GameConstants.mediumBonus));
                        }
                        // The same pairing around createGoToPressLoan as in the transfer case,
                        // followed by the moraleCap loss.
                        if (!lhsChosen) {
                            realm.e();
                            PlayerEventHandler eventHandler = new PlayerEventHandler(realm, context);
                            eventHandler.createGoToPressLoan(player, eventChoice.getHappinessModifier());
                            realm.d();
                            player.getClub().setRelationship(AppUtils.clampPercent(player.getClub().getRelationship() - GameConstants.moraleCap));
                        } else {
                            player.setLoanListRequested(false);
                        }

                        // Track the event
                        if (trackEvents) {
                            Map<String, String> args = new HashMap<>();
                            args.put("go_to_press", Boolean.toString(!lhsChosen));
                            args.put("go_to_press_chance", Integer.toString(eventChoice.getHappinessModifier()));
                            args.put("event_cost", Integer.toString(eventChoice.getCost()));
                            args.put("club_relationship", Integer.toString(eventChoice.getClub().getRelationship()));
                            MyApplication app = (MyApplication) context;
                            app.trackEvent("event_loan_request", args);
                        }
                        break;
                    // Applies the rolled loan outcome and clears the loan-request flag whether or
                    // not it succeeded.
                    case "GO_TO_PRESS_LOAN":
                        if (eventChoice.isSuccess()) {
                            player.setLoanListed(true);
                            InfoEvent loanListInfo = InfoEvent.createLoanListedInfoEvent(player, gameState, context, realm);
                            gameState.getEvents().a(loanListInfo);
                        }
                        player.setLoanListRequested(false);
                        break;
                    case "PLAYER_LEAVES":
                        // Track the event
                        Map<String, String> args = new HashMap<>();
                        args.put("agent_money", Integer.toString(manager.getMoney()));
                        int income = AgentFinance.computeBalance(realm);
                        args.put("agent_weeklyincome", Integer.toString(income));
                        MyApplication app = (MyApplication) context;
                        app.trackEvent("event_playerleaves", args);

                        if (player != null) {
                            // Delete dependent objects
                            RealmResults<EventChoice> leaves = realm.b(EventChoice.class).a("Player.id", player.getId()).b();
                            player.deletePlayerObjects();
                            player.deleteFromRealm();
                            leaves.d();
                        }
                        break;
                    case "TRANSFER_RUMOUR":
                        // Yes raises the rumoured club by largeBonus and lowers the current club
                        // by extraBonus. No deletes that club's offers, matched by club name,
                        // lowers it by extraBonus and raises the current club by largeBonus.
                        Club offerClub = eventChoice.getClub();
                        if (player != null && offerClub != null) {
                            if (lhsChosen) {
                                offerClub.setRelationship(
                                        AppUtils.clampPercent(
                                            offerClub.getRelationship() + GameConstants.largeBonus
                                        ));
                                player.getClub().setRelationship(
                                        AppUtils.clampPercent(
                                            player.getClub().getRelationship() - GameConstants.extraBonus
                                        ));
                            } else {
                                // Iterates a separate copy, so deleting matching offers does not
                                // change the list being walked.
                                ArrayList<TransferOffer> copyOffers = new ArrayList<>();
                                copyOffers.addAll(player.getOffers());
                                for (TransferOffer offer: copyOffers) {
                                    if (offer.getClub().getName().equals(offerClub.getName())) {
                                        offer.deleteFromRealm();
                                    }
                                }
                                offerClub.setRelationship(
                                        AppUtils.clampPercent(
                                            offerClub.getRelationship() - GameConstants.extraBonus
                                        ));
                                player.getClub().setRelationship(
                                        AppUtils.clampPercent(
                                            player.getClub().getRelationship() + GameConstants.largeBonus
                                        ));
                            }
                        }
                        break;
                    // Informational only, so there is nothing to apply.
                    case "DEBT_CONCERN":
                        break;
                    case "FIRED_DEBT_CONCERN":
                        // Track the event
                        Map<String, String> args2 = new HashMap<>();
                        args2.put("agent_money", Integer.toString(manager.getMoney()));
                        int income2 = AgentFinance.computeBalance(realm);
                        args2.put("agent_weeklyincome", Integer.toString(income2));
                        MyApplication app2 = (MyApplication) context;
                        app2.trackEvent("event_playerleaves_debt", args2);

                        if (player != null) {
                            // Delete dependent objects
                            RealmResults<EventChoice> leaves = realm.b(EventChoice.class).a("Player.id", player.getId()).b();
                            player.deletePlayerObjects();
                            player.deleteFromRealm();
                            leaves.d();
                        }
                        break;
                    // An offer is added only on success, and only when no existing offer comes
                    // from the effective club, compared by name. The renew flag is cleared
                    // whenever the choice has a player.
                    case "RENEWAL_REQUEST":
                        if (eventChoice.getPlayer() != null) {
                            if (eventChoice.isSuccess()) {
                                // Add a renewal offer from the player's club unless that club already made one
                                RealmList<TransferOffer> offers = player.getOffers();
                                Club effectiveClub = ClubNegotiations.getEffectiveClub(player);
                                boolean clubOfferExists = false;
                                for (TransferOffer offer : offers) {
                                    if (offer.getClub().getName().equals(effectiveClub.getName())) {
                                        clubOfferExists = true;
                                        break;
                                    }
                                }
                                if (!clubOfferExists) {
                                    TransferOffer renewOffer = realm.a(TransferOffer.class);
                                    String id = UUID.randomUUID().toString();
                                    renewOffer.setId(id);
                                    renewOffer.setLoan(false);
                                    renewOffer.setValue(SentinelValues.UNKNOWN_VALUE);
                                    // expires is 0..2. retries grow with the relationship, so 45 /
                                    // 10 + 1 = 5, and are at least 1 for a relationship of 0 or
                                    // more.
                                    renewOffer.setExpires(AppUtils.random.nextInt(3));
                                    int relationship = effectiveClub.getRelationship();
                                    renewOffer.setRetries(relationship / 10 + 1);
                                    // The club set on the choice in createRenewalRequest, which
                                    // came from getEffectiveClub.
                                    renewOffer.setClub(eventChoice.getClub());
                                    renewOffer.setInitialWage(ClubNegotiations.getRenewalWages(player, eventChoice.getClub()));
                                    renewOffer.setThresholdPercentage(10);
                                    // The fee is based on a tenth of PlayerCalculations.getWage.
                                    // For example, a wage of 5000 passes 500 to
                                    // AgentFinance.agentFee.
                                    renewOffer.setInitialFee(
                                        AgentFinance.agentFee(
                                            effectiveClub,
                                            PlayerCalculations.getWage(player) / 10
                                        ));
                                    player.getOffers().a(0, renewOffer);
                                    player.setRenewRequested(false);
                                }
                            }
                            player.setRenewRequested(false);
                        }
                        break;
                }
                // Pairs with the d above, for every type, including those that change nothing.
                realm.e();
            }
        }
    }
}
