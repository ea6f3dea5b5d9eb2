package gamestate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.footballagentfree.R;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: advances the game a week as the user does, from the home screen's Continue, and
 * waits for the week's background task to end with the Continue button shown.
 */
public final class Weeks {

    /** The screens opened in the running test, whose application this is. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static Object application;

    private Weeks() {
    }

    /** Leaves the screens opened so far, as the user does on going back to the main menu. */
    public static void leaveScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    /** Sets the game week, then advances one week from the home screen. */
    public static AdvanceMonthActivity advanceFrom(int week) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(GameState.class).findFirst().setWeek(week);
        realm.commitTransaction();
        realm.close();
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            screens.clear();
        }
        ActivityController<HomeScreenActivityFree> homeScreen = Robolectric.buildActivity(HomeScreenActivityFree.class).setup();
        screens.add(homeScreen);
        HomeScreenActivityFree home = homeScreen.get();
        home.findViewById(R.id.homescreen_continue_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<AdvanceMonthActivity> weekScreen = Robolectric.buildActivity(AdvanceMonthActivity.class, intent).setup();
        screens.add(weekScreen);
        AdvanceMonthActivity screen = weekScreen.get();
        View continueButton = screen.findViewById(R.id.advancemonth_continue_button);
        waitFor(() -> continueButton.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Leaves the app from the week screen and comes back, then waits for any week started meanwhile. */
    public static void leaveAndReturn() {
        screens.get(screens.size() - 1).pause().stop().restart().resume();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> tasks.getCompletedTaskCount() == tasks.getTaskCount());
        idle();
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
