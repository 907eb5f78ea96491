/*
 * Robolectric tests of ad behaviour as the screens drive it. Ad state lives in statics
 * (AppConstants, AdHelper, AdManager.callbacks), so each test and each network case calls reset
 * first. tearDown resets again and stops Koin so the next test's application can start it afresh.
 * home builds a fully set-up HomeActivity, which uses whatever network reset chose. afterSplash
 * runs the splash's initAds on a SplashActivity that has had no lifecycle calls, then builds the
 * home screen.
 */
package adstest

import ads.AdHelper
import ads.AdManager
import ads.InterstitialFullScreenCallback
import ads.InterstitialLoadCallback
import ads.PermissionGrantedCallback
import ads.UnityInterstitialLoadListener
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.gallery.PhotoListFragment
import callback.AdCallbacks
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.startapp.sdk.ads.banner.Banner
import com.unity3d.services.banners.BannerView
import ads.AppConstants
import config.AppState
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.presentation.main.HomeActivity
import id.quadanix.btsjungkookwallpaper.presentation.main.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Ads through the screens that start them, on the ad stand-ins.
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Counts how often the ad flow ran the given action. Each case expects it to rise by exactly
     * one.
     */
    private var granted = 0
    private val listener = PermissionGrantedCallback { granted++ }

    @Before
    fun setUp() {
        // With no album names the home pager has no pages, so no PhotoListFragment is made unless
        // a test adds one.
        AppState.photoNames = emptyList()
        AppConstants.AD_INTERVAL = 3
        AppConstants.admobInterstitialId = "interstitial"
        reset("ADMOB")
    }

    @After
    fun tearDown() {
        reset("ADMOB")
        stopKoin()
    }

    private fun reset(network: String) {
        AppConstants.adNetworks = listOf(network)
        // Clearing the manager makes the next ad call build one for the network just chosen.
        AdHelper.adManager = null
        AdHelper.listener = null
        // Callbacks with no activity, so nothing from an earlier case is reused.
        AdManager.callbacks = AdCallbacks(null)
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** The splash's ad set-up (initAds) with the network first, then the home screen. */
    private fun afterSplash(network: String): HomeActivity {
        reset(network)
        // The splash is built without setup, so only initAds runs on it, not its own start-up.
        AdManager.callbacks = AdCallbacks(Robolectric.buildActivity(SplashActivity::class.java).get())
        AdManager.callbacks.activity!!.initAds()
        return home()
    }

    @Test
    fun bannerOfTheFirstNetworkGoesIntoAdLayout() {
        // Each network maps to the banner class of its SDK.
        val banners = mapOf("ADMOB" to AdView::class.java, "UNITY" to BannerView::class.java, "STARTAPP" to Banner::class.java)
        for ((network, type) in banners) {
            reset(network)
            val adLayout = home().findViewById<LinearLayoutCompat>(R.id.adLayout)
            // The network name is the assertion message, so a failure shows which case broke.
            assertEquals(network, 1, adLayout.childCount)
            assertTrue(network, type.isInstance(adLayout.getChildAt(0)))
            assertEquals(network, View.VISIBLE, adLayout.visibility)
        }
    }

    @Test
    fun failedLoadOrShowOrNoAdManagerStillRunsTheListener() {
        var home = afterSplash("ADMOB")
        val admob = AdHelper.adManager!!.admob
        // A failed AdMob load leaves nothing to show, so showAd must run the action straight away.
        InterstitialLoadCallback(admob, AdManager.callbacks, AdRequest.Builder().build())
            .onAdFailedToLoad(LoadAdError(3, "no fill"))
        home.showAd(listener)
        assertEquals(1, granted)

        // A loaded ad that fails to show: the action goes on and a fresh ad takes its slot.
        admob.loadInterstitial(AdManager.callbacks)
        val failed = admob.interstitialAd!!
        // The show-failure callback is given no action, so the test puts it in AdHelper.listener,
        // where that path looks for it.
        AdHelper.listener = listener
        InterstitialFullScreenCallback(admob, AdManager.callbacks, AdRequest.Builder().build())
            .onAdFailedToShowFullScreenContent(AdError(1, "expired"))
        assertEquals(2, granted)
        // assertNotSame shows a new ad was loaded into the slot rather than the failed one kept.
        assertNotSame(failed, admob.interstitialAd!!)

        // No ad manager made yet: the call makes one and the action goes on.
        AdHelper.adManager = null
        home.showAd(listener)
        assertEquals(3, granted)

        home = afterSplash("UNITY")
        val unity = AdHelper.adManager!!.unity
        // initAds must have finished Unity's set-up by the time it returns.
        assertTrue(unity.ready)
        UnityInterstitialLoadListener(unity, AdManager.callbacks).onUnityAdsFailedToLoad("interstitial", null, "no fill")
        home.showAd(listener, true)
        assertEquals(4, granted)
    }

    @Test
    fun nativeAdFollowsEachPageOfTheGrid() {
        val photo = Photo("1", "path", "thumb", "album1", "2024-01-01 00:00:00", false)
        // UNITY serves no native ads: its pages hold only the photos.
        for ((network, items) in listOf("ADMOB" to 2, "STARTAPP" to 2, "UNITY" to 1)) {
            reset(network)
            val fragment = PhotoListFragment()
            // The fragment is added without a container and committed at once, so it is attached,
            // with its adapter ready, before addPhotos.
            home().supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
            fragment.addPhotos(listOf(photo))
            // One photo fills one page, so the count is the photo plus a native ad where the
            // network serves one.
            assertEquals(network, items, fragment.adapter.itemCount)
        }
    }

    @Test
    fun consentFormShowsOnlyWhenRequired() {
        // The consent status is read from this preferences file, written before each home screen
        // is built.
        val consent = RuntimeEnvironment.getApplication().getSharedPreferences("consent_stub", Context.MODE_PRIVATE)
        for ((status, forms) in listOf(2 to 1, 0 to 0)) {
            reset("ADMOB")
            consent.edit().putInt("consent_status", status).commit()
            // Shown dialogs accumulate over the loop, so only the increase for this case is
            // compared.
            val shown = ShadowDialog.getShownDialogs().size
            home()
            // Runs pending main-thread work so a form shown asynchronously is counted.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("status $status", forms, ShadowDialog.getShownDialogs().size - shown)
        }
        // The form from the status 2 case is still open, since the status 0 case added no dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
