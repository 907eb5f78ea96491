/*
 * Reacts to a Unity Ads banner. On load it centres the host layout horizontally and makes it
 * visible; on failure it reports the SDK's error message to the BannerCallback. Clicks and leaving
 * the app are ignored.
 */
package ads

import adcore.BannerCallback
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import timber.log.Timber
import app.view.show

class UnityBannerListener(val layout: LinearLayoutCompat, val callback: BannerCallback) : BannerView.IListener {
    override fun onBannerLoaded(bannerView: BannerView?) {
        if (Timber.treeCount() > 0) {
            Timber.i("unity banner loaded")
        }
        // Only the layout's gravity and visibility change here; this listener does not add the
        // BannerView itself.
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.show()
    }

    override fun onBannerFailedToLoad(bannerView: BannerView?, bannerErrorInfo: BannerErrorInfo?) {
        if (Timber.treeCount() > 0) {
            Timber.i("unity banner failed to load " + if (bannerErrorInfo != null) bannerErrorInfo.errorMessage else null)
        }
        // With no error info, the callback gets an empty string rather than null.
        callback.onFailed(bannerErrorInfo?.errorMessage ?: "")
    }

    override fun onBannerClick(bannerView: BannerView?) {
    }

    override fun onBannerLeftApplication(bannerView: BannerView?) {
    }
}
