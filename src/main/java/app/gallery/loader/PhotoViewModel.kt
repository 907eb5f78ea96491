package app.gallery.loader

import androidx.lifecycle.p_2
import app.base.BaseViewModel
import app.config.AppState
import app.photo.error.FetchErrorConsumer
import app.photo.local.LocalPhotosSuccess
import app.photo.remote.RemotePhotosSuccess
import app.photo.sync.LocalFetchAction
import app.rx.applyLocal
import app.rx.applyRemote
import app.scheduler.SchedulerProvider
import app.state.Resource
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.domain.repository.PhotoRepository
import java.util.Locale

class PhotoViewModel(
    private val photoRepository: PhotoRepository,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val photoListState = p_2<Resource<List<Photo>>>()

    val secondaryPhotoState = p_2<Resource<List<Photo>>>()

    fun fetchPhotosLocal(subCategoryName: String, username: String = AppState.username) {
        // Loading is posted before the query so observers see it first.
        photoListState.i(Resource.Loading())
        // Only the query key is lowercased; the success handler still receives the original
        // subCategoryName.
        disposables.b(photoRepository.getPhotoFromLocal(subCategoryName.lowercase(Locale.getDefault()))
            .applyLocal(schedulerProvider)
            .subscribe(LocalPhotosSuccess(this, subCategoryName, username), PhotoListConsumer(this, 0)))
    }

    /**
     * Unlike fetchPhotosLocal, no Loading state is posted here.
     */
    fun fetchPhotoRemote(subCategory: String, category: String) {
        val photoLowercase = subCategory.lowercase(Locale.getDefault())
        disposables.b(photoRepository.getPhoto(category, photoLowercase)
            .applyRemote(schedulerProvider)
            .subscribe(RemotePhotosSuccess, PhotoListConsumer(this, 5)))
    }

    fun loadPhotos(categoryName: String) {
        disposables.b(photoRepository.getPhoto(AppState.username, categoryName, true)
            .applyRemote(schedulerProvider)
            .subscribe(LocalFetchAction, FetchErrorConsumer))
    }

    fun logError(error: Throwable) {
        // Logs only when yc.a_2.g() is positive. Falls back to toString when the error has no
        // localized message.
        if (yc.a_2.g() > 0) {
            val localizedMessage: String = error.localizedMessage ?: error.toString()
            yc.a_2.e(null, localizedMessage)
        }
    }
}
