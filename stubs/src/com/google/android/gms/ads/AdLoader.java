// Stand-in for Google Mobile Ads AdLoader: a native load delivers placeholder ads at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    /**
     * Delivers exactly count ads synchronously here; the real loader fetches them asynchronously
     * and may deliver fewer.
     */
    public void loadAds(AdRequest request, int count) {
        for (int i = 0; i < count; i++) {
            if (builder.nativeListener != null) builder.nativeListener.onNativeAdLoaded(new NativeAd());
        }
        if (builder.adListener != null) builder.adListener.onAdLoaded();
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(this); }
    }
}
