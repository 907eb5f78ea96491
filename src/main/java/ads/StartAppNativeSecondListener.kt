/*
 * Works like StartAppNativeFirstListener, but stores the received ads in nativeAdsSecond, which
 * the nativeAds getter does not return. A failure calls the given function with a fixed message.
 */
package ads

import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import timber.log.Timber

class StartAppNativeSecondListener(val manager: StartAppInterstitialManager, val nativeAd: StartAppNativeAd, onFailed: (String) -> Unit) : AdEventListener {
    val callback: (String) -> Unit = onFailed

    override fun onReceiveAd(ad: Ad) {
        if (Timber.treeCount() > 0) {
            Timber.i("startapp native received")
        }
        // Replaces any earlier second list rather than adding to it.
        manager.nativeAdsSecond = nativeAd.nativeAds
    }

    override fun onFailedToReceiveAd(ad: Ad?) {
        if (Timber.treeCount() > 0) {
            Timber.i("startapp native failed to received")
        }
        callback("startapp native failed to received")
    }
}
