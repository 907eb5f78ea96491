/*
 * Contract for photo data from three sources: a remote fetch by username and album, a local cache
 * keyed by tag, and a favorites store. Writes return Completable. Reads return a Single for one
 * result, or a Flowable for a stream that can keep emitting.
 */
package id.quadanix.btsjungkookwallpaper.domain.repository

import app.local.LocalPhoto
import id.quadanix.btsjungkookwallpaper.domain.Photo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface PhotoRepository {

    /**
     * isLocal defaults to false, so callers that omit it take the non-local path.
     */
    fun getPhoto(
        username: String,
        album: String,
        isLocal: Boolean = false
    ): Observable<List<Photo>>

    fun insertToLokal(photoEntities: List<LocalPhoto>): Completable
    fun getRowCount(tag: String): Single<Int>
    /**
     * The Flowable form suits observers of the cached tag. The Single form below yields one
     * snapshot.
     */
    fun getPhotoFromLocal(tag: String): Flowable<List<Photo>>
    fun getPhotoFromLocalSingle(tag: String): Single<List<Photo>>

    fun insertToFav(photoEntity: Photo): Completable
    fun deleteFav(photoEntity: Photo): Completable
    fun findFavPhotos(): Flowable<List<Photo>>
    fun findFavById(id: String): Single<List<Photo>>

}
