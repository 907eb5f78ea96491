/*
 * Ignores the photos and logs a fixed message when a Timber tree is planted.
 */
package app.photo.sync

import id.quadanix.btsjungkookwallpaper.domain.Photo
import io.reactivex.functions.Consumer
import timber.log.Timber

object LocalFetchAction : Consumer<List<Photo>> {
    override fun accept(photos: List<Photo>) {
        if (Timber.treeCount() > 0) Timber.d("update fetched")
    }
}
