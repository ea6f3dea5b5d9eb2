/*
 * Checks the club's side of negotiations without any screen, against hand-summed numbers. The
 * helpers season, club and regular each build one Realm object between their own pair of realm
 * calls and return it. Tests build these objects first and then change fields between the same
 * pair of calls before asserting on ClubNegotiations' static results. The renewal test also checks
 * which club makes a renewal offer and that it is added only once.
 */
package clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import game.model.Club;
import game.model.Player;
import game.model.TransferOffer;
import gamestate.GameState;
import io.realm.Realm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import players.squad.SentinelValues;
import players.squad.SquadStatus;

/**
 * How a club weighs letting a player go, and renewing his contract.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubNegotiationsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One Realm instance serves every helper and assertion of a test, and it is closed after each
     * test.
     */
    private final Realm realm = Realm.p();

    @After
    public void close() {
        realm.close();
    }

    /**
     * The start year of 2022 fixes the meaning of contract years below: a contract ending in 2022
     * is in its last season, and one ending in 2024 has seasons still to run.
     */
    private GameState season(int week) {
        realm.d();
        GameState state = realm.a(GameState.class);
        state.setWeek(week);
        state.setStartYear(2022);
        realm.e();
        return state;
    }

    /**
     * The fixed form of 75 and the 13 first-team plus 6 reserve games feed the form and appearance
     * parts of the expected score of 185.
     */
    private Player regular(Club club, int contractEnds) {
        realm.d();
        Player player = realm.a(Player.class);
        player.setName("Regular");
        player.setClub(club);
        player.setAbility(60);
        player.setSquadStatus(SquadStatus.REGULAR.toString());
        player.setForm(75);
        player.setGamesPlayed(13);
        player.setReserveGamesPlayed(6);
        player.setClubContractLength(contractEnds);
        realm.e();
        return player;
    }

    private Club club(String name, int relationship) {
        realm.d();
        Club club = realm.a(Club.class);
        club.setName(name);
        club.setReputation(65);
        club.setRelationship(relationship);
        realm.e();
        return club;
    }

    @Test
    public void theTransferScoreWeighsStatusFormAppearancesContractAndRelationship() {
        GameState state = season(10);
        Club club = club("Club", 90);
        Player player = regular(club, 2024);

        // Regular 35, form 75 gives 80, 65% of games gives 60, one season beyond this one 10.
        assertEquals(185, ClubNegotiations.calculateTransferScore(player, club, state, context, false));
        // A higher offer counts the relationship: at 90 the club is 5 readier to sell.
        assertEquals(180, ClubNegotiations.calculateTransferScore(player, club, state, context, true));

        realm.d();
        player.setTimeTillCanMove(3);
        realm.e();
        // With timeTillCanMove at 3 and no higher offer, the expected score rises by 50, from 185
        // to 235.
        assertEquals(235, ClubNegotiations.calculateTransferScore(player, club, state, context, false));

        // In his last season, out of form, the club would not renew: 10 off for the season and
        // 20 for the refusal, and form under 50 counts 10 instead of 80.
        realm.d();
        player.setTimeTillCanMove(0);
        player.setForm(40);
        player.setClubContractLength(2022);
        realm.e();
        // Expected 75: status 35, form 10, appearances 60, minus 30 for the last season and the
        // refusal. timeTillCanMove is reset to 0 first so that its 50 is not counted again.
        assertEquals(35 + 10 + 60 - 30, ClubNegotiations.calculateTransferScore(player, club, state, context, false));
    }

    @Test
    public void aRenewalOfferComesOnceFromTheClubThatHoldsTheContract() {
        GameState state = season(20);
        Club parent = club("Parent", 50);
        Club loanClub = club("Loan Club", 50);
        // The player plays at the loan club but has a parent club set, so the renewal is expected
        // from the parent.
        Player player = regular(loanClub, 2024);
        realm.d();
        player.setParentClub(parent);
        realm.e();

        // Week 20 with a contract ending in 2024 is expected to leave the club willing to renew.
        assertTrue(ClubNegotiations.isRenewalAccepted(player, state, context));
        ClubNegotiations.submitTransferOffer(realm, player, state, context);
        // Submitting twice checks that a second renewal from the same club is not added.
        ClubNegotiations.submitTransferOffer(realm, player, state, context);

        assertEquals(1, player.getOffers().size());
        TransferOffer renewal = player.getOffers().b(0);
        assertEquals("Parent", renewal.getClub().getName());
        // A renewal carries the unknown-value sentinel in place of a fee, and the negotiation
        // screen tests use this to open a renewal.
        assertEquals(SentinelValues.UNKNOWN_VALUE, renewal.getValue());
        assertFalse(renewal.isLoan());

        // With three seasons still to run the club sees no need to renew.
        realm.d();
        player.setClubContractLength(2025);
        realm.e();
        assertFalse(ClubNegotiations.isRenewalAccepted(player, state, context));
    }
}
