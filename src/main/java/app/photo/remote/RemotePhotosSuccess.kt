/*
 * Only logs how many photos were fetched, and only when a Timber tree is planted.
 */
package app.photo.remote

import id.quadanix.btsjungkookwallpaper.domain.Photo
import io.reactivex.functions.Consumer
import timber.log.Timber

/** The fetched photos are stored by the repository; the local query shows them. */
object RemotePhotosSuccess : Consumer<List<Photo>> {
    override fun accept(photos: List<Photo>) {
        if (Timber.treeCount() > 0) Timber.d("fetched ${photos.size} photos")
    }
}
