package gamestate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.footballagentfree.R;
import io.realm.Realm;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/**
 * Test helper: advances the game a week as the user does, from the home screen's Continue, and
 * waits for the week's background task to end with the Continue button shown.
 */
public final class Weeks {

    private Weeks() {
    }

    /** Sets the game week, then advances one week from the home screen. */
    public static AdvanceMonthActivity advanceFrom(int week) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(GameState.class).findFirst().setWeek(week);
        realm.commitTransaction();
        realm.close();
        HomeScreenActivityFree home = Robolectric.buildActivity(HomeScreenActivityFree.class).setup().get();
        home.findViewById(R.id.homescreen_continue_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        AdvanceMonthActivity screen = Robolectric.buildActivity(AdvanceMonthActivity.class, intent).setup().get();
        View continueButton = screen.findViewById(R.id.advancemonth_continue_button);
        waitFor(() -> continueButton.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Runs what is posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; background threads go on meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 90_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
