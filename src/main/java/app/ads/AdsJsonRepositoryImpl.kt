/*
 * Implements the ads-JSON repository by passing the URL straight to the API service and returning
 * its Single unchanged.
 */
package app.ads

import id.quadanix.btsjungkookwallpaper.data.remote.response.AdsJsonResponse
import id.quadanix.btsjungkookwallpaper.data.remote.service.ApiService
import id.quadanix.btsjungkookwallpaper.domain.repository.AdsJsonRepository
import io.reactivex.Single

class AdsJsonRepositoryImpl(val apiService: ApiService) : AdsJsonRepository {
    override fun getAdsJson(url: String): Single<AdsJsonResponse> {
        // No caching or error mapping happens here.
        return apiService.getAdsJson(url)
    }
}
