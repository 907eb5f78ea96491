package ads

import adcore.BannerCallback
import android.view.View
import com.startapp.sdk.ads.banner.BannerListener
import logging.ErrorLogger

/**
 * Impressions and clicks are ignored. A load failure reaches the callback with a fixed message,
 * because no error detail is passed in.
 */
class StartAppBannerListener(val callback: BannerCallback) : BannerListener {
    override fun onReceiveAd(view: View?) {
        if (ErrorLogger.logLevel() > 0) {
            ErrorLogger.info(null, "startapp banner received")
        }
    }

    override fun onFailedToReceiveAd(view: View?) {
        if (ErrorLogger.logLevel() > 0) {
            ErrorLogger.info(null, "startapp banner failed to received")
        }
        callback.onFailed("startapp banner failed")
    }

    override fun onImpression(view: View?) {}

    override fun onClick(view: View?) {}
}
