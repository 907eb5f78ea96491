/*
 * Handles a Unity Ads rewarded load. A failure passes the placement id as text to the
 * RewardedCallback, while a success is only logged.
 */
package ads

import adcore.RewardedCallback
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import java.util.Objects
import timber.log.Timber

class UnityRewardedLoadListener(val manager: UnityInterstitialManager, val callback: RewardedCallback) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String?) {
        if (Timber.treeCount() > 0) {
            Timber.i("unity rewarded loaded")
        }
        // Both requireNonNull calls only check that a manager was given; neither path changes the
        // manager's ready flag.
        Objects.requireNonNull(manager)
    }

    override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
        if (Timber.treeCount() > 0) {
            Timber.i("unity rewarded failed to load")
        }
        callback.onFailed(placementId.toString())
        Objects.requireNonNull(manager)
    }
}
