/*
 * Retrofit endpoint definitions. The ads JSON is fetched from a full URL passed at call time and
 * returned once as a Single. Pins for a board or a section are fetched by username and album as
 * Observables of ListPhotoPinterestResponse.
 */
package id.quadanix.btsjungkookwallpaper.data.remote.service

import id.quadanix.btsjungkookwallpaper.data.remote.response.AdsJsonResponse
import id.quadanix.btsjungkookwallpaper.data.remote.response.ListPhotoPinterestResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url
import io.reactivex.Observable
import io.reactivex.Single

interface ApiService {

    @GET
    fun getAdsJson(@Url url: String): Single<AdsJsonResponse>

    @GET("pidgets/boards/{username}/{album}/pins/")
    fun getPhoto(
        @Path("username") username: String,
        @Path("album") album: String
    ): Observable<ListPhotoPinterestResponse>

    /**
     * This is the same request as getPhoto, but under the sections path instead of the boards
     * path.
     */
    @GET("pidgets/sections/{username}/{album}/pins/")
    fun getPhotoSection(
        @Path("username") username: String,
        @Path("album") album: String
    ): Observable<ListPhotoPinterestResponse>
}
