// Stand-in for Google Mobile Ads NativeAd: a placeholder native ad.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    /**
     * Fixed here; the real headline comes from the ad.
     */
    public String getHeadline() { return "Ad"; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
