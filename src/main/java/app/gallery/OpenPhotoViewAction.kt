/*
 * Callback whose onGranted opens PhotoViewActivity from the list fragment's activity, passing the
 * tapped photo under "photo" and the fragment's album name under "album".
 */
package app.gallery

import ads.PermissionGrantedCallback
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import navigation.startActivity

class OpenPhotoViewAction(
    val fragment: PhotoListFragment,
    val photo: Photo
) : PermissionGrantedCallback {

    override fun onGranted() {
        fragment.requireActivity().startActivity(
            PhotoViewActivity::class.java,
            Pair("photo", photo),
            Pair("album", fragment.albumName)
        )
    }
}
