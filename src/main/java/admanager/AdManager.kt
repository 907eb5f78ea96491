/*
 * Builds one ad manager per network for an activity, then points the StartApp interstitial and the
 * Unity show listener at the shared ads.AdManager.callbacks. This wiring happens in init before
 * any load starts, so every result from construction on reaches that one handler. load maps a
 * network's config string to that manager's load call and always passes the same callbacks. The
 * mobile ads SDK is initialized only when "ADMOB" is configured.
 */
package admanager

import ads.AdFormat
import ads.StartAppInterstitialManager
import ads.UnityInterstitialLoadListener
import ads.UnityInterstitialManager
import ads.UnityInterstitialShowListener
import android.app.Activity
import app.prefs.PreferencesManager
import com.google.android.gms.ads.MobileAds
import com.unity3d.ads.UnityAds
import ads.AppConstants
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The app's ad manager: the click counter and one manager per network, all reporting to
 * ads.AdManager.callbacks. Each listed network that has native ads loads them for the grid.
 */
class AdManager(activity: Activity) : KoinComponent {
    /**
     * Resolved from Koin on first access, not when the manager is built.
     */
    val preferences: PreferencesManager by inject()
    val admob = ads.AdManager(activity)
    val unity = UnityInterstitialManager(activity)
    val startApp = StartAppInterstitialManager(activity)

    init {
        startApp.callback = ads.AdManager.callbacks
        unity.showListener = UnityInterstitialShowListener(ads.AdManager.callbacks, unity)
        if (AppConstants.adNetworks.contains("ADMOB")) {
            MobileAds.initialize(activity)
        }
        for (network in AppConstants.adNetworks) {
            // Unity is skipped because load would fetch its interstitial, not a native ad.
            if (network != "UNITY") load(AdFormat.NATIVE, network)
        }
    }

    fun admob() = admob

    fun startApp() = startApp

    /**
     * Loads the format's ads of the network. Unity has no native ads: its interstitial is loaded.
     */
    fun load(format: AdFormat, network: String) {
        val callbacks = ads.AdManager.callbacks
        // A network name outside these three starts no load.
        when (network) {
            "ADMOB" -> admob.loadNative(callbacks)
            "STARTAPP" -> startApp.loadNative(callbacks)
            "UNITY" -> UnityAds.load(AppConstants.unityInterstitialId, UnityInterstitialLoadListener(unity, callbacks))
        }
    }
}
