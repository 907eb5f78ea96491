/*
 * Keeps the manager's ready flag in step with Unity Ads interstitial loads; showRewarded checks
 * this flag before showing.
 */
package ads

import adcore.InterstitialCallback
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import timber.log.Timber

class UnityInterstitialLoadListener(val manager: UnityInterstitialManager, val callback: InterstitialCallback) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String?) {
        if (Timber.treeCount() > 0) {
            Timber.i("unity inter loaded")
        }
        manager.ready = true
    }

    override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
        if (Timber.treeCount() > 0) {
            Timber.i("unity inter failed to load")
        }
        // The failure is reported with the placement id, not the SDK's message, and a null id
        // becomes the text "null".
        callback.onFailed(placementId.toString())
        manager.ready = false
    }
}
