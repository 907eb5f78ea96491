/*
 * Loads and shows StartApp interstitials and loads StartApp native ads. loadAd must run before
 * showAd can display anything, because showAd falls back to onNotShown while no StartAppAd is
 * stored. Native results land in two lists filled by separate listeners, and only the first list
 * is exposed through nativeAds.
 */
package ads

import adcore.InterstitialCallback
import android.content.Context
import adcore.NativeAdCallback
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.model.NativeAdPreferences
import timber.log.Timber
import java.util.ArrayList

class StartAppInterstitialManager(val context: Context) {
    @JvmField
    var startAppAd: StartAppAd? = null
    /**
     * Only the hidden-ad handler in showAd reads this, so a dismissal is reported only if outside
     * code has set it; the callback given to loadAd goes to the load listener instead.
     */
    var callback: InterstitialCallback? = null
    /**
     * Filled by StartAppNativeFirstListener, the only listener that loadNative here registers.
     */
    var nativeAdsFirst: ArrayList<NativeAdDetails>? = null
    /**
     * Filled by StartAppNativeSecondListener whenever that listener receives ads.
     */
    var nativeAdsSecond: ArrayList<NativeAdDetails>? = null
    /**
     * Returns only the first list, which stays null until a first-list native load succeeds.
     */
    val nativeAds: ArrayList<NativeAdDetails>?
        get() = nativeAdsFirst

    fun loadAd(callback: InterstitialCallback) {
        // Each call replaces the stored StartAppAd, so showAd uses the ad from the most recent
        // load.
        startAppAd = StartAppAd(context).also { it.loadAd(StartAppInterstitialListener(callback)) }
    }

    fun loadNative(callback: NativeAdCallback) {
        val nativeAd = StartAppNativeAd(context)
        // Asks for 5 native ads in one request. Only failures reach the NativeAdCallback, through
        // its onFailed reference; successes land in nativeAdsFirst.
        nativeAd.loadAd(NativeAdPreferences().setAdsNumber(5), StartAppNativeFirstListener(this, nativeAd, callback::onFailed))
    }

    /**
     * The ad manager's name for showAd.
     */
    fun load(onNotShown: () -> Unit) = showAd(onNotShown)

    fun showAd(onNotShown: () -> Unit) {
        if (startAppAd != null) {
            // If StartApp cannot display the ad, adNotDisplayed hands control back to onNotShown
            // so the caller can go on.
            startAppAd!!.showAd(object : AdDisplayListener {
                override fun adHidden(ad: Ad?) {
                    if (Timber.treeCount() > 0) {
                        Timber.i("startapp inter hidden")
                    }
                    if (callback != null) {
                        callback!!.onDismissed()
                    }
                }

                override fun adNotDisplayed(ad: Ad?) {
                    if (Timber.treeCount() > 0) {
                        Timber.i("startapp inter not displayed")
                    }
                    onNotShown()
                }

                override fun adDisplayed(ad: Ad?) {
                    if (Timber.treeCount() > 0) {
                        Timber.i("startapp inter displayed")
                    }
                }

                override fun adClicked(ad: Ad?) {
                    if (Timber.treeCount() > 0) {
                        Timber.i("startapp inter clicked")
                    }
                }
            })
        }
        // This is checked separately rather than as an else. When nothing was loaded, onNotShown
        // runs here once; when an ad exists, the display listener above decides instead.
        if (startAppAd == null) {
            onNotShown()
        }
    }
}
