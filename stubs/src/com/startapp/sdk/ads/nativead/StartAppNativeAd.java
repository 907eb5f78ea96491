// Stand-in for StartApp StartAppNativeAd: a load delivers placeholder native ads at once.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.model.NativeAdPreferences;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {}

    /**
     * Always delivers exactly adsNumber ads, reported synchronously; the real load is asynchronous
     * and may fail.
     */
    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds.clear();
        for (int i = 0; i < preferences.adsNumber; i++) nativeAds.add(new NativeAdDetails());
        listener.onReceiveAd(this);
    }

    public ArrayList<NativeAdDetails> getNativeAds() { return nativeAds; }
}
