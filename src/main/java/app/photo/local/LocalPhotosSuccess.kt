/*
 * Reacts to each emission of an album's stored photos; postValue lets it run off the main thread.
 */
package app.photo.local

import app.gallery.loader.PhotoViewModel
import app.state.Resource
import config.AppState
import id.quadanix.btsjungkookwallpaper.domain.Photo
import io.reactivex.functions.Consumer

/**
 * Stored photos of an album: shown when there are any; with none yet, its first boards
 * (name + 1..initJumlahPhoto) are fetched, and the stored query emits again once they are in.
 */
class LocalPhotosSuccess(
    private val viewModel: PhotoViewModel,
    private val subCategoryName: String,
    private val username: String
) : Consumer<List<Photo>> {
    override fun accept(photos: List<Photo>) {
        if (photos.isNotEmpty()) {
            viewModel.photoListState.postValue(Resource.Success(photos))
        } else {
            // Example: initJumlahPhoto 3 and name "album" fetch "album1", "album2" and "album3";
            // below 1 the range is empty and nothing is fetched.
            for (board in 1..AppState.initJumlahPhoto) viewModel.fetchPhotoRemote(subCategoryName + board, username)
        }
    }
}
