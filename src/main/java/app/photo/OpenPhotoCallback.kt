/*
 * Opens PhotoViewActivity for one photo when showAd runs this callback, passing the photo and its
 * album to startActivity as pairs keyed photo and album.
 */
package app.photo

import ads.PermissionGrantedCallback
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.presentation.main.FavoriteActivity
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import navigation.startActivity

class OpenPhotoCallback(
        private val activity: FavoriteActivity,
        private val photo: Photo
) : PermissionGrantedCallback {
    override fun onGranted() {
        activity.startActivity(PhotoViewActivity::class.java,
                *arrayOf<Pair<String, Any?>>(Pair("photo", photo), Pair("album", photo.album)))
    }
}
