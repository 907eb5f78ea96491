// Stand-in for StartApp StartAppAd: the interstitial loads at once; showing a loaded ad reports displayed, then hidden.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean loaded;

    public StartAppAd(Context context) {}

    /**
     * Never fails here and loads synchronously; the real interstitial loads over the network.
     */
    public void loadAd(AdEventListener listener) {
        loaded = true;
        listener.onReceiveAd(this);
    }

    /** An ad shows once per load; otherwise it is not displayed. */
    public boolean showAd(AdDisplayListener listener) {
        if (!loaded) {
            listener.adNotDisplayed(this);
            return false;
        }
        loaded = false;
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }
}
