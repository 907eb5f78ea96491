/*
 * Domain-side contract for loading the ads JSON from a caller-supplied URL.
 */
package id.quadanix.btsjungkookwallpaper.domain.repository

import id.quadanix.btsjungkookwallpaper.data.remote.response.AdsJsonResponse
import io.reactivex.Single

interface AdsJsonRepository {
    fun getAdsJson(url: String): Single<AdsJsonResponse>
}
