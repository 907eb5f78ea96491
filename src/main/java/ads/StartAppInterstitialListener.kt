/*
 * Listens to a StartApp interstitial load begun by StartAppInterstitialManager.loadAd. A failure
 * sends a fixed message to the InterstitialCallback, while a received ad is only logged.
 */
package ads

import adcore.InterstitialCallback
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import timber.log.Timber

class StartAppInterstitialListener(val callback: InterstitialCallback) : AdEventListener {
    override fun onFailedToReceiveAd(ad: Ad?) {
        if (Timber.treeCount() > 0) {
            Timber.i("startapp inter not received")
        }
        callback.onFailed("startapp inter not received")
    }

    override fun onReceiveAd(ad: Ad) {
        if (Timber.treeCount() > 0) {
            Timber.i("startapp inter received")
        }
    }
}
