/*
 * Mutable process-wide ad settings exposed as plain Java fields, so Java and Kotlin callers read
 * and assign them directly; a reader gets whatever value was last written.
 */
package ads

/**
 * Ad configuration, filled from the ads config. The defaults let the ad code run before any config
 * arrives.
 */
object AppConstants {
    /**
     * Names are matched by admanager.AdManager as "ADMOB", "STARTAPP" and "UNITY".
     */
    @JvmField var adNetworks: List<String> = listOf("ADMOB")
    @JvmField var AD_INTERVAL: Int = 3
    @JvmField var admobBannerId: String = ""
    @JvmField var admobInterstitialId: String = ""
    @JvmField var admobNativeId: String = ""
    @JvmField var admobOpenAppId: String = ""
    @JvmField var admobHpk1: String = ""
    @JvmField var admobHpk2: String = ""
    @JvmField var admobHpk3: String = ""
    @JvmField var admobHpk4: String = ""
    @JvmField var admobHpk5: String = ""
    @JvmField var startAppId: String = ""
    @JvmField var unityGameId: String = ""
    @JvmField var unityBannerPlacementId: String = ""
    @JvmField var unityInterstitialId: String = ""
    @JvmField var adFreeKey: String = ""
}
