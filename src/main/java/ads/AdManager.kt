package ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.consent_sdk.zzj
import consent.ConsentSuccessCallback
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
class AdManager(val activity: Activity) {
    var interstitialAd: InterstitialAd? = null
    var consentForm: d7.c_2? = null
    var onConsentDone: (() -> Unit)? = null
    var nativeAds: List<NativeAd> = ArrayList()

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
            errorCallback.onFailed(zzj(3, "No available form can be built.").a())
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
}
