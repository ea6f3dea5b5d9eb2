// Stand-in for Timber (com.jakewharton.timber), as the code names it: debug logging to Logcat.
package g.a;

import android.util.Log;

public class a_2 {

    /** d: logs the message, formatted with the arguments if there are any, tagged with the caller. */
    public static void a(String message, Object... args) {
        String caller = new Throwable().getStackTrace()[1].getClassName();
        Log.d(caller.substring(caller.lastIndexOf('.') + 1), args.length == 0 ? message : String.format(message, args));
    }
}
