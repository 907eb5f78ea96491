/*
 * Reacts to how a shown AdMob interstitial ends. A dismissal or a failure to show tells the
 * InterstitialCallback that the user can go on, and starts loading the next ad with the same
 * AdRequest. A successful show only empties the manager's slot. Each reload gets a fresh
 * InterstitialLoadCallback, which fills the slot and attaches a new instance of this class, so
 * loads and shows keep alternating.
 */
package ads

import adcore.AdIds
import adcore.InterstitialCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import timber.log.Timber

class InterstitialFullScreenCallback(val manager: AdManager, val callback: InterstitialCallback, val request: AdRequest) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        if (Timber.treeCount() > 0) {
            Timber.i("interstitial ad onAdDismissedFullScreenContent")
        }
        callback.onDismissed()
        // The slot was already emptied when the ad showed, so it stays null until this reload
        // succeeds.
        InterstitialAd.load(manager.activity, AdIds.admobInterstitialId, request, InterstitialLoadCallback(manager, callback, request))
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (Timber.treeCount() > 0) {
            Timber.i("interstitial ad onAdFailedToShowFullScreenContent")
        }
        // As on dismissal, the user's action goes on and the next ad is loaded; the failed one
        // leaves the slot.
        manager.interstitialAd = null
        callback.onDismissed()
        InterstitialAd.load(manager.activity, AdIds.admobInterstitialId, request, InterstitialLoadCallback(manager, callback, request))
    }

    override fun onAdShowedFullScreenContent() {
        if (Timber.treeCount() > 0) {
            Timber.i("interstitial ad onAdShowedFullScreenContent")
        }
        // With the slot empty, AdManager.showInterstitial finds no ad and calls its fallback until
        // the next load succeeds.
        manager.interstitialAd = null
    }
}
