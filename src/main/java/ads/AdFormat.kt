/*
 * Formats a network can be asked to load; native is the only one.
 */
package ads

/**
 * The ad format AdManager.showAd loads for a network.
 */
enum class AdFormat {
    NATIVE
}
