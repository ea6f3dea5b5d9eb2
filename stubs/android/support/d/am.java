// Stand-in for the support library's ViewUtils (transition), for g_2.java: a view's transition alpha.
package android.support.d;

import android.util.Property;
import android.view.View;

public class am {

    /** The transition alpha as an animatable property. */
    static final Property<View, Float> a = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View view) {
            return c(view);
        }

        @Override
        public void set(View view, Float alpha) {
            a(view, alpha);
        }
    };

    static float c(View view) {
        return view.getTransitionAlpha();
    }

    static void a(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    /**
     * saveNonTransitionAlpha: the framework keeps the transition alpha apart from the view's own
     * alpha, so there is nothing to save.
     */
    static void d(View view) {
    }

    /** clearNonTransitionAlpha: nothing was saved, so there is nothing to clear. */
    static void e(View view) {
    }
}
