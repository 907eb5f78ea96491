package id.quadanix.btsjungkookwallpaper.domain.repository

import id.quadanix.btsjungkookwallpaper.data.remote.response.AdsJsonResponse
import z9.n_2

interface AdsJsonRepository {
    /**
     * Has the same signature as ApiService.getAdsJson, so an implementation can pass the call
     * straight through.
     */
    fun getAdsJson(url: String): n_2<AdsJsonResponse>
}
