/*
 * Implements PhotoRepository over ApiService and the two Room DAOs. getPhoto fetches one board,
 * turns each pin into a LocalPhoto, writes the batch to the photo table and emits it as domain
 * Photos. The local Flowables then query again whenever Room reports that their table changed. The
 * private mappers copy favourites between Photo and FavoritePhoto, and each write waits in a
 * Completable until it is subscribed.
 */
package app.ads

import androidx.room.InvalidationTracker
import app.dao.FavoriteDao
import app.dao.PhotoDao
import app.local.FavoritePhoto
import app.local.LocalPhoto
import config.AppState
import id.quadanix.btsjungkookwallpaper.data.remote.service.ApiService
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.domain.repository.PhotoRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Board pins from the API, stored in Room; favourites in their own table. Nothing here picks a
 * thread: the caller's subscribeOn decides.
 */
class PhotoRepositoryImpl(
    private val apiService: ApiService,
    private val photoDao: PhotoDao,
    private val favoriteDao: FavoriteDao
) : PhotoRepository {

    /** album is "<name><board number>"; the board slug has '-' for spaces, the tag is the name. */
    override fun getPhoto(username: String, album: String, isLocal: Boolean): Observable<List<Photo>> {
        val slug = album.replace(" ", "-")
        // Strips trailing digits, then spaces: "name 12" gives tag "name" and slug "name-12"; an
        // album with no number keeps its whole name as tag.
        val tag = album.trimEnd { it.isDigit() }.trim()
        val pins = if (AppState.isSectionMode) apiService.getPhotoSection(username, slug) else apiService.getPhoto(username, slug)
        return pins.map { response ->
            val created = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
            val photos = response.data.pins.map {
                LocalPhoto().apply {
                    id = it.id
                    // getValue throws when a pin lacks either size, which fails the whole
                    // emission.
                    path = it.images.getValue("564x").url
                    thumbnail = it.images.getValue("237x").url
                    this.album = slug
                    this.tag = tag
                    this.created = created
                    isFromNotif = isLocal
                }
            }
            // REPLACE on conflict means a refetched pin overwrites its row, including tag and
            // created.
            photoDao.insert(photos)
            photos.map { it.toPhoto() }
        }
    }

    override fun insertToLokal(photoEntities: List<LocalPhoto>): Completable =
        Completable.fromAction { photoDao.insert(photoEntities) }

    /**
     * Counts by tag only, whereas getByTag also matches album.
     */
    override fun getRowCount(tag: String): Single<Int> = Single.fromCallable { photoDao.count(tag) }

    /**
     * Queries the whole tag again after any change to the photo table, not only changes to rows of
     * this tag.
     */
    override fun getPhotoFromLocal(tag: String): Flowable<List<Photo>> =
        observe("photo") { photoDao.getByTag(tag).map { it.toPhoto() } }

    override fun getPhotoFromLocalSingle(tag: String): Single<List<Photo>> =
        Single.fromCallable { photoDao.getByTag(tag).map { it.toPhoto() } }

    override fun insertToFav(photoEntity: Photo): Completable = Completable.fromAction { favoriteDao.insert(photoEntity.toFavorite()) }

    override fun deleteFav(photoEntity: Photo): Completable = Completable.fromAction { favoriteDao.delete(photoEntity.toFavorite()) }

    override fun findFavPhotos(): Flowable<List<Photo>> = observe("favorite") { favoriteDao.getAll().map { it.toPhoto() } }

    override fun findFavById(id: String): Single<List<Photo>> =
        Single.fromCallable { favoriteDao.findById(id).map { it.toPhoto() } }

    /** Emits the query's rows now and again each time the table changes, when they differ from the last. */
    private fun <T : Any> observe(table: String, query: () -> T): Flowable<T> =
        Flowable.create<Unit>({ emitter ->
            val tracker = photoDao.database.invalidationTracker
            val observer = object : InvalidationTracker.Observer(table) {
                // Only a signal; LATEST keeps just the newest one a busy consumer has not yet
                // taken, so a burst of changes leads to one more query, not one per change.
                override fun onInvalidated(tables: Set<String>) = emitter.onNext(Unit)
            }
            tracker.addObserver(observer)
            emitter.setCancellable { tracker.removeObserver(observer) }
            // The first signal gives subscribers the current rows without waiting for a change.
            emitter.onNext(Unit)
        }, BackpressureStrategy.LATEST).map { query() }
            .distinctUntilChanged()

    /**
     * tag is dropped, as Photo has no such field.
     */
    private fun LocalPhoto.toPhoto() = Photo(id, path, thumbnail, album, created, isFromNotif)

    private fun FavoritePhoto.toPhoto() = Photo(photoId, path, thumbnail, album, created, isFromNotif)

    private fun Photo.toFavorite() = FavoritePhoto().also {
        it.photoId = photoId
        it.path = path
        it.thumbnail = thumbnail
        it.album = album
        it.created = created
        it.isFromNotif = isFromNotif
    }
}
