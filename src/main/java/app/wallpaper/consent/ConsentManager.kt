/*
 * Base class holding consent and native-ad state as public Java fields, plus the hook that shows a
 * consent form.
 */
package app.wallpaper.consent

import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAd
import consentapi.ConsentState

/**
 * What the consent and native-ad callbacks of this package use of ads.AdManager, which extends it:
 * the consent state, the loaded native ads and the consent form.
 */
abstract class ConsentManager {
    /**
     * JvmSuppressWildcards keeps the Java type a plain List<NativeAd>.
     */
    @JvmField
    @JvmSuppressWildcards
    var nativeAds: List<NativeAd> = ArrayList()
    @JvmField
    var consentInformation: ConsentState? = null

    abstract fun showForm(activity: Activity)
}
