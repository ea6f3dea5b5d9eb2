// Stand-in for the support library's ContextCompat (support-compat): permission check and drawables.
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class b_2 {

    /** checkSelfPermission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** getDrawable */
    public static Drawable a(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }
}
