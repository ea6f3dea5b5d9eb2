/*
 * Writes game objects into named saves, closes them and reads them back through a newly opened
 * Realm, so each check runs on stored rows rather than on the Java objects that were written.
 * Saves are opened with the app's own configuration from MyApplication, and each test uses its own
 * save name. The tests cover a client's derived figures, the agency's finance, upgrade and
 * scouting figures, deletions that must clear every list and link that held the deleted objects,
 * and a backup that restores only while the device's Android ID is unchanged.
 */
package game.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import app.agency.AgentFinance;
import app.locale.Nation;
import clubs.ClubRecord;
import com.sellatec.GameSaveManager;
import com.sellatec.MyApplication;
import gamestate.GameState;
import io.realm.Realm;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import scouting.regions.RegionHelper;
import scouting.scouts.ScoutingHelper;
import upgrades.UpgradeUtils;

/**
 * Game data written through the models, committed to a save file, and read back after the file is
 * opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredGameTest {

    /**
     * Application context, passed to the save configuration and to the backup calls.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the configuration for the named save on each call, so opening the same name again
     * reads what an earlier instance stored.
     */
    private Realm open(String save) {
        return Realm.c(MyApplication.createRealmConfig(context, save, null));
    }

    /**
     * Only name and reputation are set; every other club field keeps its default.
     */
    private static Club club(Realm realm, String name, int reputation) {
        Club club = realm.a(Club.class);
        club.setName(name);
        club.setReputation(reputation);
        return club;
    }

    /**
     * The id is what the tests later query to read the player back, and hired decides which
     * players count as clients in the agency figures.
     */
    private static Player player(Realm realm, String id, int ability, boolean hired) {
        Player player = realm.a(Player.class);
        player.setId(id);
        player.setAbility(ability);
        player.setHired(hired);
        return player;
    }

    /**
     * The transfer value is kept as the record's relationship and the form as its rank, and
     * records join the player's history in call order.
     */
    private static void clubRecord(Realm realm, Player player, Club club, int transferValue, int form) {
        ClubRecord record = realm.a(ClubRecord.class);
        record.setClub(club);
        record.setRelationship(transferValue);
        record.setRank(form);
        player.getClubHistory().a(record);
    }

    @Test
    public void aClientsFiguresSurviveReopeningTheSave() {
        Realm realm = open("career");
        realm.d();
        Club alpha = club(realm, "Alpha", 70);
        Club beta = club(realm, "Beta", 55);
        Player player = player(realm, "p1", 64, true);
        player.setClub(alpha);
        player.setParentClub(beta);
        // Wages of 2,500 at 40% give 1,000 in earnings, and sponsorship of 999 at 15% gives
        // 149.85, which is asserted as 149.
        player.setWages(2500);
        player.setWagesPercent(40);
        player.setSponsorValue(999);
        player.setSponsorPercent(15);
        // The four happiness values sum to 81, and 81 / 4 truncates to the average of 20, which
        // the test expects not to count as unhappy.
        player.setAgentHappiness(10);
        player.setClubHappiness(20);
        player.setGameTimeHappiness(30);
        player.setMoneyHappiness(21);
        // Alpha's records carry 500,000 and 250,000, with Beta's 900,000 between them.
        clubRecord(realm, player, alpha, 500000, 6);
        clubRecord(realm, player, beta, 900000, 8);
        clubRecord(realm, player, alpha, 250000, 7);
        realm.e();
        realm.close();

        Realm reopened = open("career");
        Player back = reopened.b(Player.class).a("id", "p1").c();
        // The player is read back as a different object, so the figures below come from the
        // reopened save.
        assertNotSame(player, back);
        assertEquals(1000, back.getWagesEarnings());
        assertEquals(149, back.getSponsorEarnings());
        assertEquals(20, back.getAverageHappiness());
        assertFalse(back.isUnhappy());
        assertEquals(6, back.getClubDiff());
        assertEquals(7.0, back.getHistoricalAvForm(2), 0.0);
        // With Beta set as parent while the player plays for Alpha, he is on loan and his real
        // club is Beta.
        assertTrue(back.isOnLoan());
        assertEquals("Beta", back.getRealClub().getName());
        // The highest value recorded for the player's current club, not the other club's.
        assertEquals(500000, back.getLastTransferValueForClub(back.getClub()));
        reopened.close();
    }

    @Test
    public void agencyFiguresComeFromTheStoredRows() {
        Realm realm = open("agency");
        realm.d();
        realm.a(GameState.class).setPeriod(1);
        Course north = realm.a(Course.class);
        north.setName("North");
        // Only North has a cost and an assigned scout; South and its one player lie outside every
        // figure checked for North.
        north.setCost(200);
        Course south = realm.a(Course.class);
        south.setName("South");
        Candidate scout = realm.a(Candidate.class);
        scout.setAbility(55);
        scout.setHired(true);
        north.setAssignedRep(scout);
        // Unhired players placed in North give the region its rank; the hired players created
        // below have no region.
        int[] northAbilities = {40, 50, 60, 70};
        for (int i = 0; i < northAbilities.length; i++) {
            player(realm, "n" + i, northAbilities[i], false).setRegion(north);
        }
        player(realm, "s0", 10, false).setRegion(south);
        player(realm, "h1", 60, true);
        player(realm, "h2", 71, true);
        // h3 stays unhired until the first balance is taken, so hiring him afterwards shows only
        // his share of the balance.
        Player signing = player(realm, "h3", 90, false);
        signing.setWages(3000);
        signing.setWagesPercent(50);
        signing.setSponsorValue(2000);
        signing.setSponsorPercent(10);
        // Two purchased vehicles at 10 and 15 and an unpurchased one at 30: the expected discount
        // of 15 shows that the unpurchased one is ignored.
        upgrade(realm, "Vehicles", 10, true);
        upgrade(realm, "Vehicles", 15, true);
        upgrade(realm, "Vehicles", 30, false);
        upgrade(realm, "Real Estate", 40, true);
        realm.e();
        realm.close();

        Realm back = open("agency");
        Course backNorth = back.b(Course.class).a("Name", "North").c();
        // Average ability of the hired clients: (60 + 71) / 2, truncated.
        assertEquals(65, AgentFinance.totalAbility(back));
        // The best purchased vehicle gives the discount: 200 - 200 * 15 / 100.
        assertEquals(170, RegionHelper.getDiscountedCost(back, backNorth));
        // The one purchased real estate upgrade gives its modifier of 40.
        assertEquals(40, UpgradeUtils.getRealEstateModifier(back));
        // Two of the four players in the scout's region are below the scout's ability.
        assertEquals(50, ScoutingHelper.calculateRegionRank(back, backNorth, backNorth.getAssignedRep()));

        // Taken before h3 is hired, to compare with the balance after.
        int balance = AgentFinance.computeBalance(back);
        back.d();
        back.b(Player.class).a("id", "h3").c().setHired(true);
        back.e();
        // Hiring h3 adds his wages share, 3,000 at 50%, which is 1,500, and his sponsorship share,
        // 2,000 at 10%, which is 200.
        assertEquals(balance + 1500 + 200, AgentFinance.computeBalance(back));
        back.close();
    }

    /**
     * Creates an upgrade row of the given type; the purchased flag decides whether it counts in
     * the figures above.
     */
    private static void upgrade(Realm realm, String type, int modifier, boolean purchased) {
        Upgrade upgrade = realm.a(Upgrade.class);
        upgrade.setType(type);
        upgrade.setModifier(modifier);
        upgrade.setPurchased(purchased);
    }

    @Test
    public void deletedObjectsLeaveEveryListAndLinkThatHeldThem() {
        Realm realm = open("events");
        realm.d();
        Player seller = player(realm, "p1", 60, true);
        Player other = player(realm, "p2", 50, true);
        Player leaving = player(realm, "p3", 40, true);
        // The third player is transfer listed and given an event, then deleted directly, so the
        // listing event loses its player.
        leaving.setTransferListed(true);
        TransferOffer offer = realm.a(TransferOffer.class);
        offer.setLoan(false);
        seller.getOffers().a(offer);
        Sponsorship sponsor = realm.a(Sponsorship.class);
        // One sponsorship is held in two players' lists, to show that deleting it through one
        // player empties the other player's list too.
        seller.getInterestedSponsors().a(sponsor);
        other.getInterestedSponsors().a(sponsor);
        seller.setCurrentInjury(realm.a(Injury.class));
        InfoEvent offersEvent = event(realm, seller, "RECEIVED_TRANSFER_OFFERS");
        InfoEvent listedEvent = event(realm, leaving, "TRANSFER_LISTED");
        realm.e();
        // Both events start as not done, so the final loop shows that the deletions are what mark
        // them done.
        assertFalse(offersEvent.isAlreadyDone());
        assertFalse(listedEvent.isAlreadyDone());

        realm.d();
        // The seller's offers and sponsorship go with his player objects, and his injury is
        // removed by a separate call.
        seller.deletePlayerObjects();
        seller.removeInjury();
        leaving.deleteFromRealm();
        realm.e();
        realm.close();

        Realm back = open("events");
        Player backSeller = back.b(Player.class).a("id", "p1").c();
        assertEquals(0, backSeller.getOffers().size());
        assertFalse(backSeller.isInjured());
        assertEquals(0, back.b(Injury.class).b().size());
        // The sponsorship was deleted with the seller's objects, so the other client lost it too.
        assertEquals(0, back.b(Player.class).a("id", "p2").c().getInterestedSponsors().size());
        assertNull(back.b(Player.class).a("id", "p3").c());
        // The event row stays in the save with its player link cleared.
        assertNull(back.b(InfoEvent.class).a("SubType", "TRANSFER_LISTED").c().getPlayer());
        // No offer is left for the one, and the other player is gone.
        for (InfoEvent event : back.b(InfoEvent.class).b()) {
            assertTrue(event.getSubType(), event.isAlreadyDone());
        }
        back.close();
    }

    /**
     * Builds a PLAYER event of the given sub type, linked to the player.
     */
    private static InfoEvent event(Realm realm, Player player, String type) {
        InfoEvent event = realm.a(InfoEvent.class);
        event.setMainType("PLAYER");
        event.setSubType(type);
        event.setPlayer(player);
        return event;
    }

    @Test
    public void aBackupRestoresOnlyWithTheKeyOfItsDevice() throws IOException {
        // The shadow reports external storage as mounted for the backup and restores below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Realm realm = open("slot");
        realm.d();
        GameState state = realm.a(GameState.class);
        state.setStartYear(2024);
        state.setCountryCode(Nation.ENGLAND.getCode());
        realm.e();
        // The backup is made from the open save while it holds the start year 2024.
        GameSaveManager.backupGame(realm, context);
        realm.close();

        // restoreBackup reports success, and the save it restored is opened by the active game
        // name and holds the stored start year.
        assertTrue(GameSaveManager.restoreBackup(context));
        Realm restored = open(GameSaveManager.getActiveGameName(context));
        assertEquals(2024, restored.b(GameState.class).c().getStartYear());
        restored.close();

        // After the secure Android ID changes, the same backup fails to restore, so a restore
        // needs the ID the backup was made under.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "another device");
        assertFalse(GameSaveManager.restoreBackup(context));
    }
}
