/*
 * Callbacks through which SavedGamesPresenter reports results, on the main thread, for listing,
 * deleting, loading, exporting, importing and cloud transfer of saved games.
 */
package saves;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface SavedGamesView {

    /**
     * activeGame is the game flagged as default, or null, and it is left out of savedGames.
     */
    void onSavedGamesListAvailable(SavedGameInfo activeGame, List<SavedGameInfo> savedGames);
    void onDeletingSavedGame();
    void onSavedGameDeleted();
    void onSavedGameLoaded();
    void onSavedGameLoadError();
    void onSavedGameExported(File savedGameFile);
    void onSavedGameExportError();
    void onSavedGameImported();
    void onSavedGameImportError();
    void onGameUploadingToCloud();
    void onGameFailedToUploadToCloud();
    void onGameUploadedToCloud();
    void onGameDownloadingFromCloud();
    void onGameDownloadedFromCloudSucceeded();
    void onGameDownloadedFromCloudFailed();
    void onGameDownloadedFromCloudFailedLocalNewer();
    void onGameDownloadedFromCloudFailedNoConnection();
    /**
     * Called only for failure or success codes whose message carries a "message" entry.
     */
    void logAnalyticsEvent(String event, Map<String, String> params);
}
