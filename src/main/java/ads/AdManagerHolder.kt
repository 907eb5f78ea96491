/*
 * Reading it before AdHelper.adManager is set throws NullPointerException.
 */
package ads

/**
 * The app's ad manager for the screens that only read it: the one AdHelper holds.
 */
object AdManagerHolder {
    @JvmStatic
    val mAdManager: admanager.AdManager
        get() = AdHelper.adManager!!
}
