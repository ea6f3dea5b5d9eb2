// Stand-in for com.google.android.gms.ads.AdSize (Play services ads): the size of a banner, in dp.
package com.google.android.gms.ads;

public final class AdSize {

    /** BANNER */
    public static final AdSize a = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
