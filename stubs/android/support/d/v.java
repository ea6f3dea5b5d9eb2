// Stand-in for the support library's Transition.TransitionListener (transition), for g_2.java.
package android.support.d;

public interface v {

    /** onTransitionEnd */
    void a(u transition);
}
