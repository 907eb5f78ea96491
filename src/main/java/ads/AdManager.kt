package ads

import android.app.Activity
import android.graphics.Color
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
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import consentapi.ConsentDialog
import consentimpl.ConsentComponent
import consentimpl.FormData
import consentimpl.FormErrorBuilder
import consentimpl.FormLoadListeners
import consentimpl.FormPageComponent
import consentimpl.FormTimeout
import consentimpl.FormWebViewClient
import consentimpl.MainThreadHandler
import dagger.internal.Preconditions
import java.util.Objects

/**
 * Holds the current AdMob interstitial and builds the consent form page.
 */
class AdManager(val activity: Activity) : ConsentManager() {
    var interstitialAd: InterstitialAd? = null
    var consentForm: ConsentDialog? = null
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
        val consentFormHost = ConsentComponent.from(activity).formLoader()
        Objects.requireNonNull(consentFormHost)
        val mainHandler: Handler = MainThreadHandler.handler
        // Throws IllegalStateException off the main thread. This runs after the form host is
        // fetched but before any WebView work.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        val consentForm = consentFormHost.availableForm.get()
        // With no form available, the error callback gets code 3 and nothing is built.
        if (consentForm == null) {
            errorCallback.onFailed(FormErrorBuilder(3, "No available form can be built.").build())
            return
        }
        // Builds the consent page and loads its form data into a WebView
        val dependencies = consentFormHost.dependencies.get()
        dependencies.formData = consentForm
        Preconditions.checkBuilderRequirement(consentForm, FormData::class.java)
        val component = FormPageComponent(dependencies.application, dependencies.formData, null)
        val page = component.pageProvider.get()
        val webView = page.webViewProvider.get()
        page.webView = webView
        // Transparent, so only the page content shows.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.settings.javaScriptEnabled = true
        webView.setWebViewClient(FormWebViewClient(webView))
        page.listenerSlot.set(FormLoadListeners(callback, errorCallback))
        val formWebView: WebView = page.webView
        val formData = page.formData
        // The HTML is loaded with formData.baseUrl as base URL and formData.html as content,
        // encoded as UTF-8.
        formWebView.loadDataWithBaseURL(formData.baseUrl, formData.html, "text/html", "UTF-8", null)
        // Schedules FormTimeout(page) on the main handler after 10000 ms (10 s).
        mainHandler.postDelayed(FormTimeout(page), 10000L)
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
