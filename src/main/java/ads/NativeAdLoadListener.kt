/*
 * Passes the message of a failed AdMob native load to the NativeAdCallback; loaded ads arrive
 * through the separate forNativeAd listener.
 */
package ads

import adcore.NativeAdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

class NativeAdLoadListener(val callback: NativeAdCallback) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        if (Timber.treeCount() > 0) {
            Timber.i("native ad failed to load: " + adError.getMessage())
        }
        callback.onFailed(adError.getMessage())
    }
}
