// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart 2.x): what an
// axis or legend shares: whether it shows, its text and its offsets (in dp).
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private Typeface typeface;
    private float xOffset = 5f;
    private float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        // The size is kept as given; MPAndroidChart clamps it to 6 to 24 and converts it from dp
        // to pixels.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }
}
