package ads

import adcore.BannerCallback
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import logging.ErrorLogger
import ui.AdViewUtils

/**
 * Moves the loaded AdView into the given layout and sends load failures to the BannerCallback. All
 * logging is gated on ErrorLogger.logLevel() above 0.
 */
class BannerAdListener(val layout: LinearLayoutCompat, val adView: AdView, val callback: BannerCallback) : AdListener() {
    override fun onAdClicked() {
        if (ErrorLogger.logLevel() > 0) {
            ErrorLogger.info(null, "banner ad clicked")
        }
    }

    override fun onAdClosed() {
        if (ErrorLogger.logLevel() > 0) {
            ErrorLogger.info(null, "banner ad closed")
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        if (ErrorLogger.logLevel() > 0) {
            ErrorLogger.error(null, "banner ad failed to load: " + adError.getMessage())
        }
        // The failure text is the numeric code, a space, then the message, e.g. "3 " followed by
        // the SDK message.
        callback.onFailed(adError.getCode().toString() + " " + adError.getMessage())
    }

    override fun onAdLoaded() {
        if (ErrorLogger.logLevel() > 0) {
            ErrorLogger.info(null, "banner ad loaded")
        }
        AdViewUtils.prepare(layout)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Clearing first keeps the AdView the only child, so a repeated onAdLoaded never stacks
        // banners.
        layout.removeAllViews()
        layout.addView(adView, params)
    }

    override fun onAdOpened() {
        if (ErrorLogger.logLevel() > 0) {
            ErrorLogger.info(null, "banner ad opened")
        }
    }
}
