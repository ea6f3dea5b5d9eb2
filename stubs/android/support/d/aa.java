// Stand-in for the support library's TransitionValues (transition), for g_2.java: the values a
// transition captures for one view.
package android.support.d;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class aa {

    /** The captured values, by name. */
    public final Map<String, Object> a = new HashMap<>();

    /** The view the values belong to. */
    public View b;
}
