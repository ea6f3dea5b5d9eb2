/*
 * Callback contract for showing player-related messages, titled messages, errors, warnings, info
 * and confirmations, and for dismissing them.
 */
package players;

public interface PlayerEventListener {
    void showMessage(String message);
    void showMessageWithTitle(String title, String message);
    void showError(String error);
    void showWarning(String message);
    void showInfo(String message);
    void showConfirm(String message);
    void dismiss();
}
