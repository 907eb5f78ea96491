package app.gallery.loader

import androidx.lifecycle.p_2
import app.base.BaseViewModel
import app.config.AppState
import app.rx.applySchedulers
import app.scheduler.SchedulerProvider
import app.state.Resource
import id.quadanix.btsjungkookwallpaper.data.remote.response.AdsJsonResponse
import id.quadanix.btsjungkookwallpaper.domain.repository.AdsJsonRepository

/**
 * ViewModel for fetching ads
 */
class AdsViewModel(
    private val adsJsonRepository: AdsJsonRepository,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * Index into AppState.adsJsonUrls. It advances only on success, so a failed load retries the
     * same URL. Callers must not load more times than there are URLs.
     */
    private var adsIndex = 0
    private val adsLiveData by lazy { p_2<Resource<AdsJsonResponse>>() }

    fun getAdsState(): p_2<Resource<AdsJsonResponse>> = adsLiveData

    fun loadAds() {
        disposables.b(adsJsonRepository.getAdsJson(AppState.adsJsonUrls[adsIndex])
            .applySchedulers(schedulerProvider)
            .subscribe({
                adsIndex++
                adsLiveData.i(Resource.Success(it))
            }, {
                adsLiveData.i(Resource.Error(it))
            }))
    }
}
