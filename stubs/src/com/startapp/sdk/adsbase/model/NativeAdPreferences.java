// Stand-in for StartApp NativeAdPreferences: how many native ads to load.
package com.startapp.sdk.adsbase.model;

public class NativeAdPreferences {
    public int adsNumber = 1;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }
}
