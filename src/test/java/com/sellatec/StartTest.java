/*
 * Starts the app as a launcher would and checks the main menu. The test checks the manifest's
 * application class and resolves the launch intent through the package manager. It builds that
 * activity, prints its screen texts and those of any showing dialog, and writes a PNG of the
 * screen under native graphics. It then asserts the four menu entries and that Options starts
 * OptionsActivity.
 */
package com.sellatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import gamestate.OptionsActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the application named in the manifest starts, its launcher activity opens,
 * the texts on its screen are printed and a screenshot is saved as target/start-screen.png.
 * Run it with {@code mvn -B test -Dtest=StartTest}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsOnTheMainMenu() throws Exception {
        // The application Robolectric created must be MyApplication, the class the manifest names.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

        // The intent comes from the package manager, so its component shows which activity the
        // manifest marks for launch.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // Texts are read from the window's decor view, so views outside the activity's content
        // layout count too.
        View screen = activity.getWindow().getDecorView();
        List<String> texts = Screens.texts(screen);
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        saveScreenshot(screen, new File("target/start-screen.png"));
        // A dialog shown at start is only printed, never asserted; getLatestDialog gives null when
        // no dialog was created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = Screens.texts(dialog.getWindow().getDecorView());
            System.out.println("Dialog in front:");
            for (String text : dialogTexts) {
                System.out.println("  " + text);
            }
        }

        // "[Options]" is the bracketed description Screens.texts gives a clickable view that has
        // no text.
        assertTrue(texts.toString(), texts.containsAll(List.of("Continue game", "New game", "Load game", "[Options]")));

        activity.findViewById(com.footballagentfree.R.id.newGameOptions).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(OptionsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lays the view out at the display's pixel size, draws it into an ARGB_8888 bitmap and writes
     * it as a PNG at quality 100.
     */
    private static void saveScreenshot(View screen, File file) throws Exception {
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // Measure and layout are forced to the full display size, because drawing uses the bounds
        // that layout sets.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Creates the target directory when it is missing; the stream is closed even if compress
        // throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
