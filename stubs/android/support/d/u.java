// Stand-in for the support library's Transition (transition), for g_2.java: holds the listeners of a
// transition.
package android.support.d;

import java.util.ArrayList;
import java.util.List;

public class u {

    final List<v> listeners = new ArrayList<>();

    /** addListener */
    public u a(v listener) {
        listeners.add(listener);
        return this;
    }

    /** removeListener */
    public u b(v listener) {
        listeners.remove(listener);
        return this;
    }
}
