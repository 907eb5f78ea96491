/*
 * Handles the result of one AdMob interstitial load for AdManager. A loaded ad goes into the
 * manager's interstitialAd slot. A failure empties the slot and passes only the error message on.
 */
package ads

import adcore.InterstitialCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber

class InterstitialLoadCallback(val manager: AdManager, val callback: InterstitialCallback, val request: AdRequest) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadError: LoadAdError) {
        if (Timber.treeCount() > 0) {
            Timber.e("interstitial ad failed to load : " + loadError.getMessage())
        }
        manager.interstitialAd = null
        callback.onFailed(loadError.getMessage())
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        if (Timber.treeCount() > 0) {
            Timber.i("interstitial ad loaded")
        }
        manager.interstitialAd = ad
        // The AdRequest is handed on so the full-screen callback can reload with it after this ad
        // is dismissed or fails to show.
        ad.setFullScreenContentCallback(InterstitialFullScreenCallback(manager, callback, request))
    }
}
