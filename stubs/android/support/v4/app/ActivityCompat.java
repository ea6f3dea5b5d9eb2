// Stand-in for the support library's ActivityCompat (support-compat): runtime permission requests.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    /** Asks for the permissions; the answer arrives in the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** What an activity that asks for permissions implements to receive the answer. */
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
