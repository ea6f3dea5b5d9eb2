package com.sellatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import gamestate.HomeScreenActivityFree;
import org.robolectric.Robolectric;

/**
 * Test helper: what a tap on one of the home screen's buttons opens, and the screen a tap on one
 * of that screen's buttons opens.
 */
public final class HomeButton {

    private HomeButton() {
    }

    /** Opens the home screen, taps the button and opens the screen it starts. */
    public static <T extends Activity> T open(int buttonId) {
        Activity home = Robolectric.buildActivity(HomeScreenActivityFree.class).setup().get();
        return openFrom(home, buttonId);
    }

    /** Taps the button on the screen and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openFrom(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            T opened = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return opened;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
