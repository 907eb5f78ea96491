/*
 * Turns a photo tap in FavoriteActivity into a showAd call, so opening the photo goes through the
 * ad counter.
 */
package app.photo

import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.presentation.main.FavoriteActivity

class PhotoClickHandler(private val activity: FavoriteActivity) : (Photo) -> Unit {
    override fun invoke(photo: Photo) {
        activity.showAd(OpenPhotoCallback(activity, photo))
    }
}
