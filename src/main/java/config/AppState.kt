/*
 * In-memory only: a new process starts again from these defaults.
 */
package config

/**
 * Process-wide app state, written by the ads config and push messages and read by the screens and
 * the update flows.
 */
object AppState {
    @JvmField var username: String = ""
    @JvmField var isSectionMode: Boolean = false
    @JvmField var photoNames: List<String> = emptyList()
    // Ads-config URLs in fallback order.
    @JvmField var adsSources: List<String> = emptyList()
    /**
     * Read by LocalPhotosSuccess as the number of boards to fetch.
     */
    @JvmField var initJumlahPhoto: Int = 1
}
