package saves;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sellatec.MyApplication;
import com.sellatec.RealmFileUtils;

import game.model.Player;
import game.model.Sponsorship;
import game.model.TransferOffer;
import game.model.ValueSnapshot;

import gamestate.GameState;

import app.logging.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * CompactSavedGameTask deletes sponsorships, value snapshots and offers in a saved game's Realm
 * database that are no longer referenced by any hired player, and compacts the database before
 * and after doing so. The task first saves a copy of the database to a Maintenance subdirectory
 * within the app's files directory. Progress is reported through the given handler.
 */

public class CompactSavedGameTask implements Runnable {

    /**
     * These codes go out as Message.what. Progress messages carry a percentage in arg1; the finish
     * message carries totalObjects in arg1 instead.
     */
    public static final int STARTING_DATABASE_COMPACT = -1;
    public static final int DATABASE_COMPACT_PROGRESS = 2;
    public static final int FINISHED_DATABASE_COMPACT = 999;
    private Context mContext;
    private Handler mHandler;
    private String savedGameID;

    public CompactSavedGameTask(String savedGameId, Context context, Handler handler) {
        this.savedGameID = savedGameId;
        this.mContext = context;
        this.mHandler = handler;
    }

    @Override
    public void run() {
        updateStatus(STARTING_DATABASE_COMPACT, 0);

        // The file is compacted before any instance is opened here, because Realm only compacts a
        // file that has no open instances.
        RealmConfiguration localConfig = MyApplication.createRealmConfig(mContext, savedGameID, null);
        Realm.compactRealm(localConfig);
        Realm localRealm = Realm.getInstance(localConfig);

        // The copy goes to Maintenance/<realm file name> under the files directory. A failed write
        // does not stop the cleanup.
        File backupFile = new File(mContext.getFilesDir(), "Maintenance/" + localRealm.getConfiguration().getRealmFileName());

        try {
            RealmFileUtils.writeEncryptedRealm(localRealm, backupFile, null);
        } catch (IOException e) {
            // eat the exception; we can still proceed with the compacting
        }

        // This live result is queried once and reused for every snapshot checked below.
        RealmResults<Player> hiredPlayers = localRealm.where(Player.class).equalTo("Hired", true).findAll();
        RealmResults<Sponsorship> sponsorshipList = localRealm.where(Sponsorship.class).findAll();
        // Each result is copied into a list so the loops below iterate a fixed set while objects
        // are deleted from the live results.
        ArrayList<Sponsorship> sponsorships = new ArrayList<>(sponsorshipList);
        RealmResults<ValueSnapshot> dataModelObjects = localRealm.where(ValueSnapshot.class).findAll();
        ArrayList<ValueSnapshot> dataModels = new ArrayList<>(dataModelObjects);
        RealmResults<TransferOffer> offers = localRealm.where(TransferOffer.class).findAll();
        ArrayList<TransferOffer> transferOffers = new ArrayList<>(offers);
        // add 1 to AVOID divide by 0 later
        int totalObjects = sponsorshipList.size() + dataModelObjects.size() + offers.size() + 1;
        Logger.logDebug("NUMBER OF SPONSORS = %s", sponsorshipList.size());
        Logger.logDebug("NUMBER OF DATAMODELS = %s", dataModelObjects.size());
        Logger.logDebug("NUMBER OF OFFERS = %s", offers.size());
        Logger.logDebug("TOTAL OBJECTS = %s", totalObjects);
        // Counts every object examined, whether deleted or kept, so progress moves on each
        // iteration.
        int numDeleted = 0;

        // delete sponsorships which are no longer referenced by any hired player
        localRealm.beginTransaction();
        for (Sponsorship sponsor : sponsorships) {

            // A sponsorship is kept when this query finds at least one player.
            RealmResults<Player> matchesPlayers = localRealm.where(Player.class)
                    .equalTo("Hired", true)
                    .equalTo("Sponsor.id", sponsor.getId())
                    .or()
                    .equalTo("Hired", true)
                    .equalTo("InterestedSponsors.id", sponsor.getId())
                    .findAll();

            if (matchesPlayers.size() == 0) {
                sponsor.deleteFromRealm();
            }

            // Integer division truncates. With 3 sponsorships, 5 snapshots and 2 offers,
            // totalObjects is 11, so progress ends at 10 * 100 / 11 = 90 and never reaches 100.
            updateStatus(DATABASE_COMPACT_PROGRESS, (++numDeleted) * 100 / totalObjects);
        }
        Logger.logDebug("NUMBER OF SPONSORS NOW = %s", localRealm.where(Sponsorship.class).findAll().size());

        // delete value snapshots which are no longer in any hired player's wage or ability history
        for (ValueSnapshot dataModel : dataModels) {
            boolean stillContained = false;
            for (Player hiredPlayer : hiredPlayers) {
                // A snapshot survives if any hired player holds it in either history list.
                if (hiredPlayer.getWagesChangeList().contains(dataModel) ||
                        hiredPlayer.getAbilityChangeList().contains(dataModel)) {
                    stillContained = true;
                    break;
                }
            }

            if (!stillContained) {
                dataModel.deleteFromRealm();
            }

            updateStatus(DATABASE_COMPACT_PROGRESS, (++numDeleted) * 100 / totalObjects);
        }
        Logger.logDebug("NUMBER OF DATAMODELS = %s", localRealm.where(ValueSnapshot.class).findAll().size());

        // delete offers which are no longer referenced by hired players
        for (TransferOffer offer : transferOffers) {
            RealmResults<Player> matchesPlayers = localRealm.where(Player.class)
                    .equalTo("Hired", true)
                    .equalTo("Offers.id", offer.getId())
                    .findAll();

            if (matchesPlayers.size() == 0) {
                offer.deleteFromRealm();
            }

            updateStatus(DATABASE_COMPACT_PROGRESS, (++numDeleted) * 100 / totalObjects);
        }
        Logger.logDebug("NUMBER OF OFFERS = %s", localRealm.where(TransferOffer.class).findAll().size());
        // One transaction covers all three passes, so none of the deletions are written until this
        // commit.
        localRealm.commitTransaction();

        // mark the game state as compacted
        GameState gameState = localRealm.where(GameState.class).findFirst();
        localRealm.beginTransaction();
        gameState.setFinished(true);
        localRealm.commitTransaction();

        // The instance must be closed before the second compact can succeed.
        localRealm.close();
        Realm.compactRealm(localConfig);

        updateStatus(FINISHED_DATABASE_COMPACT, totalObjects);
    }

    /**
     * dispatchMessage runs the handler on this worker thread at once rather than queueing the
     * message.
     */
    private void updateStatus(int what, int counter) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = counter;
        mHandler.dispatchMessage(msg);
    }
}
