package app.gallery.loader

import androidx.lifecycle.MutableLiveData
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
     * Index into AppState.adsSources. AdsConfigConsumer advances it when a load fails and loads
     * the next one, so a failed load does not retry the
     * same URL. Callers must not load more times than there are URLs.
     */
    @JvmField
    var adsIndex = 0
    private val adsLiveData by lazy { MutableLiveData<Resource<AdsJsonResponse>>() }

    val adsState: MutableLiveData<Resource<AdsJsonResponse>> get() = adsLiveData

    fun loadAds() {
        disposables.add(adsJsonRepository.getAdsJson(AppState.adsSources[adsIndex])
            .applySchedulers(schedulerProvider)
            .subscribe(AdsConfigConsumer(this, 0), AdsConfigConsumer(this, 1)))
    }
}
