/*
 * Per-format callbacks that the ad listeners report failures to; only the interstitial callback
 * also hears when its ad is closed.
 */
package adcore

// What the ad listeners report to; callback.AdCallbacks implements them all.

interface BannerCallback {
    fun onFailed(message: String)
}

interface InterstitialCallback {
    fun onFailed(message: String)

    fun onDismissed()
}

interface NativeAdCallback {
    fun onFailed(message: String)
}

interface RewardedCallback {
    fun onFailed(message: String)
}
