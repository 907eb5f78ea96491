package id.quadanix.btsjungkookwallpaper.domain.repository

import app.local.LocalPhoto
import id.quadanix.btsjungkookwallpaper.domain.Photo
import z9.a_2
import z9.c_2
import z9.j_2
import z9.n_2

interface PhotoRepository {

    /**
     * Callers that leave out isLocal get false.
     */
    fun getPhoto(
        username: String,
        album: String,
        isLocal: Boolean = false
    ): j_2<List<Photo>>

    fun insertToLokal(photoEntities: List<LocalPhoto>): a_2
    fun getRowCount(tag: String): n_2<Int>
    fun getPhotoFromLocal(tag: String): c_2<List<Photo>>
    fun getPhotoFromLocalSingle(tag: String): n_2<List<Photo>>

    /**
     * Favorites are inserted and deleted as domain Photo objects, while insertToLokal takes
     * LocalPhoto entities.
     */
    fun insertToFav(photoEntity: Photo): a_2
    fun deleteFav(photoEntity: Photo): a_2
    fun findFavPhotos(): c_2<List<Photo>>
    fun findFavById(id: String): n_2<List<Photo>>

}
