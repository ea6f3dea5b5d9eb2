/*
 * Robolectric tests of the scouting screens, reached through the home screen's Scouting button on
 * a freshly generated English world. Helpers write Realm records directly (scouts, assignments,
 * prospects) before the screen opens, and afterwards read the same managed objects to see what the
 * clicks changed. Every click and back press is followed by idling the main looper, so that
 * fragment changes, dialogs and list refreshes are complete before any assertion. setUp picks the
 * main region with the most players, and that region is the one most tests work in. The Realm
 * instance opened there is used by all helpers and closed after each test.
 */
package scouting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import app.agency.AgentFinance;
import app.locale.Nation;
import app.locale.Region;
import clubs.ClubLeagueUtils;
import com.footballagentfree.R;
import com.sellatec.NewWorld;
import game.model.Candidate;
import game.model.Club;
import game.model.Course;
import game.model.Manager;
import game.model.Player;
import gamestate.GameConstants;
import gamestate.GameState;
import gamestate.HomeScreenActivityFree;
import io.realm.Realm;
import io.realm.RealmResults;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import players.PlayerActivity;
import scouting.regions.RegionHelper;
import scouting.scouts.ScoutingHelper;
import utilities.AppUtils;

/**
 * Scouting, run from the home screen's Scouting button on a new world: the regions, the scouts
 * (assign, search criteria, hire, release), the discovered players and the signing of a new
 * client.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoutingActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Opened after the world is generated; the helpers write through it and the assertions read
     * managed objects through it.
     */
    private Realm realm;
    /**
     * Kept so that a test can recreate the activity, as a screen rotation would.
     */
    private ActivityController<ScoutingActivityFree> screen;
    /**
     * Reassigned after a recreate, because the controller then holds a new activity instance.
     */
    private ScoutingActivity scouting;
    /** The main nation's region with the most players. */
    private Course region;

    @Before
    public void newWorld() {
        NewWorld.generate(context, Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        // Starting at -1 means the first region is always taken, even one with no players; the
        // strict comparison below keeps the earlier region on a tie.
        int most = -1;
        for (Region main : Nation.ENGLAND.getRegions()) {
            Course course = realm.where(Course.class).equalTo("Name", main.getName()).findFirst();
            // Players are matched to the region through the name of the region they link to.
            int players = realm.where(Player.class).equalTo("Region.Name", course.getName()).findAll().size();
            if (players > most) {
                most = players;
                region = course;
            }
        }
    }

    @After
    public void close() {
        realm.close();
    }

    private static void idle() {
        // Enough for the posted work and the frames that lay the screens out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void openScouting() {
        HomeScreenActivityFree home = Robolectric.buildActivity(HomeScreenActivityFree.class).setup().get();
        home.findViewById(R.id.homescreen_scouting_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The scouting screen is built from the intent the home button started, so it gets
        // whatever extras the home screen puts there.
        screen = Robolectric.buildActivity(ScoutingActivityFree.class, intent).setup();
        scouting = screen.get();
        idle();
    }

    /** What the back key does here: Robolectric's own back press finishes the activity instead. */
    private void back() {
        // Pops the top fragment at once, then idles so that the screen below is laid out again.
        scouting.getFragmentManager().popBackStackImmediate();
        idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        click(scouting.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) scouting.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<View> rows(int listId) {
        ViewGroup list = scouting.findViewById(listId);
        List<View> rows = new ArrayList<>();
        // Only the children the group has laid out are collected.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private View row(int listId, int nameId, String name) {
        for (View row : rows(listId)) {
            // The first row whose name text matches exactly; null if no row matches.
            if (text(row, nameId).equals(name)) {
                return row;
            }
        }
        return null;
    }

    private void openRegion(Course course) {
        // The row is chosen by the region's position among all Course records, the order the
        // region list is checked to follow in the first test.
        int index = realm.where(Course.class).findAll().indexOf(course);
        click(rows(R.id.region_listview).get(index));
    }

    private Candidate scout(int ability) {
        // The first unhired candidate, with its ability overwritten so that the tests control the
        // numbers.
        Candidate scout = realm.where(Candidate.class).equalTo("Hired", false).findFirst();
        realm.beginTransaction();
        scout.setAbility(ability);
        realm.commitTransaction();
        return scout;
    }

    /** A scout hired and not yet sent to a region, as the hire screen leaves him. */
    private Candidate hiredScout(int ability) {
        Candidate scout = scout(ability);
        realm.beginTransaction();
        scout.setHired(true);
        realm.commitTransaction();
        return scout;
    }

    /** A scout hired and sent to a region, as the hire and assign screens leave them. */
    private Candidate assignedScout(int ability, Course course) {
        Candidate scout = hiredScout(ability);
        realm.beginTransaction();
        course.setAssignedRep(scout);
        // Knowledge is set to the scout's ability, as assigning through the screen does (a scout
        // of 40 gives knowledge 40).
        course.setKnowledge(ability);
        realm.commitTransaction();
        return scout;
    }

    /** The region's weekly scouting, as the month's advance runs it. */
    private void scoutForWeeks(Course course, int weeks) {
        // The query is made once; the same hired scouts and hired ability are passed to every
        // week's reveal.
        RealmResults<Candidate> hired = realm.where(Candidate.class).equalTo("Hired", true).findAll();
        for (int week = 0; week < weeks; week++) {
            RegionHelper.revealPlayers(realm, course, ScoutingHelper.getHiredAbility(realm), hired);
        }
    }

    private RealmResults<Player> discovered(Course course) {
        // Discovered means revealed, not yet a client and not hidden by the user.
        return realm.where(Player.class).equalTo("Region.Name", course.getName()).equalTo("Revealed", true)
                .equalTo("Hired", false).equalTo("Hidden", false).findAll();
    }

    /** The full stars of a knowledge rating. */
    private int stars(int ratingBarId) {
        ViewGroup bar = scouting.findViewById(ratingBarId);
        int full = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            ImageView star = (ImageView) bar.getChildAt(i);
            // Only stars drawn from ic_star count, so other star images add nothing; knowledge 40
            // gives 2 full stars and 10 gives none.
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star) {
                full++;
            }
        }
        return full;
    }

    private DialogFragment dialog(String tag) {
        // Null once the dialog has been dismissed.
        return (DialogFragment) scouting.getFragmentManager().findFragmentByTag(tag);
    }

    private static void select(View root, int spinnerId, String value) {
        Spinner spinner = root.findViewById(spinnerId);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Every matching item is selected in turn, so the last match wins; with no match, the
            // selection stays as it was.
            if (spinner.getAdapter().getItem(i).equals(value)) {
                spinner.setSelection(i);
            }
        }
    }

    @Test
    public void regionsShowTheScoutsOfTheOfficeLimitAndARegionsCostKnowledgeScoutAndClubs() {
        openScouting();

        // Hired scouts over the office's limit: none of one at the start.
        assertEquals("Scouts: 0/1", text(R.id.scouting_repshired_text));
        View ad = scouting.findViewById(R.id.scouting_banner_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ((ViewGroup) ad).getChildCount());
        RealmResults<Course> regions = realm.where(Course.class).findAll();
        assertEquals(regions.size(), rows(R.id.region_listview).size());
        for (Region main : Nation.ENGLAND.getRegions()) {
            Course course = realm.where(Course.class).equalTo("Name", main.getName()).findFirst();
            assertEquals(main.getName(), text(rows(R.id.region_listview).get(regions.indexOf(course)),
                    R.id.regionlist_name_text));
        }
        // The region with the most players starts with no scout.
        assertEquals("No scout assigned",
                text(rows(R.id.region_listview).get(regions.indexOf(region)), R.id.regionlist_assignedrep_text));

        openRegion(region);

        assertEquals(RegionHelper.getLocalizedRegionName(context, region.getName()),
                text(R.id.regiondetail_title_textview));
        // The region's cost is shown per week with the game's scaled money format.
        assertEquals(AppUtils.formatScaled(region.getCost()) + "/wk", text(R.id.regiondetail_cost_textview));
        assertEquals(View.VISIBLE, scouting.findViewById(R.id.regiondetail_noscoutshired_text).getVisibility());
        assertEquals(View.GONE, scouting.findViewById(R.id.regiondetail_assignscout_button).getVisibility());
        ListView clubs = scouting.findViewById(R.id.regiondetail_clubs_listview);
        RealmResults<Club> regionClubs = realm.where(Club.class).equalTo("Region.Name", region.getName()).findAll();
        assertEquals(regionClubs.size(), clubs.getAdapter().getCount());
        // The best-known club comes first; a tap on it opens the club's card.
        Club first = (Club) clubs.getAdapter().getItem(0);
        for (Club club : regionClubs) {
            assertTrue(first.getReputation() >= club.getReputation());
        }
        // A fresh row view is built from the adapter and clicked; the clubdialog tag shows that
        // the club's card opened.
        click(clubs.getAdapter().getView(0, null, clubs));
        assertNotNull(dialog("clubdialog"));
    }

    @Test
    public void anAssignedScoutBringsItsAbilityToTheRegionAndTakesItAwayWhenRemoved() {
        Candidate scout = hiredScout(40);
        openScouting();
        openRegion(region);

        click(R.id.regiondetail_assignscout_button);
        ListView hired = scouting.findViewById(R.id.asignreps_hired_listview);
        assertEquals(1, hired.getAdapter().getCount());
        click(hired.getAdapter().getView(0, null, hired).findViewById(R.id.assignrep_select_button));

        assertEquals(scout, region.getAssignedRep());
        // The region's knowledge becomes the scout's ability of 40, which the rating bar shows as
        // 2 full stars.
        assertEquals(40.0, region.getKnowledge(), 0);
        assertEquals(2, stars(R.id.regiondetail_knowledgerating_ratingbar));
        assertEquals(scout.getName(), text(R.id.regiondetail_assignedrepname_text));
        assertEquals(View.VISIBLE, scouting.findViewById(R.id.regiondetail_assignedreps_layout).getVisibility());

        click(R.id.regiondetail_removerep_image);

        assertNull(region.getAssignedRep());
        // Removing the scout puts the region back to knowledge 10, which shows no full stars.
        assertEquals(10.0, region.getKnowledge(), 0);
        assertEquals(0, stars(R.id.regiondetail_knowledgerating_ratingbar));
        // The scout's block becomes INVISIBLE rather than GONE, and the assign button returns.
        assertEquals(View.INVISIBLE, scouting.findViewById(R.id.regiondetail_assignedreps_layout).getVisibility());
        assertEquals(View.VISIBLE, scouting.findViewById(R.id.regiondetail_assignscout_button).getVisibility());
    }

    @Test
    public void aRegionOpenWhenTheScreenTurnsStaysOpenAndTakesItsScout() {
        Candidate scout = hiredScout(40);
        openScouting();
        openRegion(region);

        // The recreated activity must restore the open region's detail, and still assign to that
        // region.
        scouting = screen.recreate().get();
        idle();
        assertEquals(RegionHelper.getLocalizedRegionName(context, region.getName()),
                text(R.id.regiondetail_title_textview));
        click(R.id.regiondetail_assignscout_button);
        ListView hired = scouting.findViewById(R.id.asignreps_hired_listview);
        click(hired.getAdapter().getView(0, null, hired).findViewById(R.id.assignrep_select_button));

        assertEquals(scout, region.getAssignedRep());
        assertEquals(scout.getName(), text(R.id.regiondetail_assignedrepname_text));
    }

    @Test
    public void aScoutSentToAnotherRegionLeavesTheFirstOneAtTheStartingKnowledge() {
        Candidate scout = assignedScout(40, region);
        Course other = realm.where(Course.class).b("Name", region.getName()).findFirst();
        openScouting();
        openRegion(other);

        click(R.id.regiondetail_assignscout_button);
        ListView hired = scouting.findViewById(R.id.asignreps_hired_listview);
        View row = hired.getAdapter().getView(0, null, hired);
        // The scout is already in region, and the assign list names that region on his row.
        assertEquals("Scouting " + RegionHelper.getLocalizedRegionName(context, region.getName()),
                text(row, R.id.assignrep_currentregion_text));
        click(row.findViewById(R.id.assignrep_select_button));

        assertEquals(scout, other.getAssignedRep());
        // The scout's ability of 40 goes with him, and the region he left drops back to 10.
        assertEquals(40.0, other.getKnowledge(), 0);
        assertNull(region.getAssignedRep());
        assertEquals(10.0, region.getKnowledge(), 0);
    }

    @Test
    public void aScoutsSearchCriteriaAreTurnedOnAndOffAndKept() {
        Candidate scout = assignedScout(40, region);
        realm.beginTransaction();
        // A minimum ability set beforehand, so that the criteria dialog opens with the ability
        // filter ticked.
        scout.setSearchCriteriaMinAbility(50);
        realm.commitTransaction();
        openScouting();
        openRegion(region);

        click(R.id.regiondetail_scoutcriteria_image);
        View criteria = dialog("scout_criteria").getView();
        assertTrue(((CheckBox) criteria.findViewById(R.id.scoutcriteria_abilityfilterenabled_checkbox)).isChecked());
        assertFalse(((CheckBox) criteria.findViewById(R.id.scoutcriteria_agefilterenabled_checkbox)).isChecked());
        // A filter's value spinner stays disabled while its box is unticked.
        assertFalse(criteria.findViewById(R.id.scoutcriteria_agefiltervalue_spinner).isEnabled());
        // A tap on a filter's title ticks its box.
        click(criteria.findViewById(R.id.scoutcriteria_agefiltertitle_text));
        select(criteria, R.id.scoutcriteria_agefiltervalue_spinner, "18");
        click(criteria.findViewById(R.id.scoutcriteria_abilityfilterenabled_checkbox));
        click(criteria.findViewById(R.id.scoutcriteria_apply_button));

        // Applying stores 18 as the maximum age; unticked filters, including the wage filter that
        // was never on, are stored as GameConstants.noValue.
        assertEquals(18, scout.getSearchCriteriaMaxAge());
        assertEquals(GameConstants.noValue, scout.getSearchCriteriaMinAbility());
        assertEquals(GameConstants.noValue, scout.getSearchCriteriaMinWage());
        assertNull(dialog("scout_criteria"));

        click(R.id.regiondetail_scoutcriteria_image);
        criteria = dialog("scout_criteria").getView();
        // Reopening reads the stored criteria back into the dialog.
        assertTrue(((CheckBox) criteria.findViewById(R.id.scoutcriteria_agefilterenabled_checkbox)).isChecked());
        assertEquals("18", ((Spinner) criteria.findViewById(R.id.scoutcriteria_agefiltervalue_spinner))
                .getSelectedItem());
        assertFalse(((CheckBox) criteria.findViewById(R.id.scoutcriteria_abilityfilterenabled_checkbox)).isChecked());
    }

    @Test
    public void theWeeklyScoutingRevealsOnlyPlayersWithinTheScoutsKnowledgeAndCriteria() {
        Candidate scout = assignedScout(60, region);
        realm.beginTransaction();
        // A maximum age of 21 and a minimum ability of 20 bound what the scout may reveal.
        scout.setSearchCriteriaMaxAge(21);
        scout.setSearchCriteriaMinAbility(20);
        realm.commitTransaction();
        // A copy, so that players found during the scouting weeks can be told apart from those
        // known before.
        List<Player> known = new ArrayList<>(discovered(region));

        // Three hundred weeks of scouting, so that at least one find is expected.
        scoutForWeeks(region, 300);

        int found = 0;
        for (Player player : discovered(region)) {
            if (!known.contains(player)) {
                found++;
                assertTrue(player.isNew());
                assertTrue(player.getAge() <= 21);
                // The upper bound of 61 is one above the scout's ability of 60.
                assertTrue(player.getAbility() >= 20 && player.getAbility() <= 61);
            }
        }
        assertTrue(found > 0);
    }

    @Test
    public void scoutsAreHiredFromTheAdvertUpToTheOfficeLimit() {
        openScouting();
        click(R.id.scouting_viewscouts_button);
        assertEquals(View.VISIBLE, scouting.findViewById(R.id.replist_noscouts_layout).getVisibility());

        click(R.id.replist_advertise_button);
        // With no clients the agency counts as ability 10, and scouts up to 20 above it answer.
        int answering = realm.where(Candidate.class).equalTo("Hired", false).c("Ability", 30).findAll().size();
        List<View> available = rows(R.id.availablereps_hired_listview);
        assertEquals(answering, available.size());
        // Available scouts are listed by name in ascending String order.
        for (int i = 1; i < available.size(); i++) {
            assertTrue(text(available.get(i - 1), R.id.hiredrep_name_text)
                    .compareTo(text(available.get(i), R.id.hiredrep_name_text)) <= 0);
        }
        View first = available.get(0);
        String name = text(first, R.id.hiredrep_name_text);
        assertEquals("Hire", text(first, R.id.hiredrep_button));
        click(first.findViewById(R.id.hiredrep_button));

        Candidate hired = realm.where(Candidate.class).equalTo("Hired", true).findFirst();
        assertEquals(name, hired.getName());
        // The hired scout is below the cap of 30 that the advert uses.
        assertTrue(hired.getAbility() < 30);
        View row = row(R.id.replist_hired_listview, R.id.hiredrep_name_text, name);
        assertEquals("Release", text(row, R.id.hiredrep_button));
        // A hired scout with no region shows as Roaming.
        assertEquals("Roaming", text(row, R.id.hiredrep_currentregion_text));
        // With one of one scouts hired, the advert button is disabled and its text asks for an
        // office upgrade.
        assertFalse(scouting.findViewById(R.id.replist_advertise_button).isEnabled());
        assertEquals("Upgrade your offices to hire more", text(R.id.replist_advertise_button));

        back();
        assertEquals("Scouts: 1/1", text(R.id.scouting_repshired_text));
    }

    @Test
    public void theOfficeLevelAndTheClientsAbilitySetWhoCanBeHired() {
        NewWorld.hire(realm, 3);
        // The cap follows the rule in the previous test: the agency's ability plus 20.
        int cap = AgentFinance.totalAbility(realm) + 20;
        realm.beginTransaction();
        // With period 2 the screen shows a limit of two scouts, as the next assertion checks.
        realm.where(GameState.class).findFirst().setPeriod(2);
        realm.commitTransaction();
        openScouting();
        assertEquals("Scouts: 0/2", text(R.id.scouting_repshired_text));
        click(R.id.scouting_viewscouts_button);
        click(R.id.replist_advertise_button);

        List<View> available = rows(R.id.availablereps_hired_listview);
        assertEquals(realm.where(Candidate.class).equalTo("Hired", false).c("Ability", cap).findAll().size(),
                available.size());
        click(available.get(0).findViewById(R.id.hiredrep_button));

        // One of two: the advert stays open.
        assertTrue(scouting.findViewById(R.id.replist_advertise_button).isEnabled());
        click(R.id.replist_advertise_button);
        // The second hire reaches the limit of two, so the advert closes.
        click(rows(R.id.availablereps_hired_listview).get(0).findViewById(R.id.hiredrep_button));
        assertFalse(scouting.findViewById(R.id.replist_advertise_button).isEnabled());
        assertEquals(2, realm.where(Candidate.class).equalTo("Hired", true).findAll().size());
    }

    @Test
    public void aReleasedScoutIsPaidHalfItsRemainingWeeksAndLeavesItsRegion() {
        Candidate scout = assignedScout(40, region);
        realm.beginTransaction();
        scout.setWages(500);
        // Half of the remaining pay: 500 a week × 40 weeks / 2 = 10000, the compensation the
        // dialog is expected to show.
        scout.setWeeksHired(40);
        realm.commitTransaction();
        String name = scout.getName();
        openScouting();
        click(R.id.scouting_viewscouts_button);
        View row = row(R.id.replist_hired_listview, R.id.hiredrep_name_text, name);
        assertEquals("Scouting " + RegionHelper.getLocalizedRegionName(context, region.getName()),
                text(row, R.id.hiredrep_currentregion_text));

        click(row.findViewById(R.id.hiredrep_button));
        assertEquals("Release " + name + "?", text(R.id.release_title_textview));
        assertEquals(AppUtils.formatScaled(10000), text(R.id.release_compensation_value));
        click(R.id.release_release_button);

        assertEquals(0, realm.where(Candidate.class).equalTo("Hired", true).findAll().size());
        assertNull(region.getAssignedRep());
        assertEquals(10.0, region.getKnowledge(), 0);
        // Money falls from its starting 10000 (kept in full by the free release in the next test)
        // to 0 after the compensation is paid.
        assertEquals(0, realm.where(Manager.class).findFirst().getMoney());
        // With no scout left, the no-scouts layout shows again.
        assertEquals(View.VISIBLE, scouting.findViewById(R.id.replist_noscouts_layout).getVisibility());
    }

    @Test
    public void aScoutWithNoWeeksLeftGoesForFreeAndCancelKeepsHim() {
        Candidate scout = assignedScout(40, region);
        realm.beginTransaction();
        scout.setWages(500);
        // No weeks left, so the dialog offers a free release.
        scout.setWeeksHired(0);
        realm.commitTransaction();
        String name = scout.getName();
        openScouting();
        click(R.id.scouting_viewscouts_button);

        click(row(R.id.replist_hired_listview, R.id.hiredrep_name_text, name).findViewById(R.id.hiredrep_button));
        assertEquals(name + " can be released for free", text(R.id.release_compensationfree_text));
        click(R.id.release_cancel_button);
        // Cancel leaves the Candidate record in place; after a release, isValid is false because
        // the record is gone.
        assertTrue(scout.isValid());
        assertNotNull(row(R.id.replist_hired_listview, R.id.hiredrep_name_text, name));

        click(row(R.id.replist_hired_listview, R.id.hiredrep_name_text, name).findViewById(R.id.hiredrep_button));
        click(R.id.release_release_button);
        assertFalse(scout.isValid());
        // The free release leaves the starting money untouched.
        assertEquals(10000, realm.where(Manager.class).findFirst().getMoney());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows(R.id.playersearch_playerlist_listview)) {
            names.add(text(row, R.id.availableplayer_name_textview));
        }
        return names;
    }

    private void openPlayers() {
        openScouting();
        openRegion(region);
        click(R.id.regiondetail_viewplayers_button);
    }

    @Test
    public void discoveredPlayersAreFilteredSortedAndHidden() {
        assignedScout(60, region);
        scoutForWeeks(region, 300);
        int count = discovered(region).size();
        // Counted before the screen opens, so that the New filter can be checked against it.
        int newOnes = discovered(region).where().equalTo("New", true).findAll().size();
        assertTrue(newOnes > 0);
        openPlayers();

        assertEquals(count, names().size());
        // The spinners are searched from the window's root view.
        select(scouting.getWindow().getDecorView(), R.id.playersearch_sort_spinner, "Ability");
        idle();
        List<View> rows = rows(R.id.playersearch_playerlist_listview);
        for (int i = 1; i < rows.size(); i++) {
            // Sorting by Ability starts in ascending order.
            assertTrue(Integer.parseInt(text(rows.get(i - 1), R.id.availableplayer_ability_value))
                    <= Integer.parseInt(text(rows.get(i), R.id.availableplayer_ability_value)));
        }
        // The order image flips the sort, after which the first row's ability is at least the last
        // one's.
        click(R.id.playersearch_sortorder_image);
        rows = rows(R.id.playersearch_playerlist_listview);
        assertTrue(Integer.parseInt(text(rows.get(0), R.id.availableplayer_ability_value))
                >= Integer.parseInt(text(rows.get(rows.size() - 1), R.id.availableplayer_ability_value)));

        select(scouting.getWindow().getDecorView(), R.id.playersearch_filter_spinner, "New");
        idle();
        assertEquals(newOnes, names().size());
        for (View row : rows(R.id.playersearch_playerlist_listview)) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.availableplayer_new_image).getVisibility());
        }

        select(scouting.getWindow().getDecorView(), R.id.playersearch_filter_spinner, "All");
        idle();
        String name = names().get(0);
        // Hiding the first player removes him from the All list and reports the hide through a
        // toast.
        click(rows(R.id.playersearch_playerlist_listview).get(0).findViewById(R.id.availableplayer_hide_layout));
        assertEquals(name + " is now hidden", ShadowToast.getTextOfLatestToast());
        assertEquals(count - 1, names().size());

        select(scouting.getWindow().getDecorView(), R.id.playersearch_filter_spinner, "Hidden");
        idle();
        assertEquals(1, names().size());
        assertEquals(name, names().get(0));
        // A second tap on the hide control unhides him, which leaves the Hidden filter empty and
        // shows the no-matches layout.
        click(rows(R.id.playersearch_playerlist_listview).get(0).findViewById(R.id.availableplayer_hide_layout));
        assertEquals(View.VISIBLE, scouting.findViewById(R.id.playersearch_nofiltermatches_layout).getVisibility());
        assertFalse(realm.where(Player.class).equalTo("Name", name).equalTo("Hidden", true).findAll().size() > 0);
    }

    @Test
    public void noPlayerIsSignedOnceTheOfficesHoldTheirMostClients() {
        // After this hire the agency holds as many clients as its offices allow.
        NewWorld.hire(realm, 3);
        openPlayers();

        click(rows(R.id.playersearch_playerlist_listview).get(0));

        assertEquals("You have the most clients your offices can hold", ShadowToast.getTextOfLatestToast());
        // Tapping a player gives the toast instead of opening the negotiation.
        assertNull(scouting.findViewById(R.id.playernegotiation_makeoffer_button));
    }

    /** A discovered player of the region, of the given ability, under a name no one else has. */
    private Player prospect(int ability) {
        Player prospect = null;
        // The last matching player in query order is kept: one who is not a client, not a free
        // agent and has a club.
        for (Player player : realm.where(Player.class).equalTo("Region.Name", region.getName()).findAll()) {
            if (!player.isHired() && !player.isFreeAgent() && player.getClub() != null) {
                prospect = player;
            }
        }
        realm.beginTransaction();
        // A unique name, so that row() finds exactly this player in the list.
        prospect.setName("Z. Prospect");
        prospect.setAbility(ability);
        prospect.setRevealed(true);
        prospect.setHidden(false);
        realm.commitTransaction();
        return prospect;
    }

    private void negotiate(Player player) {
        click(row(R.id.playersearch_playerlist_listview, R.id.availableplayer_name_textview, player.getName()));
    }

    private void offer(int wagePercent, int sponsorPercent) {
        ((NumberPicker) scouting.findViewById(R.id.playernegotiation_wages_picker)).setValue(wagePercent);
        ((NumberPicker) scouting.findViewById(R.id.playernegotiation_sponsors_picker)).setValue(sponsorPercent);
        click(R.id.playernegotiation_makeoffer_button);
    }

    @Test
    public void anAcceptedOfferSignsTheClientAndOpensHisScreen() {
        // Ability 12, low enough for the agency to be able to negotiate.
        Player player = prospect(12);
        Club club = player.getClub();
        int relationship = club.getRelationship();
        int happiness = player.getAgentHappiness();
        openPlayers();
        negotiate(player);

        // The banner ad is hidden while the negotiation is open, and it shows again after cancel.
        assertEquals(View.GONE, scouting.findViewById(R.id.scouting_banner_ad).getVisibility());
        assertEquals("Z. Prospect", text(R.id.playerinfo_name_textview));
        assertEquals("I am interested to hear what you can offer.", text(R.id.playernegotiation_dialogue_textview));
        assertEquals("2", text(R.id.playernegotiation_minlengthvalue_text));
        click(R.id.playernegotiation_minlengthincrease_button);
        // A minimum length of 3 years gives 3 × 52 = 156 weeks hired once the offer is accepted.
        assertEquals("3", text(R.id.playernegotiation_minlengthvalue_text));
        offer(7, 6);

        assertTrue(player.isHired());
        assertEquals(7, player.getWagesPercent());
        assertEquals(6, player.getSponsorPercent());
        assertEquals(3 * 52, player.getWeeksHired());
        // Signing raises the player's happiness with the agent by 40, capped at 100.
        assertEquals(Math.min(happiness + 40, 100), player.getAgentHappiness());
        assertEquals(club, player.getClubHistory().get(0).getClub());
        // The club's relationship rises by GameConstants.minMoraleStep, capped at 100.
        assertEquals(Math.min(relationship + GameConstants.minMoraleStep, 100), club.getRelationship());
        assertTrue(scouting.isFinishing());
        // The scouting screen finishes and starts PlayerActivity with the new client's id in the
        // playerid extra.
        Intent next = shadowOf(scouting).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(player.getId(), next.getStringExtra("playerid"));
        PlayerActivity playerScreen = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        idle();
        // The player screen then shows a message dialog.
        assertNotNull(playerScreen.getFragmentManager().findFragmentByTag("message"));
    }

    @Test
    public void rejectedOffersUseUpTheRetriesUntilThePlayerRefusesToTalk() {
        Player player = prospect(12);
        openPlayers();
        negotiate(player);

        // Ability 12 against an agency of 10 leaves three offers.
        offer(30, 30);
        // Each rejection takes one retry, so the third rejected offer ends the talks.
        assertEquals(2, player.getRetries());
        // The rejection names the term that was refused: the sponsorship share first, then the
        // wage.
        assertTrue(text(R.id.playernegotiation_dialogue_textview).contains("sponsorship"));
        offer(30, 0);
        assertEquals(1, player.getRetries());
        assertTrue(text(R.id.playernegotiation_dialogue_textview).contains("wage"));
        offer(30, 30);
        assertTrue(player.isPissed());
        assertEquals("I am not interested in further talks.", text(R.id.playernegotiation_dialogue_textview));
        assertFalse(scouting.findViewById(R.id.playernegotiation_makeoffer_button).isEnabled());
        assertFalse(player.isHired());

        click(R.id.playernegotiation_cancel_button);
        assertEquals(View.VISIBLE, scouting.findViewById(R.id.scouting_banner_ad).getVisibility());
        // The refusal is kept on the player, so reopening the talks shows it again.
        negotiate(player);
        assertEquals("I am not interested in further talks.", text(R.id.playernegotiation_dialogue_textview));
        assertFalse(scouting.findViewById(R.id.playernegotiation_makeoffer_button).isEnabled());
    }

    @Test
    public void aShareRefusedForAShortContractIsTakenForALongerOne() {
        Player player = prospect(12);
        openPlayers();
        negotiate(player);
        // The threshold is read once the talks have opened.
        int threshold = player.getWageThreshold();

        click(R.id.playernegotiation_minlengthdecrease_button);
        assertEquals("year", text(R.id.playernegotitation_year_text));
        // At one year the unit becomes singular and the decrease button is hidden, so one year is
        // the shortest contract.
        assertEquals(View.INVISIBLE, scouting.findViewById(R.id.playernegotiation_minlengthdecrease_button).getVisibility());
        offer(threshold - 1, 0);
        assertEquals("I want a longer contract than that.", text(R.id.playernegotiation_dialogue_textview));
        assertFalse(player.isHired());

        click(R.id.playernegotiation_minlengthincrease_button);
        click(R.id.playernegotiation_minlengthincrease_button);
        // The wage refused for one year is accepted once two increases have made the contract
        // three years.
        offer(threshold - 1, 0);
        assertTrue(player.isHired());
        assertEquals(threshold - 1, player.getWagesPercent());
    }

    @Test
    public void aPlayerMoreThan15AboveTheAgencyWillNotNegotiate() {
        // With no clients the agency counts as 0.
        Player player = prospect(17);
        openPlayers();
        negotiate(player);

        assertEquals("Your agency cannot help my career.", text(R.id.playernegotiation_dialogue_textview));
        assertFalse(scouting.findViewById(R.id.playernegotiation_makeoffer_button).isEnabled());

        click(R.id.playernegotiation_cancel_button);
        realm.beginTransaction();
        player.setAbility(16);
        realm.commitTransaction();
        // The ability check runs each time the talks open, so the lowered ability takes effect on
        // reopening.
        negotiate(player);
        assertEquals("I am interested to hear what you can offer.", text(R.id.playernegotiation_dialogue_textview));
        assertTrue(scouting.findViewById(R.id.playernegotiation_makeoffer_button).isEnabled());
    }

    @Test
    public void theGamesAPlayerMissedArePlayedOutBeforeTheTalksAndAfterTheLeagueGoToHisRecord() {
        Player player = prospect(12);
        GameState gameState = realm.where(GameState.class).findFirst();
        realm.beginTransaction();
        // Two weeks past the league's last week.
        gameState.setWeek(gameState.getTeamId() + 2);
        player.setGamesPlayed(0);
        player.setReserveGamesPlayed(0);
        realm.commitTransaction();
        // League rounds of the player's division up to the week before the current one.
        int rounds = ClubLeagueUtils.countNonSpecialRounds(gameState.getWeek() - 1, player.getClub().getDivision(),
                gameState);
        openPlayers();
        negotiate(player);

        assertTrue(rounds > 0);
        // Opening the talks plays out the missed rounds, and they are split between first-team and
        // reserve games.
        assertEquals(rounds, player.getGamesPlayed() + player.getReserveGamesPlayed());
        int played = player.getGamesPlayed();
        offer(0, 0);

        assertTrue(player.isHired());
        // The first club-history entry holds the first-team games played in its budget field.
        assertEquals(played, player.getClubHistory().get(0).getBudget());
        // After signing, both game counters start again from zero.
        assertEquals(0, player.getGamesPlayed());
        assertEquals(0, player.getReserveGamesPlayed());
    }
}
