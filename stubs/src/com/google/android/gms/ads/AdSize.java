// Stand-in for Google Mobile Ads AdSize: the banner size.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Only the 50 dp height is kept here; the real BANNER is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize(50);
    public final int height;

    private AdSize(int height) { this.height = height; }
}
