/*
 * Generates a full new world for a nation and checks it against the nation's own tables. It
 * expects a course for each region name, the club count of each division, surnames of the nation's
 * players drawn from its pool, and the starting manager, candidates, upgrades, effects and
 * facilities. The England and Germany tests differ only in the nation, nationality and surname
 * pool they pass to assertWorld.
 */
package com.sellatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.locale.Division;
import app.locale.Nation;
import app.locale.Nationality;
import app.locale.Region;
import game.model.Candidate;
import game.model.Club;
import game.model.Course;
import game.model.Effect;
import game.model.Facility;
import game.model.Manager;
import game.model.Player;
import game.model.Upgrade;
import gamestate.GameState;
import io.realm.Realm;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import players.squad.PlayerNames;

/**
 * The world that the new-game screen's generators make, from the shipped data, for England and
 * for another nation.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSetupTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void englandsWorld() {
        assertWorld(Nation.ENGLAND, Nationality.ENGLAND, PlayerNames.englishSurnames);
    }

    @Test
    public void germanysWorld() {
        assertWorld(Nation.GERMANY, Nationality.GERMANY, PlayerNames.germanSurnames);
    }

    private void assertWorld(Nation nation, Nationality nationality, String[] surnames) {
        NewWorld.generate(context, nation);
        Realm realm = Realm.getDefaultInstance();
        GameState gameState = realm.where(GameState.class).findFirst();
        // The saved state records the code of the nation it was generated for.
        assertEquals(nation.getCode(), gameState.getCountryCode());

        Set<String> regions = new HashSet<>();
        for (Course course : realm.where(Course.class).findAll()) {
            // Course names are collected into a set so that each region can be looked up by name.
            regions.add(course.getName());
        }
        for (Region region : nation.getRegions()) {
            assertTrue(region.getName(), regions.contains(region.getName()));
        }

        List<Club> clubs = realm.where(Club.class).findAll();
        for (Division division : nation.getDivisions()) {
            int count = 0;
            for (Club club : clubs) {
                if (division.toString().equals(club.getDivision())) {
                    count++;
                }
            }
            // The expected count is games / 2 + 1, the club count of a double round-robin: for
            // example, 38 games per club gives 20 clubs. The game count is taken for the state's
            // version.
            assertEquals(division.toString(), division.getNumGames(gameState.getVersion()) / 2 + 1, count);
        }

        List<String> pool = Arrays.asList(surnames);
        int ofTheNation = 0;
        for (Player player : realm.where(Player.class).findAll()) {
            if (nationality.toString().equals(player.getNationality())) {
                ofTheNation++;
                String name = player.getName();
                // The check takes the text after the first ". " as the surname. If a name has no
                // ". ", indexOf gives -1 and the name minus its first character is checked
                // instead.
                assertTrue(name, pool.contains(name.substring(name.indexOf(". ") + 2)));
            }
        }
        // The threshold requires only that players of this nationality are common, not an exact
        // number.
        assertTrue(ofTheNation > 100);

        Manager manager = realm.where(Manager.class).findFirst();
        assertEquals("Tester", manager.getName());
        assertEquals(10000, manager.getMoney());
        // The new game is expected to hold exactly 50 candidates, while upgrades, effects and
        // facilities only need to be present.
        assertEquals(50, realm.where(Candidate.class).findAll().size());
        assertFalse(realm.where(Upgrade.class).findAll().isEmpty());
        assertFalse(realm.where(Effect.class).findAll().isEmpty());
        assertFalse(realm.where(Facility.class).findAll().isEmpty());
        realm.close();
    }
}
