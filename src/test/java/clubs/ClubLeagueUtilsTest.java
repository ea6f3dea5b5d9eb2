/*
 * Checks ClubLeagueUtils at the end of a season under GameVersion.v2019. The tests build small
 * Championship and Premiership tables whose points fix the order, with every club on reputation
 * 60. They ask which clubs go up or down, apply the moves with promoteClubs and relegateClubs, and
 * then read each club's division and reputation and one club's league position. A second test
 * checks that the per-club promotion and play-off tests mark the same places.
 */
package clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.locale.Division;
import game.model.Club;
import gamestate.GameState;
import gamestate.GameVersion;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The end of the league: who goes up, who goes down, and what the move does to the clubs.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubLeagueUtilsTest {

    private final Realm realm = Realm.p();

    @After
    public void close() {
        realm.close();
    }

    /**
     * Every club starts at reputation 60, so a change after a move can be read directly; the
     * caller wraps the calls in its own realm calls.
     */
    private Club club(String name, String abbreviation, Division division, int points) {
        Club club = realm.a(Club.class);
        club.setName(name);
        club.setNameAbrv(abbreviation);
        club.setDivision(division.toString());
        club.setPoints(points);
        club.setReputation(60);
        return club;
    }

    private static List<String> names(List<Club> clubs) {
        List<String> names = new ArrayList<>();
        for (Club club : clubs) {
            names.add(club.getName());
        }
        return names;
    }

    @Test
    public void theTopGoUpTheBottomGoDownAndReserveSidesStay() {
        realm.d();
        GameState state = realm.a(GameState.class);
        state.setYear(2019);
        state.setCountryCode("ENG");
        // The "***" side has the most points, 99, and still is not among those promoted.
        club("Reserves", "***", Division.CHAMPIONSHIP, 99);
        club("First", "FIR", Division.CHAMPIONSHIP, 90);
        club("Second", "SEC", Division.CHAMPIONSHIP, 80);
        for (int i = 3; i <= 8; i++) {
            // Points 80 - 4i: Team 3 has 68, Team 4 64, Team 5 60, Team 6 56, Team 7 52 and Team 8
            // 48.
            club("Team " + i, "T" + i, Division.CHAMPIONSHIP, 80 - 4 * i);
        }
        club("Champions", "CHA", Division.PREMIERSHIP, 90);
        club("Safe", "SAF", Division.PREMIERSHIP, 50);
        // Bottom B and Bottom A are tied on 20, so the expected order between them depends on the
        // tie-break alone.
        club("Bottom B", "BOB", Division.PREMIERSHIP, 20);
        club("Bottom A", "BOA", Division.PREMIERSHIP, 20);
        club("Last", "LAS", Division.PREMIERSHIP, 10);
        realm.e();

        List<Club> promoted = ClubLeagueUtils.getPromotedClubs(realm, Division.CHAMPIONSHIP, GameVersion.v2019);
        List<Club> relegated = ClubLeagueUtils.getRelegatedClubs(realm, Division.PREMIERSHIP, GameVersion.v2019);

        // Two go up outright and one more comes from the four play-off places; the reserve side
        // above them all never goes up.
        assertEquals(3, promoted.size());
        assertEquals(names(promoted).subList(0, 2), List.of("First", "Second"));
        // The third promoted club can be any of the four play-off clubs, so the test only checks
        // that it is one of them.
        assertTrue(names(promoted).get(2), List.of("Team 3", "Team 4", "Team 5", "Team 6").contains(names(promoted).get(2)));
        // The bottom three, ties broken by name.
        assertEquals(List.of("Last", "Bottom B", "Bottom A"), names(relegated));

        Map<Club, Division> up = new HashMap<>();
        for (Club club : promoted) {
            up.put(club, Division.PREMIERSHIP);
        }
        Map<Club, Division> down = new HashMap<>();
        for (Club club : relegated) {
            down.put(club, Division.CHAMPIONSHIP);
        }
        ClubLeagueUtils.promoteClubs(realm, up, state);
        ClubLeagueUtils.relegateClubs(realm, down, state);

        for (Club club : promoted) {
            assertEquals("Premiership", club.getDivision());
            // Promotion lifts reputation from 60 to 62 or 63.
            assertTrue(club.getName(), club.getReputation() == 62 || club.getReputation() == 63);
        }
        for (Club club : relegated) {
            assertEquals("Championship", club.getDivision());
            // Relegation drops reputation from 60 to 57 or 58.
            assertTrue(club.getName(), club.getReputation() == 57 || club.getReputation() == 58);
        }
        // Five clubs before the moves, minus the three relegated and plus the three promoted,
        // leaves five.
        assertEquals(5, realm.b(Club.class).a("Division", "Premiership").b().size());
        // The champions and the three promoted clubs now stand above "Safe" in the top table.
        assertEquals(5, ClubLeagueUtils.getLeaguePosition(realm, realm.b(Club.class).a("Name", "Safe").c()));
    }

    @Test
    public void thePlacesThatPromoteAreTheOnesTheTableMarks() {
        realm.d();
        GameState state = realm.a(GameState.class);
        state.setYear(2019);
        // The same table without the reserve side: Team 3 to Team 6 (68 down to 56) hold the
        // play-off places, and Team 7 and Team 8 do not.
        club("First", "FIR", Division.CHAMPIONSHIP, 90);
        club("Second", "SEC", Division.CHAMPIONSHIP, 80);
        for (int i = 3; i <= 8; i++) {
            club("Team " + i, "T" + i, Division.CHAMPIONSHIP, 80 - 4 * i);
        }
        realm.e();

        List<String> automatic = new ArrayList<>();
        List<String> playOffs = new ArrayList<>();
        for (Club club : realm.b(Club.class).a("Division", "Championship").b()) {
            if (ClubLeagueUtils.isAutomaticallyPromoted(realm, club, GameVersion.v2019)) {
                automatic.add(club.getName());
            }
            if (ClubLeagueUtils.isInPlayoffs(realm, club, GameVersion.v2019)) {
                playOffs.add(club.getName());
            }
        }
        assertEquals(List.of("First", "Second"), automatic);
        assertEquals(List.of("Team 3", "Team 4", "Team 5", "Team 6"), playOffs);
    }
}
