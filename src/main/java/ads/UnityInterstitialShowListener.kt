/*
 * Follows one shown Unity Ads interstitial to its end. A failure to show and a completed show both
 * clear the manager's ready flag and tell the InterstitialCallback that the user can go on. Only
 * completion also starts loading the next interstitial, whose listener sets the flag again when
 * the ad arrives.
 */
package ads

import adcore.AdIds
import adcore.InterstitialCallback
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import timber.log.Timber

class UnityInterstitialShowListener(val callback: InterstitialCallback, val manager: UnityInterstitialManager) : IUnityAdsShowListener {
    override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
        if (Timber.treeCount() > 0) {
            Timber.i("unity inter failure to show")
        }
        callback.onDismissed()
        manager.ready = false
    }

    override fun onUnityAdsShowStart(placementId: String?) {
        if (Timber.treeCount() > 0) {
            Timber.i("unity inter onUnityAdsShowStart")
        }
    }

    override fun onUnityAdsShowClick(placementId: String?) {
        if (Timber.treeCount() > 0) {
            Timber.i("unity inter onUnityAdsShowClick")
        }
    }

    override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
        if (Timber.treeCount() > 0) {
            Timber.i("unity inter onUnityAdsShowComplete")
        }
        manager.ready = false
        // The reload starts before onDismissed, so it is already running when the caller
        // continues.
        UnityAds.load(AdIds.unityInterstitialId, UnityInterstitialLoadListener(manager, callback))
        callback.onDismissed()
    }
}
