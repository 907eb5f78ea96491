package ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import adcore.InterstitialCallback
import adcore.NativeAdCallback
import consent.ConsentSuccessCallback
import app.wallpaper.consent.ConsentManager
import app.wallpaper.consent.NativeAdListener
import app.wallpaper.consent.NativeAdListener as ConsentErrorCallback
import app.wallpaper.consent.PhotoQueryTask
import callback.AdCallbacks
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import f5.h0_2
import f5.m0_2
import f5.n0_2
import f5.r_2
import f5.s_2
import f5.u_2
import java.util.Objects
import y0.p_2
import z4.ez
import z4.z5_2

/**
 * Holds the current AdMob interstitial and builds the consent form page.
 */
class AdManager(val activity: Activity) : ConsentManager() {
    var interstitialAd: InterstitialAd? = null
    var consentForm: d7.c_2? = null
    var onConsentDone: (() -> Unit)? = null

    /**
     * Asks for the consent state; once it is updated, PhotoQueryTask loads the form if one is
     * available.
     */
    fun requestConsent(activity: Activity) {
        val information = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation = information
        information.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(),
            PhotoQueryTask(this, activity), NativeAdListener(this, 0))
    }

    override fun showForm(activity: Activity) = loadConsentForm(activity)

    fun loadConsentForm(activity: Activity) {
        val callback = ConsentSuccessCallback(this, activity)
        val errorCallback = ConsentErrorCallback(this, 2)
        val consentFormHost = n0_2.a(activity).c()
        Objects.requireNonNull(consentFormHost)
        val mainHandler: Handler = h0_2.a
        // Throws IllegalStateException off the main thread. This runs after the form host is
        // fetched but before any WebView work.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        val consentForm = consentFormHost.b.get()
        // With no form available, the error callback gets code 3 and nothing is built.
        if (consentForm == null) {
            errorCallback.onFormDismissed(zzj(3, "No available form can be built.").a())
            return
        }
        // Builds the consent page and loads its form data into a WebView
        val dependencies = consentFormHost.a.zzb() as p_2
        dependencies.b = consentForm
        d.f_2.i(consentForm, r_2::class.java)
        val component = z5_2(dependencies.a as f5.f_2, dependencies.b as r_2, null)
        val page = (component.e as m0_2).zzb() as f5.n_2
        val webView = (page.e as u_2).zzb()
        page.g = webView
        // Colour 0 is fully transparent, so only the page content shows.
        webView.setBackgroundColor(0)
        webView.settings.javaScriptEnabled = true
        webView.setWebViewClient(s_2(webView))
        page.i.set(f5.m_2(callback, errorCallback))
        val formWebView: WebView = page.g
        val formData = page.d
        // The HTML is loaded with formData.a as base URL and formData.b as content, encoded as
        // UTF-8.
        formWebView.loadDataWithBaseURL(formData.a, formData.b, "text/html", "UTF-8", null)
        // Schedules ez(page) on the main handler after 10000 ms (10 s).
        mainHandler.postDelayed(ez(page), 10000L)
    }

    fun showInterstitial(onNotShown: () -> Unit) {
        // show returns Unit, so a null result means no interstitial was loaded.
        val unit = interstitialAd?.show(activity)
        if (unit == null) {
            onNotShown()
        }
    }

    /**
     * The ad manager's name for showInterstitial.
     */
    fun load(onNotShown: () -> Unit) = showInterstitial(onNotShown)

    fun loadInterstitial(callback: InterstitialCallback) {
        val request = AdRequest.Builder().build()
        InterstitialAd.load(activity, AppConstants.admobInterstitialId, request, InterstitialLoadCallback(this, callback, request))
    }

    /**
     * Each loaded native ad is added to nativeAds by NativeAdListener; 5 is the most one request
     * may ask for.
     */
    fun loadNative(callback: NativeAdCallback) {
        AdLoader.Builder(activity, AppConstants.admobNativeId).forNativeAd(NativeAdListener(this, 1))
            .withAdListener(NativeAdLoadListener(callback)).build().loadAds(AdRequest.Builder().build(), 5)
    }

    /**
     * What SplashActivity sets up: the callbacks, the interstitial preloads and the app's ad
     * manager (made on the splash when no screen has made it yet).
     */
    companion object {
        @JvmStatic
        var callbacks = AdCallbacks(null)

        private fun manager() = AdHelper.adManager
            ?: admanager.AdManager(callbacks.activity!!).also { AdHelper.adManager = it }

        @JvmStatic
        fun loadAdMobInterstitial() = manager().admob.loadInterstitial(callbacks)

        @JvmStatic
        fun loadStartAppInterstitial() = manager().startApp.loadAd(callbacks)

        @JvmStatic
        fun showAd(format: AdFormat, network: String) = manager().load(format, network)

        // Banners go into each screen's adLayout through AdHelper; these make the ad manager ready.
        @JvmStatic
        fun loadAdMobBanner() {
            manager()
        }

        @JvmStatic
        fun loadStartAppBanner() {
            manager()
        }

        @JvmStatic
        fun loadUnityBanner() {
            manager()
        }
    }
}
