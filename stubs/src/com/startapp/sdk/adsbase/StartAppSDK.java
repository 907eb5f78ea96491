// Stand-in for StartApp StartAppSDK: initialising does nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    /**
     * Does nothing here; the real call initialises the SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {}
}
