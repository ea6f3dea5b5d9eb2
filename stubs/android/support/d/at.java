// Stand-in for the support library's Visibility transition (transition), the base of g_2.java: it
// records the mode and a view's visibility; subclasses make the animators.
package android.support.d;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public class at extends u {

    int mode;

    public at() {
    }

    /** setMode */
    public void a(int mode) {
        this.mode = mode;
    }

    /** captureStartValues */
    public void a(aa transitionValues) {
        transitionValues.a.put("android:visibility:visibility", transitionValues.b.getVisibility());
    }

    /** onAppear: the animator for a view that appears, or null for none. */
    public Animator a(ViewGroup sceneRoot, View view, aa startValues, aa endValues) {
        return null;
    }

    /** onDisappear: the animator for a view that disappears, or null for none. */
    public Animator b(ViewGroup sceneRoot, View view, aa startValues, aa endValues) {
        return null;
    }
}
