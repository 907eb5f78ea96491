/*
 * Shows one native ad as a grid item from whichever ad object it was built with. The private
 * constructor is reached only through the two public ones, so exactly one field is set. bind
 * writes the AdMob headline, or else the StartApp title, into the layout. Only a StartApp ad
 * registers the item view for interaction.
 */
package item

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import id.quadanix.btsjungkookwallpaper.R

/**
 * One native ad in the photo grid, from AdMob or from StartApp.
 */
class NativeAdItem private constructor(private val nativeAd: NativeAd?, private val details: NativeAdDetails?) : Item() {

    constructor(nativeAd: NativeAd) : this(nativeAd, null)

    constructor(details: NativeAdDetails) : this(null, details)

    override fun getLayout() = R.layout.item_native_ad

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.adHeadline).text = nativeAd?.headline ?: details?.title
        details?.registerViewForInteraction(viewHolder.itemView)
    }
}
