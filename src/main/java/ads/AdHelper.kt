/*
 * Static state shared by Java and Kotlin screens: adManager is the one instance AdManagerHolder
 * returns, and listener is the action AdCallbacks.onDismissed takes and clears. Each load method
 * builds one network's banner with a listener that reports to ads.AdManager.callbacks. The
 * layout's context must be an Activity, or the casts throw ClassCastException.
 */
package ads

import android.app.Activity
import androidx.appcompat.widget.LinearLayoutCompat
import app.view.show
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.startapp.sdk.ads.banner.Banner
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

/**
 * The app-wide ad manager and the user's action waiting for an interstitial; loads the banner of a
 * network into a screen's adLayout.
 */
object AdHelper {
    /**
     * Null until assigned; the consent request is then skipped.
     */
    @JvmStatic
    var adManager: admanager.AdManager? = null
    @JvmStatic
    var listener: PermissionGrantedCallback? = null

    /**
     * AdMob first asks the screen's user for consent (the form shows only when it is required).
     */
    @JvmStatic
    fun loadAdmob(layout: LinearLayoutCompat) {
        adManager?.admob?.requestConsent(layout.context as Activity)
        val adView = AdView(layout.context)
        adView.setAdUnitId(AppConstants.admobBannerId)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdListener(BannerAdListener(layout, adView, AdManager.callbacks))
        // The AdView is not added to the layout here; BannerAdListener receives both the layout
        // and the view.
        adView.loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun loadUnity(layout: LinearLayoutCompat) {
        val bannerView = BannerView(layout.context as Activity, AppConstants.unityBannerPlacementId, UnityBannerSize(320, 50))
        bannerView.setListener(UnityBannerListener(layout, AdManager.callbacks))
        // Repeated calls leave one banner view, not a stack.
        layout.removeAllViews()
        layout.addView(bannerView)
        bannerView.load()
    }

    @JvmStatic
    fun loadStartApp(layout: LinearLayoutCompat) {
        layout.removeAllViews()
        layout.addView(Banner(layout.context as Activity, StartAppBannerListener(AdManager.callbacks)))
        layout.show()
    }
}
