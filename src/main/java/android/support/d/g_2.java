/*
 * Builds fade animators for views entering or leaving a transition. Each view's captured alpha is
 * stored under the key android:fade:transitionAlpha and read back as the start value. Appearing
 * views animate toward 1 and disappearing views toward 0. A listener object passes 1.0 for the
 * view when the animator ends, and it may give the view a hardware layer while the animator runs.
 */
package android.support.d;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public class g_2 extends at {

    public g_2(int duration) {
        a(duration);
    }

    public g_2() {
    }

    @Override
    public void a(aa transitionValues) {
        super.a(transitionValues);
        // Uses the same key that the private lookup helper reads, so capture and animation stay
        // linked.
        transitionValues.a.put("android:fade:transitionAlpha", am.c(transitionValues.b));
    }

    private Animator a(final View view, float startAlpha, float endAlpha) {
        // Equal start and end values give no animator, so no listeners are attached either.
        if (startAlpha == endAlpha) {
            return null;
        }
        am.a(view, startAlpha);
        final ObjectAnimator anim = ObjectAnimator.ofFloat(view, am.a, endAlpha);
        anim.addListener(new a_2(view));

        // One such listener is added for each animator created; its callback passes 1.0 for the
        // view and then hands itself to transition.b.
        a(new v() {

            @Override
            public void a(u transition) {
                am.a(view, 1.0F);
                am.e(view);
                transition.b(this);
            }
        });
        return anim;
    }

    @Override
    public Animator a(ViewGroup sceneRoot, View view, aa startValues,
                      aa endValues) {
        float startAlpha = a(startValues, 0);
        // A captured value of exactly 1 is treated as 0, so a fully visible view still fades in
        // from 0; any other captured value, such as 0.4, is used as the start.
        if (startAlpha == 1) {
            startAlpha = 0;
        }
        return a(view, startAlpha, 1);
    }

    @Override
    public Animator b(ViewGroup sceneRoot, View view, aa startValues,
                      aa endValues) {
        am.d(view);
        // Fades out from the captured value, or from 1 when none was captured.
        return a(view, a(startValues, 1), 0);
    }

    private static float a(aa transitionValues, float fallbackValue) {
        float startAlpha = fallbackValue;
        if (transitionValues != null) {
            Float value = (Float) transitionValues.a.get("android:fade:transitionAlpha");
            if (value != null) {
                startAlpha = value;
            }
        }
        return startAlpha;
    }

    private static class a_2 extends AnimatorListenerAdapter {

        private final View a;
        private boolean b = false;

        a_2(View view) {
            this.a = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The layer is set only if the view had none, and b records that, so onAnimationEnd
            // resets only a layer that this listener changed.
            if (android.support.v4.view.s.q(a) && a.getLayerType() == View.LAYER_TYPE_NONE) {
                b = true;
                a.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            am.a(a, 1.0F);
            if (b) {
                a.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }
}
