package item

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.startapp.sdk.ads.nativead.NativeAdDetails
import h9.a_2
import h9.b_2
import id.quadanix.btsjungkookwallpaper.R

/**
 * One native ad in the photo grid, from AdMob or from StartApp.
 */
class NativeAdItem private constructor(private val nativeAd: NativeAd?, private val details: NativeAdDetails?) : b_2() {

    constructor(nativeAd: NativeAd) : this(nativeAd, null)

    constructor(details: NativeAdDetails) : this(null, details)

    override fun d() = R.layout.item_native_ad

    override fun c(viewHolder: a_2, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.adHeadline).text = nativeAd?.headline ?: details?.title
        details?.registerViewForInteraction(viewHolder.itemView)
    }
}
