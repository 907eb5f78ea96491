/*
 * Follows one AdMob banner for a screen's banner layout. Only a load or a load failure changes
 * anything beyond logging; opening, clicking and closing are just logged.
 */
package ads

import adcore.BannerCallback
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber
import app.view.show

/**
 * Moves the loaded AdView into the given layout and sends load failures to the BannerCallback. All
 * logging is gated on Timber.treeCount() above 0.
 */
class BannerAdListener(val layout: LinearLayoutCompat, val adView: AdView, val callback: BannerCallback) : AdListener() {
    override fun onAdClicked() {
        if (Timber.treeCount() > 0) {
            Timber.i("banner ad clicked")
        }
    }

    override fun onAdClosed() {
        if (Timber.treeCount() > 0) {
            Timber.i("banner ad closed")
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        if (Timber.treeCount() > 0) {
            Timber.e("banner ad failed to load: " + adError.getMessage())
        }
        // The callback gets the numeric error code, a space and the message in one string, so code
        // 3 with message "No fill" becomes "3 No fill".
        callback.onFailed(adError.getCode().toString() + " " + adError.getMessage())
    }

    override fun onAdLoaded() {
        if (Timber.treeCount() > 0) {
            Timber.i("banner ad loaded")
        }
        layout.show()
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Emptying the layout first means a later load does not put a second view beside the
        // first. The ad then fills the layout's width and height.
        layout.removeAllViews()
        layout.addView(adView, params)
    }

    override fun onAdOpened() {
        if (Timber.treeCount() > 0) {
            Timber.i("banner ad opened")
        }
    }
}
