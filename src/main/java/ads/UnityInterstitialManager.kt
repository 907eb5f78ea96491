/*
 * Shows a Unity Ads interstitial only while the ready flag set by UnityInterstitialLoadListener is
 * true; otherwise it calls onNotShown so the caller goes on.
 */
package ads

import android.app.Activity
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import adcore.AdIds

class UnityInterstitialManager(val activity: Activity) {
    var showListener: IUnityAdsShowListener? = null
    @JvmField
    var ready = false

    fun showRewarded(onNotShown: () -> Unit) {
        if (ready) {
            UnityAds.show(activity, AdIds.unityInterstitialId, UnityAdsShowOptions(), showListener)
            // The flag is cleared as soon as the show starts, so a second call cannot reuse the
            // same load; a new load must set it again.
            this.ready = false
        } else onNotShown()
    }

    /**
     * The ad manager's name for showRewarded.
     */
    fun load(onNotShown: () -> Unit) = showRewarded(onNotShown)
}
