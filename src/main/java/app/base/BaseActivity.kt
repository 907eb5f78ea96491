/*
 * Sets up each screen from the layout id a subclass supplies, plus a shared progress dialog and ad
 * handling through AdHelper.adManager. onCreate loads an ad into the adLayout view when the layout
 * has one. showAd runs a PermissionGrantedCallback either at once or through the ad load of the
 * first network in AppConstants.adNetworks. showLoading and dismissLoading use the dialog made in
 * onCreate, so they must not be called before it.
 */
package app.base

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.app.AppCompatActivity
import ads.AdHelper
import ads.AdmobListener
import ads.AppConstants
import ads.PermissionGrantedCallback
import ads.StartAppListener
import ads.UnityListener
import id.quadanix.btsjungkookwallpaper.R
import admanager.AdManager

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Lateinit: reading it before onCreate has run throws.
     */
    lateinit var progressLoadingDialog: ProgressDialog

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        progressLoadingDialog = ProgressDialog(this)
        // A layout without an adLayout view skips all ad setup here, so AdHelper.adManager may
        // stay null.
        findViewById<LinearLayoutCompat>(R.id.adLayout)?.let {
            if (AdHelper.adManager == null) {
                AdHelper.adManager = AdManager(this)
            }

            if (AdHelper.adManager != null) {
                // Only the first network name counts; a name matching none of the three branches
                // loads nothing.
                when (AppConstants.adNetworks[0]) {
                    "ADMOB" -> AdHelper.loadAdmob(it)
                    "UNITY" -> AdHelper.loadUnity(it)
                    "STARTAPP" -> AdHelper.loadStartApp(it)
                }
            } else {
                AdHelper.adManager = AdManager(this)
            }
        }
    }

    @JvmOverloads
    fun showAd(listener: PermissionGrantedCallback, useAd: Boolean = false) {
        // Set before any check, so each call replaces the listener stored by an earlier one.
        AdHelper.listener = listener
        AdHelper.adManager?.let {
            // Unless forced, an ad is shown only on every AD_INTERVAL-th click
            val shouldUseAd = if (!useAd) {
                (it.preferences.getInt("page_clicked_counted") % AppConstants.AD_INTERVAL) == 0
            } else {
                true
            }
            // With an AD_INTERVAL of 3, stored counts 0, 3 and 6 load an ad, while 1, 2, 4 and 5
            // call the listener at once. Both branches add one to the count, and so does a forced
            // call.
            if (shouldUseAd) {
                it.preferences.putInt(
                    "page_clicked_counted",
                    it.preferences.getInt("page_clicked_counted") + 1
                )
                // The listener is not called here; it is handed to the chosen network's listener
                // wrapper.
                when (AppConstants.adNetworks[0]) {
                    "ADMOB" -> it.admob.load(AdmobListener(listener))
                    "UNITY" -> it.unity.load(
                        UnityListener(
                            listener
                        )
                    )
                    "STARTAPP" -> it.startApp.load(
                        StartAppListener(
                            listener
                        )
                    )
                }
            } else {
                listener.onGranted()
                it.preferences.putInt(
                    "page_clicked_counted",
                    it.preferences.getInt("page_clicked_counted") + 1
                )
            }
        } ?: kotlin.run {
            // With no AdManager yet, this call creates one, shows no ad and goes on to the
            // listener.
            AdHelper.adManager = AdManager(this)
            listener.onGranted()
        }
    }

    @JvmOverloads
    fun showLoading(msg: String = getString(R.string.please_wait)) {
        if (!progressLoadingDialog.isShowing) {
            progressLoadingDialog.setMessage(msg)
            progressLoadingDialog.show()
        }
    }

    fun dismissLoading() {
        if (progressLoadingDialog.isShowing) progressLoadingDialog.dismiss()
    }
}
