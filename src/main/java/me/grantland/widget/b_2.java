/*
 * Holds a three-entry AutofitTextView attribute id array, plus the indices 0, 1 and 2 that pick
 * minTextSize, precision and sizeToFit from it.
 */
package me.grantland.widget;

// Styleable attribute ids and indices for AutofitTextView
public final class b_2 {
    public static final class a_2 {
        public static final int[] AutofitTextView = {
                2130772145, 2130772146, 2130772147};
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;
    }
}
