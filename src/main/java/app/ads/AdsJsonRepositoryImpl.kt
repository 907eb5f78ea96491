package app.ads

import async.AsyncResult
import id.quadanix.btsjungkookwallpaper.data.remote.response.AdsJsonResponse
import id.quadanix.btsjungkookwallpaper.data.remote.service.ApiService
import id.quadanix.btsjungkookwallpaper.domain.repository.AdsJsonRepository

class AdsJsonRepositoryImpl(val apiService: ApiService) : AdsJsonRepository {
    /**
     * Passes url straight to apiService, with no caching or error mapping at this layer.
     */
    override fun getAdsJson(url: String): AsyncResult<AdsJsonResponse> {
        return apiService.getAdsJson(url)
    }
}
