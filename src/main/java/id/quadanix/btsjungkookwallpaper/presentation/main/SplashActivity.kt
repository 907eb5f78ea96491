/*
 * Shows the splash screen, prepares ads and moves on to HomeActivity once a SplashEvent arrives on
 * the EventBus. onCreate may first run local photo queries when launched with the "is_update"
 * extra. It then observes the ads view model state and asks the Play app update manager for update
 * info, sending the outcome to ConsentAndUpdateHandler or SplashStateObserver. startSplash either
 * waits for the view model to load ads or initializes ad SDKs directly and posts the event at
 * once. The activity must stay registered on the bus from onCreate to onDestroy to receive the
 * event that closes it.
 */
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
import androidx.appcompat.app.AppCompatActivity
import app.rx.applySchedulers
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import errors.ErrorHandler
import event.SplashEvent
import app.wallpaper.consent.ConsentAndUpdateHandler
import app.wallpaper.consent.PhotoQueryTask
import id.quadanix.btsjungkookwallpaper.R
import app.photo.SplashStateObserver
import navigation.startActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.gallery.loader.AdsViewModel
import app.gallery.loader.PhotoViewModel

class SplashActivity : AppCompatActivity() {

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Koin-provided view model whose adsState feeds SplashStateObserver; startSplash triggers
     * loadAds on it.
     */
    val mainViewModel by viewModel<AdsViewModel>()

    /**
     * Used only in onCreate, for its repository, scheduler provider and disposables, when the
     * "is_update" extra is set.
     */
    val updateViewModel by viewModel<PhotoViewModel>()

    @JvmField
    val updateRequestCode = 123

    /**
     * With configured ad sources, loading goes to mainViewModel and the splash ends through the
     * adsState observer; with none, ad SDKs are set up here and the splash ends immediately.
     */
    fun startSplash() {
        if (AppState.adsSources.isNotEmpty()) {
            mainViewModel.loadAds()
        } else {
            initAds()
            postSplashEvent(false)
        }
    }

    fun initAds() {
        // SDK initialization needs the network listed anywhere in adNetworks plus its id, while
        // the loads below depend only on the first entry.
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
        // Requires adNetworks to hold at least one entry; a first entry other than the three named
        // ones loads nothing here or in the banner block.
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
        // Same first-network choice for banners; e.g. adNetworks = ["STARTAPP", "ADMOB"] loads
        // StartApp interstitial and banner even when AdMob ids are set.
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

    /**
     * Posting reaches onSplashEvent on the main thread, and that handler does not read
     * isUpdateRequired.
     */
    fun postSplashEvent(isUpdateRequired: Boolean) {
        EventBus.getDefault().post(SplashEvent(isUpdateRequired))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the superclass; for the update request the splash
        // continues either way, only warning on a non-OK result.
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
        // Registered before any observer or update callback can post, so the SplashEvent is not
        // missed.
        EventBus.getDefault().register(this)
        AdManager.callbacks = AdCallbacks(this)
        if (intent.getBooleanExtra("is_update", false)) {
            val photoViewModel = updateViewModel
            for (photoName in AppState.photoNames) {
                // Lowercased before lookup, e.g. "Jungkook01" queries "jungkook01".
                val name = photoName.toLowerCase()
                val single = photoViewModel.photoRepository.getPhotoFromLocalSingle(name)
                    .applySchedulers(photoViewModel.schedulerProvider)
                val observer = single.subscribe(
                    PhotoQueryTask(
                        photoViewModel,
                        name
                    ), ErrorHandler.instance
                )
                // Added to the view model's container, so the subscription's lifetime follows that
                // view model.
                photoViewModel.disposables.add(observer)
            }
        }
        mainViewModel.adsState.observe(
            this, SplashStateObserver(
                this, NO_FLAG
            )
        )
        // The update info request is asynchronous; success goes to ConsentAndUpdateHandler with
        // the manager and this activity, failure to a SplashStateObserver built with 1 instead of
        // NO_FLAG.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val task = appUpdateManager.appUpdateInfo
        val completeListener = ConsentAndUpdateHandler(appUpdateManager, this)
        task.addOnSuccessListener(completeListener)
        task.addOnFailureListener(
            SplashStateObserver(
                this, 1
            )
        )
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops the bus from holding and calling into a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * finish removes the splash from the back stack, so Back from HomeActivity does not return
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSplashEvent(event: SplashEvent) {
        startActivity(HomeActivity::class.java)
        finish()
    }
}
