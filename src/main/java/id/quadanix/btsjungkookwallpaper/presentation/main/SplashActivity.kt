package id.quadanix.btsjungkookwallpaper.presentation.main

import ads.AdFormat
import ads.AdManager
import ads.AppConstants
import ads.UnityAdsInitListener
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import callback.AdCallbacks
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds
import config.AppState
import e.h_2
import e.s_2
import errors.ErrorHandler
import event.SplashEvent
import ga.d_2
import h6.b_2
import h6.f_2
import h6.p_2
import app.wallpaper.consent.ConsentAndUpdateHandler
import app.wallpaper.consent.PhotoQueryTask
import id.quadanix.btsjungkookwallpaper.R
import n6.v_2
import app.photo.SplashStateObserver
import org.greenrobot.eventbus.a_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import t4.yt
import app.gallery.loader.AdsViewModel
import app.gallery.loader.PhotoViewModel

class SplashActivity : h_2() {

    companion object {
        const val NO_FLAG = 0
    }

    val mainViewModel by viewModel<AdsViewModel>()

    val updateViewModel by viewModel<PhotoViewModel>()

    val updateRequestCode = 123

    /**
     * With pending names, ads are loaded through mainViewModel and no SplashEvent is posted here.
     * Otherwise the ad SDKs are set up and SplashEvent(false) is posted at once.
     */
    fun startSplash() {
        if (AppState.pendingNames.isNotEmpty()) {
            mainViewModel.loadAds()
        } else {
            initAds()
            postSplashEvent(false)
        }
    }

    fun initAds() {
        if (AppConstants.startAppId.isNotEmpty() && AppConstants.adNetworks.contains("STARTAPP")) {
            StartAppSDK.init(this, AppConstants.startAppId, false)
        }
        if (AppConstants.unityGameId.isNotEmpty() && AppConstants.adNetworks.contains("UNITY")) {
            UnityAds.initialize(
                this,
                AppConstants.unityGameId,
                false,
                true,
                UnityAdsInitListener()
            )
        }
        // adNetworks must hold at least one entry. Its first entry alone picks which network
        // preloads the interstitial, and an unlisted name loads nothing.
        when (AppConstants.adNetworks[0]) {
            "ADMOB" -> {
                if (AppConstants.admobInterstitialId.isNotEmpty()) {
                    AdManager.loadAdMobInterstitial()
                }
            }
            "STARTAPP" -> {
                if (AppConstants.startAppId.isNotEmpty()) {
                    AdManager.loadStartAppInterstitial()
                }
            }
            "UNITY" -> {
                AdManager.showAd(AdFormat.NATIVE, "UNITY")
            }
        }
        // The same first entry picks the banner network. STARTAPP has no banner id of its own, so
        // it is gated on startAppId.
        when (AppConstants.adNetworks[0]) {
            "ADMOB" -> {
                if (AppConstants.admobBannerId.isNotEmpty()) {
                    AdManager.loadAdMobBanner()
                }
            }
            "STARTAPP" -> {
                if (AppConstants.startAppId.isNotEmpty()) {
                    AdManager.loadStartAppBanner()
                }
            }
            "UNITY" -> {
                if (AppConstants.unityBannerPlacementId.isNotEmpty()) {
                    AdManager.loadUnityBanner()
                }
            }
        }
    }

    fun postSplashEvent(isUpdateRequired: Boolean) {
        a_2.b().f(SplashEvent(isUpdateRequired))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the update request, including failure or cancel, goes on to startSplash
        // so the splash flow still runs.
        if (requestCode == updateRequestCode) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Failed to update application", Toast.LENGTH_SHORT).show()
            }
            startSplash()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // AdManager keeps callbacks built from this activity. Each new SplashActivity replaces
        // them.
        AdManager.callbacks = AdCallbacks(this)
        // "is_update" is only put by MyFirebaseMessagingService on API 31 and up. There the local
        // photos are queried here rather than in UpdateDataService.
        if (intent.getBooleanExtra("is_update", false)) {
            val photoViewModel = updateViewModel
            for (photoName in AppState.photoNames) {
                // Names are lowercased before lookup, the same as in UpdateDataService.
                val name = photoName.toLowerCase()
                val single = p_2.h(
                    photoViewModel.photoRepository.getPhotoFromLocalSingle(name),
                    photoViewModel.schedulerProvider
                )
                val observer = d_2(
                    PhotoQueryTask(
                        photoViewModel,
                        name
                    ), ErrorHandler.instance
                )
                single.b(observer)
                // The observer is added to photoViewModel's disposables, so its lifetime follows
                // the view model rather than this activity.
                photoViewModel.disposables.b(observer)
            }
        }
        mainViewModel.adsState.observe(
            this, SplashStateObserver(
                this, NO_FLAG
            )
        )
        val manager: yt
        // The shared component holder is created only once per process
        synchronized(p_2::class.java) {
            if (p_2.a == null) {
                // Falls back to the activity itself if applicationContext is null.
                val context = applicationContext ?: this
                val module = f_2(context, 0)
                s_2(8).b = module
                p_2.a = yt(module)
            }
            manager = p_2.a
        }
        val reviewManagerFactory = (manager.f as v_2)
        val reviewManager = reviewManagerFactory.a() as b_2
        val task = reviewManager.a()
        val completeListener = ConsentAndUpdateHandler(reviewManager, this)
        // Two listeners go on the same task: ConsentAndUpdateHandler, then a SplashStateObserver
        // with flag 1, where adsState uses NO_FLAG.
        task.c(r6.d_2.a, completeListener)
        task.b(
            r6.d_2.a, SplashStateObserver(
                this, 1
            )
        )
    }
}
