/*
 * Starts photo loads from PhotoRepository, both local and remote, and hands each stream's success
 * and error to consumer objects, several of which are given this view model. Every subscription is
 * added to disposables from BaseViewModel. Only fetchPhotosLocal sets photoListState to Loading
 * before it subscribes.
 */
package app.gallery.loader

import androidx.lifecycle.MutableLiveData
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
import timber.log.Timber

class PhotoViewModel(
    @JvmField val photoRepository: PhotoRepository,
    @JvmField val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    @JvmField
    val photoListState = MutableLiveData<Resource<List<Photo>>>()

    @JvmField
    val favoritePhotoState = MutableLiveData<Resource<List<Photo>>>()

    fun fetchPhotosLocal(subCategoryName: String, username: String = AppState.username) {
        photoListState.value = Resource.Loading()
        // The repository gets the name lowercased with the default locale, so "Concert" and
        // "concert" look up the same key, while LocalPhotosSuccess still receives the name as
        // passed.
        disposables.add(photoRepository.getPhotoFromLocal(subCategoryName.lowercase(Locale.getDefault()))
            .applyLocal(schedulerProvider)
            .subscribe(LocalPhotosSuccess(this, subCategoryName, username), PhotoListConsumer(this, 0)))
    }

    fun fetchPhotoRemote(subCategory: String, category: String) {
        // Only the subcategory is lowercased; category goes to the repository unchanged.
        val album = subCategory.lowercase(Locale.getDefault())
        disposables.add(photoRepository.getPhoto(category, album)
            .applyRemote(schedulerProvider)
            .subscribe(RemotePhotosSuccess, PhotoListConsumer(this, 5)))
    }

    fun loadPhotos(categoryName: String) {
        // This uses the three-argument getPhoto with the current AppState.username, and both
        // outcomes go to shared handlers rather than to a consumer bound to this view model.
        disposables.add(photoRepository.getPhoto(AppState.username, categoryName, true)
            .applyRemote(schedulerProvider)
            .subscribe(LocalFetchAction, FetchErrorConsumer))
    }

    fun findFavPhoto() {
        // Success and error both go to PhotoListConsumer instances that differ only in the integer
        // passed.
        disposables.add(photoRepository.findFavPhotos()
            .applyLocal(schedulerProvider)
            .subscribe(PhotoListConsumer(this, 1), PhotoListConsumer(this, 2)))
    }

    fun logError(error: Throwable) {
        // Logs only when a Timber tree is planted. Falls back to toString when the error has no
        // localized message.
        if (Timber.treeCount() > 0) {
            val localizedMessage: String = error.localizedMessage ?: error.toString()
            Timber.e(localizedMessage)
        }
    }
}
