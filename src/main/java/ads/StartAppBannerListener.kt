/*
 * Reports a failed StartApp banner to the BannerCallback with a fixed text that carries no detail
 * from the SDK. Received banners are only logged, and impressions and clicks are ignored.
 */
package ads

import adcore.BannerCallback
import android.view.View
import com.startapp.sdk.ads.banner.BannerListener
import timber.log.Timber

class StartAppBannerListener(val callback: BannerCallback) : BannerListener {
    override fun onReceiveAd(view: View?) {
        if (Timber.treeCount() > 0) {
            Timber.i("startapp banner received")
        }
    }

    override fun onFailedToReceiveAd(view: View?) {
        if (Timber.treeCount() > 0) {
            Timber.i("startapp banner failed to received")
        }
        callback.onFailed("startapp banner failed")
    }

    override fun onImpression(view: View?) {}

    override fun onClick(view: View?) {}
}
