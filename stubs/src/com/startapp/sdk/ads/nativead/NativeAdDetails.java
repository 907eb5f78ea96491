// Stand-in for StartApp NativeAdDetails: one placeholder native ad.
package com.startapp.sdk.ads.nativead;

import android.view.View;

public class NativeAdDetails {
    /**
     * Fixed here; the real title comes from the ad.
     */
    public String getTitle() { return "Ad"; }

    /** The stand-in ad has no click-through, so the view needs no wiring. */
    public void registerViewForInteraction(View view) {}
}
