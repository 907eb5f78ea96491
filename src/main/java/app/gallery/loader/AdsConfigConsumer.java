/*
 * Handles both outcomes of an ads-config load for an AdsViewModel, and the mode fixes which one
 * each instance handles. On success it copies the response's fields into static fields of AppState
 * and AppConstants, then posts Resource.Success to the view model's ads state. On failure it moves
 * the view model's adsIndex to the next entry of AppState.adsSources and calls loadAds again. It
 * posts Resource.Error only when the failed index was the last source. Across both paths, adsIndex
 * is the state shared with the view model.
 */
package app.gallery.loader;

import app.state.Resource;
import config.AppState;
import ads.AppConstants;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

import id.quadanix.btsjungkookwallpaper.data.remote.response.AdsJsonResponse;

import java.util.List;

/**
 * One instance acts as either the success or the error callback of a subscription, and the
 * constructor's mode fixes that branch for the instance's whole life.
 */
public final class AdsConfigConsumer implements Consumer<Object> {
    // 0 handles a loaded ads config, any other value handles a failed load
    public final int mode;
    /**
     * View model that receives the posted result and whose adsIndex and loadAds drive the retry
     * across sources.
     */
    public final AdsViewModel viewModel;

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                AdsViewModel adsViewModel = this.viewModel;
                // A value of any other type throws ClassCastException here, before any global is
                // touched.
                AdsJsonResponse adsJsonResponse = (AdsJsonResponse) value;
                Intrinsics.checkNotNullParameter(adsViewModel, "this$0");
                // Each checkNotNull call throws if its value is null, and the throw stops the
                // copying at that field. The globals assigned before it stay updated, and no state
                // is posted.
                Intrinsics.checkNotNullExpressionValue(adsJsonResponse, "it");
                // The section-mode flag is stored first, and it also chooses the username source:
                // true reads getNewUsername, false reads getUsername.
                AppState.isSectionMode = adsJsonResponse.getSectionMode();
                if (adsJsonResponse.getSectionMode()) {
                    // value is reused as a scratch variable for each field, since the response is
                    // now held in adsJsonResponse.
                    value = adsJsonResponse.getNewUsername();
                } else {
                    value = adsJsonResponse.getUsername();
                }
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppState.username = (String) value;
                value = adsJsonResponse.getAlbum();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppState.photoNames = (List) value;
                value = adsJsonResponse.getAdmobBannerId();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.admobBannerId = (String) value;
                value = adsJsonResponse.getAdmobInterstitialId();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.admobInterstitialId = (String) value;
                value = adsJsonResponse.getAdmobNativeId();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.admobNativeId = (String) value;
                value = adsJsonResponse.getAdmobRewardedId();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                value = adsJsonResponse.getAdmobRewardedInterstitialId();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                value = adsJsonResponse.getAdmobOpenAppId();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.admobOpenAppId = (String) value;
                value = adsJsonResponse.getAdmobHpk1();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.admobHpk1 = (String) value;
                value = adsJsonResponse.getAdmobHpk2();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.admobHpk2 = (String) value;
                value = adsJsonResponse.getAdmobHpk3();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.admobHpk3 = (String) value;
                value = adsJsonResponse.getAdmobHpk4();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.admobHpk4 = (String) value;
                value = adsJsonResponse.getAdmobHpk5();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.admobHpk5 = (String) value;
                value = adsJsonResponse.getStartappAppId();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.startAppId = (String) value;
                AppConstants.AD_INTERVAL = adsJsonResponse.getInterstitialInverval();
                value = adsJsonResponse.getListAds();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.adNetworks = (List) value;
                value = adsJsonResponse.getUnityId();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.unityGameId = (String) value;
                value = adsJsonResponse.getUnityBanner();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.unityBannerPlacementId = (String) value;
                value = adsJsonResponse.getUnityInterstitial();
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                AppConstants.unityInterstitialId = (String) value;
                // Zero is treated as unset, so 0 keeps the current AppState.initJumlahPhoto while
                // 24 replaces it.
                if (adsJsonResponse.getInitJumlahPhoto() != 0) {
                    AppState.initJumlahPhoto = adsJsonResponse.getInitJumlahPhoto();
                }
                // Posted last, so success is reported only after every global above has been
                // assigned.
                adsViewModel.getAdsState().postValue(new Resource.Success<>(adsJsonResponse));
                return;
            default:
                AdsViewModel currentViewModel = this.viewModel;
                // The failure branch expects a Throwable, and any other value throws
                // ClassCastException.
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(currentViewModel, "this$0");
                // Only report the error once the last ads source has failed too
                if (currentViewModel.adsIndex == AppState.adsSources.size() - 1) {
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    currentViewModel.getAdsState().postValue(new Resource.Error<>(error));
                    return;
                }
                // With three sources, failures at index 0 and 1 each advance and retry, and only a
                // failure at index 2 posts the error.
                currentViewModel.adsIndex++;
                currentViewModel.loadAds();
                return;
        }
    }

    public AdsConfigConsumer(AdsViewModel adsViewModel, int mode) {
        this.mode = mode;
        this.viewModel = adsViewModel;
    }
}
