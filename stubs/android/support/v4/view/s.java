// Stand-in for the support library's ViewCompat (support-compat), for android/support/d/g_2.java.
package android.support.v4.view;

import android.view.View;

public class s {

    /** hasOverlappingRendering */
    public static boolean q(View view) {
        return view.hasOverlappingRendering();
    }
}
