/*
 * Loads surname lists, one per nationality pool, from the app's assets into public static arrays.
 * load must run before anything reads a pool, since each array stays null until then. It calls
 * read once per pool, and read opens names/<pool>.txt, decodes it as UTF-8 and keeps every line in
 * file order. Any pool that cannot be read aborts loading with an unchecked exception, so later
 * pools stay unset.
 */
package players.squad;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Surname pools per nationality, read from the assets names/<pool>.txt (UTF-8, one surname a
 * line). Nationality picks with nextInt(length), so every file needs at least one line.
 */
public class PlayerNames {

    /**
     * Each array holds exactly the lines of its file, blank lines included, and is replaced
     * wholesale if load runs again.
     */
    public static String[] africanSurnames;
    public static String[] albanianSurnames;
    public static String[] americanSurnames;
    public static String[] arabicSurnames;
    public static String[] argentineSurnames;
    public static String[] australianSurnames;
    public static String[] austrianSurnames;
    public static String[] belarusianSurnames;
    public static String[] belgianSurnames;
    public static String[] bosnianSurnames;
    public static String[] bulgarianSurnames;
    public static String[] chileanSurnames;
    public static String[] colombianSurnames;
    public static String[] croatianSurnames;
    public static String[] czechSurnames;
    public static String[] danishSurnames;
    public static String[] dutchSurnames;
    public static String[] englishSurnames;
    public static String[] finnishSurnames;
    public static String[] frenchSurnames;
    public static String[] germanSurnames;
    public static String[] greekSurnames;
    public static String[] hungarianSurnames;
    public static String[] irishSurnames;
    public static String[] italianSurnames;
    public static String[] northernIrishSurnames;
    public static String[] norwegianSurnames;
    public static String[] polishSurnames;
    public static String[] portugueseSurnames;
    public static String[] romanianSurnames;
    public static String[] russianSurnames;
    public static String[] scottishSurnames;
    public static String[] senegaleseSurnames;
    public static String[] serbianSurnames;
    public static String[] slovakianSurnames;
    public static String[] slovenianSurnames;
    public static String[] spanishSurnames;
    public static String[] swedishSurnames;
    public static String[] swissSurnames;
    public static String[] turkishSurnames;
    public static String[] ukrainianSurnames;
    public static String[] uruguayanSurnames;
    public static String[] welshSurnames;

    /**
     * Fills every pool. Called once at application start, before any player or scout is created.
     */
    public static void load(Context context) {
        // Pool keys are file names without the extension. A new nationality needs a field, a line
        // here and an asset with the matching name.
        africanSurnames = read(context, "african");
        albanianSurnames = read(context, "albanian");
        americanSurnames = read(context, "american");
        arabicSurnames = read(context, "arabic");
        argentineSurnames = read(context, "argentine");
        australianSurnames = read(context, "australian");
        austrianSurnames = read(context, "austrian");
        belarusianSurnames = read(context, "belarusian");
        belgianSurnames = read(context, "belgian");
        bosnianSurnames = read(context, "bosnian");
        bulgarianSurnames = read(context, "bulgarian");
        chileanSurnames = read(context, "chilean");
        colombianSurnames = read(context, "colombian");
        croatianSurnames = read(context, "croatian");
        czechSurnames = read(context, "czech");
        danishSurnames = read(context, "danish");
        dutchSurnames = read(context, "dutch");
        englishSurnames = read(context, "english");
        finnishSurnames = read(context, "finnish");
        frenchSurnames = read(context, "french");
        germanSurnames = read(context, "german");
        greekSurnames = read(context, "greek");
        hungarianSurnames = read(context, "hungarian");
        irishSurnames = read(context, "irish");
        italianSurnames = read(context, "italian");
        // The key keeps its capital letter and must match the asset file name exactly,
        // northernIrish.txt.
        northernIrishSurnames = read(context, "northernIrish");
        norwegianSurnames = read(context, "norwegian");
        polishSurnames = read(context, "polish");
        portugueseSurnames = read(context, "portuguese");
        romanianSurnames = read(context, "romanian");
        russianSurnames = read(context, "russian");
        scottishSurnames = read(context, "scottish");
        senegaleseSurnames = read(context, "senegalese");
        serbianSurnames = read(context, "serbian");
        slovakianSurnames = read(context, "slovakian");
        slovenianSurnames = read(context, "slovenian");
        spanishSurnames = read(context, "spanish");
        swedishSurnames = read(context, "swedish");
        swissSurnames = read(context, "swiss");
        turkishSurnames = read(context, "turkish");
        ukrainianSurnames = read(context, "ukrainian");
        uruguayanSurnames = read(context, "uruguayan");
        welshSurnames = read(context, "welsh");
    }

    /**
     * Turns one pool's asset into an array. A missing file or a read failure becomes a
     * RuntimeException naming the pool, so a bad asset stops start-up instead of leaving that pool
     * null.
     */
    private static String[] read(Context context, String pool) {
        ArrayList<String> surnames = new ArrayList<>();
        try {
            // UTF-8 is named so accented surnames decode the same on every device, whatever its
            // default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("names/" + pool + ".txt"), "UTF-8"));
            // readLine strips the line ending, so each entry is just the line's text. A final line
            // without a newline is still kept, and a blank line becomes an empty entry.
            for (String line = reader.readLine(); line != null; line = reader.readLine())
                surnames.add(line);
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("Surname asset not found: " + pool, e);
        }
        // Passing a sized array lets toArray fill it directly; a file with no lines gives a
        // zero-length array.
        return surnames.toArray(new String[surnames.size()]);
    }
}
