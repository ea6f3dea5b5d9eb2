/*
 * Static helpers for random rolls, integer arithmetic and clamping, number and season text,
 * storage and network checks, store intents, character transforms and whole-file byte I/O. The
 * number-formatting methods form a chain. The scaled variants first multiply by the configured
 * ratio in scaleByRatio, then format through the config's NumberFormat or through
 * formatAbbreviated. formatAbbreviated shortens large values with a K or M suffix and places that
 * suffix using findPatternEnd. rollPercent and rollChance share one static Random.
 */
package utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.sellatec.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    public static final Random random = new Random();
    private static String prefix = "";

    /**
     * Each key is the lower bound of a unit, and floorEntry picks the largest unit not above a
     * value, so anything from one million upward uses M.
     */
    private static final NavigableMap<Long, String> unitSuffixes = new TreeMap<Long, String>();

    static {
        unitSuffixes.put(1000L, "K");
        unitSuffixes.put(1000L * 1000L, "M");
    }

    /**
     * Matches a run of decimal digits; findPatternEnd uses only the first match.
     */
    static Pattern pattern = Pattern.compile("\\d+");

    /**
     * Draws 0 to 99 and succeeds when the draw is at most chance, so a chance of 100 or more
     * always succeeds and a negative chance never does.
     */
    public static boolean rollPercent(int chance) {
        return random.nextInt(100) <= chance;
    }

    /**
     * Same rule with a draw from 0 to max minus one; max must be positive or nextInt throws.
     */
    public static boolean rollChance(int chance, int max) {
        return random.nextInt(max) <= chance;
    }

    /**
     * Adding multiple minus one before the integer division pushes any remainder up: 7 with
     * multiple 5 gives 11 / 5 = 2, times 5 = 10, while 10 stays 10. multiple must not be zero.
     */
    public static int roundUp(int num, int multiple) {
        return ((num + multiple - 1) / multiple) * multiple;
    }

    /**
     * Add a percentage to the value.
     * @param value The base value.
     * @param percent The percentage to add. This should be negative if reducing the value.
     * @return The value with percent added.
     */
    public static int addPercent(int value, int percent) {
        // Multiplying before dividing keeps precision: value 200 with percent -15 gives 85 * 200 /
        // 100 = 170. The division truncates toward zero.
        return ((100 + percent) * value) / 100;
    }

    /**
     * Appends a suffix chosen by the last digit; 10 to 20 are handled separately.
     */
    public static String withOrdinalSuffix(int n) {
        // This range includes 11, 12 and 13, which take th despite ending in 1, 2 or 3.
        if (n >= 10 && n <= 20) {
            return Integer.toString(n) + "th";
        }

        // For example 22 has last digit 2 and becomes 22nd.
        final int lastDigit = n % 10;
        if (lastDigit == 1) {
            return Integer.toString(n) + "st";
        }
        if (lastDigit == 2) {
            return Integer.toString(n) + "nd";
        }
        if (lastDigit == 3) {
            return Integer.toString(n) + "rd";
        }
        return Integer.toString(n) + "th";
    }

    public static String formatAbbreviated(long value) {
        // Negating MIN_VALUE would overflow back to itself, so it is raised by one first.
        if (value == Long.MIN_VALUE)
            return formatAbbreviated(Long.MIN_VALUE + 1);
        if (value < 0)
            return "-" + formatAbbreviated(-value);

        // The fraction digits are set before each format call because the two branches below need
        // different digit counts.
        final NumberFormat numberFormat = MyApplication.config.getNumberFormat();
        numberFormat.setMaximumFractionDigits(0);

        if (value < 1000)
            return numberFormat.format(value); //deal with easy case

        // For example 1234 maps to 1000 and K, and 1500000 maps to one million and M.
        Map.Entry<Long, String> e = unitSuffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the unit keeps one extra digit: 1234 with K gives divideBy 100
        // and truncated 12, meaning 1.2 thousand.
        divideBy /= 10;
        long truncated = value / divideBy;
        // A decimal is shown only below 100 tenths when the tenths digit is nonzero. 12 gives 1.2
        // against 1, so 1.2. 20 gives 2.0, equal to 2, so plain 2. 150 is not under 100, so it
        // becomes 15 with no decimal.
        boolean useDec = truncated < 100 && truncated / 10d != truncated / 10;
        numberFormat.setMaximumFractionDigits(useDec ? 1 : 0);
        String num = useDec ? numberFormat.format(truncated / 10d) : numberFormat.format(truncated / 10L);

        // Insert suffix after the matched part of the number text
        final int insertAfter = AppUtils.findPatternEnd(num);
        StringBuilder sb = new StringBuilder(num);
        sb.insert((useDec ? 2 : 0) + insertAfter, suffix);

        return sb.toString();
    }

    public static int findPatternEnd(String text) {
        Matcher matcher = pattern.matcher(text);
        // With no digit in the text, end() throws IllegalStateException, which is caught so the
        // result stays 0. Otherwise the result is the end of the first digit run: 1 for 1.2, 2 for
        // 15.
        matcher.find();
        int result = 0;
        try {
            result = matcher.end();
        }
        catch (IllegalStateException error) {

        }
        return result;
    }

    public static long scaleByRatio(int value) {
        // The cast truncates the product toward zero, so ratio 1.5 and value 3 give 4.
        return (long) (MyApplication.config.getRatio() * value);
    }

    /**
     * Shows the scaled value as a whole number using the config's formatter.
     */
    public static String formatScaled(int value) {
        final long scaled = AppUtils.scaleByRatio(value);
        final NumberFormat numberFormat = MyApplication.config.getNumberFormat();
        numberFormat.setMaximumFractionDigits(0);
        return numberFormat.format(scaled);
    }

    public static String formatScaledWithAffixes(int value, String prefix, String suffix) {
        final long scaled = AppUtils.scaleByRatio(value);
        final NumberFormat numberFormat = MyApplication.config.getNumberFormat();
        numberFormat.setMaximumFractionDigits(0);
        return prefix + numberFormat.format(scaled) + suffix;
    }

    public static String abbreviateScaled(int value) {
        final long scaled  = AppUtils.scaleByRatio(value);
        return formatAbbreviated(scaled);
    }

    public static String abbreviateScaledWithAffixes(int value, String prefix, String suffix) {
        final long scaled  = AppUtils.scaleByRatio(value);
        return prefix + formatAbbreviated(scaled) + suffix;
    }

    public static Spannable formatSignedColored(int value, String prefix, String suffix) {
        final String text = AppUtils.formatScaledWithAffixes(value, prefix, suffix);
        Spannable spannable = new SpannableString(text);
        // The colour follows the sign of the unscaled input. Negatives get red, and zero and
        // positives get the colour parsed from the hex string. The span covers the whole text,
        // including prefix and suffix.
        if (value < 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#007300")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static int clampPercent(int value) {
        if (value < 0) return 0;
        if (value > 100) return 100;
        return value;
    }

    /**
     * minimum is tested first, so if minimum exceeds maximum a value below minimum still returns
     * minimum.
     */
    public static int clampToRange(int value, int minimum, int maximum) {
        if (value < minimum) return minimum;
        if (value > maximum) return maximum;
        return value;
    }

    /**
     * The last two digits of the season give the start year, without zero padding: 2019 gives
     * 19/20 and 2005 gives 5/6.
     */
    public static String formatSeasonYears(int season) {
        final int startYear = season % 100;
        return String.valueOf(startYear) + "/" + (startYear + 1);
    }

    /**
     * Same season text as formatSeasonYears, in brackets after the count, so 3 with 2019 gives 3
     * (19/20).
     */
    public static String formatCountWithSeason(int count, int season) {
        final int startYear = season % 100;
        return Integer.toString(count) + " (" + String.valueOf(startYear) + "/" + (startYear + 1) + ")";
    }

    /**
     * values holds ascending bounds. The result is i + 1 for the first pair values[i] to values[i
     * + 1] that contains value, both ends inclusive. The last pair is never tested, so anything
     * unmatched returns length minus one. With {0, 10, 20, 30}, 15 gives 2, while 25 and -5 both
     * give 3.
     */
    public static int findBracketIndex(int[] values, int value) {
        for (int i = 0; i < values.length - 2; i++) {
            int startRange = values[i];
            int endRange = values[i + 1];
            if (startRange <= value && endRange >= value)
                return i + 1;
        }
        return values.length - 1;
    }

    /**
     * Returns only the count of the largest whole unit among milliseconds, seconds, minutes and
     * hours, with no unit text: 90000 gives 90 seconds, then 1 minute, then 0 hours, so 1. A null
     * argument throws on unboxing.
     */
    public static String formatCompactDuration(Long milliseconds) {
        Long seconds = milliseconds / 1000;
        if (seconds < 1) {
            return Integer.toString(milliseconds.intValue()) + "";
        }
        Long minutes = seconds / 60;

        if (minutes < 1) {
            return Integer.toString(seconds.intValue()) + "";
        }
        else
        {
            Long hours = minutes / 60;
            if (hours < 1) {
                return Integer.toString(minutes.intValue()) + "";
            }
            else {
                return Integer.toString(hours.intValue()) + "";
            }
        }
    }

    public static String intToString(int input) {
        return Integer.toString(input);
    }

    /**
     * Letters flip case; digits, spaces and other characters pass through unchanged.
     */
    public static String swapCase(String input) {
        char[] charsInput = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            char chr = charsInput[i];
            if (Character.isUpperCase(chr)) {
                charsInput[i] = Character.toLowerCase(chr);
            }
            else if (Character.isLowerCase(chr)) {
                charsInput[i] = Character.toUpperCase(chr);
            }
        }
        return String.valueOf(charsInput);
    }

    /**
     * Adds increment to every character code. The cast keeps the result in the 16-bit char range,
     * wrapping on overflow, and a negative increment shifts back.
     */
    public static String shiftChars(String input, int increment) {
        char[] charsInput = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            charsInput[i] = (char)(charsInput[i] + increment);
        }
        return String.valueOf(charsInput);
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Returns false unless the check result equals PERMISSION_GRANTED.
     */
    public static boolean hasWriteStoragePermission(Context context) {
        if (android.support.v4.a.b_2.a(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public static void requestWriteStoragePermission(Activity activity) {
        // The answer arrives later in the activity's permission-result callback, tagged with the
        // request code given here.
        ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 101);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only tests that an active network exists, not that it is connected or reaches the
        // internet.
        return activeNetwork != null;
    }

    private static String getStorePackageName() {
        Locale mainLocale = Locale.UK;
        // On API 24 and later the first entry of the system locale list is used. Otherwise,
        // including an empty list, the legacy single locale field is read, so the UK starting
        // value is always replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                Resources.getSystem().getConfiguration().getLocales().size() > 0) {
            mainLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        else {
            mainLocale = Resources.getSystem().getConfiguration().locale;
        }
        // Locale.equals compares language and country, so only a Korean locale with Korea as its
        // country, or a bare Korean locale, selects the alternate package.
        if (mainLocale.equals(Locale.KOREA) || mainLocale.equals(Locale.KOREAN)) {
            return "com.sellatec.ko";
        }
        return "com.sellatec";
    }

    /**
     * The market scheme is handled by the store app, and the web variant below opens the same
     * listing through a web URL.
     */
    public static Intent createMarketIntent() {
        String storePackageName = getStorePackageName();
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + storePackageName));
    }

    public static Intent createWebStoreIntent() {
        String storePackageName = getStorePackageName();
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + storePackageName));
    }

    /**
     * Unlike the two methods above, these ignore the locale and always target the fixed free
     * package.
     */
    public static Intent createFreeAppMarketIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.footballagentfree"));
    }

    public static Intent createFreeAppWebIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.footballagentfree"));
    }

    /**
     * XORs each character with the password, repeating the password as needed, so applying it
     * twice with the same password returns the input. The password must be non-empty whenever the
     * input is non-empty, or indexing it fails.
     */
    public static String xorStrings(String input, String password) {
        char[] inputChars = input.toCharArray();
        char[] passwordChars = password.toCharArray();
        for (int i=0, j=0; i<input.length(); ++i,++j) {
            // if array pass is mismatched, repeat the xor'ing again (like vigenere cipher).
            if (j >= passwordChars.length)
                j = 0;
            inputChars[i] ^= passwordChars[j];
        }
        return String.copyValueOf(inputChars);
    } // end of xorStrings

    public static boolean writeBytesToFile(byte[] data, File f) {
        boolean bRet = false;
        try {
            File parent = f.getParentFile();
            // getParentFile is null for a bare file name, and then no folders are made. The mkdirs
            // result is ignored, so a folder that could not be made shows up as
            // FileNotFoundException.
            if (parent != null) {
                parent.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(f);
            try {
                fos.write(data, 0, data.length);
            } finally {
                fos.close();
            } // end try
            // Set only after both the write and the close finish, so any exception, swallowed
            // below, leaves the result false.
            bRet = true;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } // end try
        return bRet;
    }

    public static ByteArrayOutputStream readFileBytes(File file) {

        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            final FileInputStream fs = new FileInputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int l;
                // read returns -1 at end of file, which ends the loop, and each pass appends up to
                // 1024 bytes.
                while ((l = fs.read(buffer)) > 0) {
                    bos.write(buffer, 0, l);
                }
            }
            finally {
                fs.close();
            }
        }
        catch (IOException iox) {
            // For a missing or unreadable file the error is printed and the stream is returned
            // with whatever was read, possibly nothing.
            iox.printStackTrace();
        }
        return bos;
    }

}
