/*
 * Sends the Unity Ads initialization result to the log only; neither outcome changes any app
 * state.
 */
package ads

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import timber.log.Timber

/**
 * Logs the end of the Unity Ads set-up.
 */
class UnityAdsInitListener : IUnityAdsInitializationListener {
    override fun onInitializationComplete() {
        // Logging is skipped when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.i("unity ads initialized")
        }
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        // A null message prints as "null".
        if (Timber.treeCount() > 0) {
            Timber.e("unity ads failed to initialize: $message")
        }
    }
}
