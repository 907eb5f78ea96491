package app.gallery.loader;

import app.state.Resource;
import config.AppState;
import ads.AppConstants;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

import id.quadanix.btsjungkookwallpaper.data.remote.response.AdsJsonResponse;

import java.util.List;

/**
 * Handles the result of the ads config request. The mode picks the success or the failure branch,
 * so one class serves both callbacks.
 */
public final class AdsConfigConsumer implements Consumer<Object> {
    // 0 handles a loaded ads config, any other value handles a failed load
    public final int mode;
    public final AdsViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                AdsViewModel adsViewModel = this.viewModel;
                AdsJsonResponse adsJsonResponse = (AdsJsonResponse) obj;
                Intrinsics.checkNotNullParameter(adsViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(adsJsonResponse, "it");
                // sectionMode is stored first and also chooses which username field is used below.
                AppState.isSectionMode = adsJsonResponse.getSectionMode();
                if (adsJsonResponse.getSectionMode()) {
                    obj = adsJsonResponse.getNewUsername();
                } else {
                    obj = adsJsonResponse.getUsername();
                }
                // Each check throws on a null field, so a response missing any of these strings or
                // lists stops partway: globals set above stay overwritten and no state is posted.
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppState.username = (String) obj;
                obj = adsJsonResponse.getAlbum();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppState.photoNames = (List) obj;
                AppConstants appConstants = AppConstants.instance;
                obj = adsJsonResponse.getAdmobBannerId();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.admobBannerId = (String) obj;
                obj = adsJsonResponse.getAdmobInterstitialId();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.admobInterstitialId = (String) obj;
                obj = adsJsonResponse.getAdmobNativeId();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.admobNativeId = (String) obj;
                obj = adsJsonResponse.getAdmobRewardedId();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                obj = adsJsonResponse.getAdmobRewardedInterstitialId();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                obj = adsJsonResponse.getAdmobOpenAppId();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.admobOpenAppId = (String) obj;
                obj = adsJsonResponse.getAdmobHpk1();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.admobHpk1 = (String) obj;
                obj = adsJsonResponse.getAdmobHpk2();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.admobHpk2 = (String) obj;
                obj = adsJsonResponse.getAdmobHpk3();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.admobHpk3 = (String) obj;
                obj = adsJsonResponse.getAdmobHpk4();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.admobHpk4 = (String) obj;
                obj = adsJsonResponse.getAdmobHpk5();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.admobHpk5 = (String) obj;
                obj = adsJsonResponse.getStartappAppId();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.startAppId = (String) obj;
                // Copied as-is with no null check.
                AppConstants.AD_INTERVAL = adsJsonResponse.getInterstitialInverval();
                obj = adsJsonResponse.getListAds();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.adNetworks = (List) obj;
                obj = adsJsonResponse.getUnityId();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.unityGameId = (String) obj;
                obj = adsJsonResponse.getUnityBanner();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.unityBannerPlacementId = (String) obj;
                obj = adsJsonResponse.getUnityInterstitial();
                Intrinsics.checkNotNullParameter(obj, "<set-?>");
                AppConstants.unityInterstitialId = (String) obj;
                // A zero count keeps the current initJumlahPhoto rather than overwriting it.
                if (adsJsonResponse.getInitJumlahPhoto() != 0) {
                    AppState.initJumlahPhoto = adsJsonResponse.getInitJumlahPhoto();
                }
                // Posted last, so observers see success only after every global above has been
                // written.
                adsViewModel.getAdsState().postValue(new Resource.Success<>(adsJsonResponse));
                return;
            default:
                AdsViewModel currentViewModel = this.viewModel;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(currentViewModel, "this$0");
                // Only report the error once the last ads source has failed too
                if (currentViewModel.adsIndex == AppState.adsSources.size() - 1) {
                    Intrinsics.checkNotNullExpressionValue(th, "it");
                    currentViewModel.getAdsState().postValue(new Resource.Error<>(th));
                    return;
                }
                // Otherwise move to the next source and retry. With 3 sources, failures at index 0
                // and 1 retry, and a failure at index 2 posts the error.
                currentViewModel.adsIndex++;
                currentViewModel.loadAds();
                return;
        }
    }

    public AdsConfigConsumer(AdsViewModel adsViewModel, int i) {
        this.mode = i;
        this.viewModel = adsViewModel;
    }
}
