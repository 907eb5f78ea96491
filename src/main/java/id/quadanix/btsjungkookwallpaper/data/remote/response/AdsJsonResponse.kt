package id.quadanix.btsjungkookwallpaper.data.remote.response

/** The ads config JSON; keys are the property names. */
data class AdsJsonResponse(
    val sectionMode: Boolean,
    val username: String,
    val newUsername: String,
    val album: List<String>,
    val admobBannerId: String,
    val admobInterstitialId: String,
    val admobNativeId: String,
    val admobRewardedId: String,
    val admobRewardedInterstitialId: String,
    val admobOpenAppId: String,
    val admobHpk1: String,
    val admobHpk2: String,
    val admobHpk3: String,
    val admobHpk4: String,
    val admobHpk5: String,
    val startappAppId: String,
    val unityId: String,
    val unityBanner: String,
    val unityInterstitial: String,
    val interstitialInverval: Int,
    val listAds: List<String>,
    val initJumlahPhoto: Int
)
