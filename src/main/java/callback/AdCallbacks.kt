/*
 * One object serves as every ad callback: failures of all formats are logged the same way, and
 * only a closed interstitial runs the waiting action.
 */
package callback

import adcore.BannerCallback
import adcore.InterstitialCallback
import adcore.NativeAdCallback
import adcore.RewardedCallback
import ads.AdHelper
import id.quadanix.btsjungkookwallpaper.presentation.main.SplashActivity
import timber.log.Timber

/**
 * The callbacks every ad load reports to. activity is the splash that set up the ads (null until
 * one has), the activity the statics of ads.AdManager load with.
 */
class AdCallbacks(val activity: SplashActivity?) : BannerCallback, InterstitialCallback, NativeAdCallback, RewardedCallback {
    override fun onFailed(message: String) {
        if (Timber.treeCount() > 0) {
            Timber.e("ad failed: $message")
        }
    }

    /**
     * A shown interstitial was closed: the user's action that asked for it goes on, once.
     */
    override fun onDismissed() {
        val listener = AdHelper.listener ?: return
        // Cleared before running, so a repeated dismissal cannot run the same action twice, and
        // the action may store a new one without it being wiped.
        AdHelper.listener = null
        listener.onGranted()
    }
}
