/*
 * Nested classes mirror the JSON nesting.
 */
package id.quadanix.btsjungkookwallpaper.data.remote.response

/** The board pins JSON: data.pins, each with its id and images by size ("237x", "564x"). */
data class ListPhotoPinterestResponse(val data: Data) {
    data class Data(val pins: List<Pin>)
    /**
     * getPhoto reads two size keys with getValue, which throws if either is missing.
     */
    data class Pin(val id: String, val images: Map<String, Image>)
    data class Image(val url: String)
}
