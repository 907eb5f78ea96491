/*
 * Handles callbacks for one consent manager: a loaded native ad is logged and appended to the
 * manager's nativeAds list. A consent error is only checked against a null manager and is
 * otherwise dropped.
 */
package app.wallpaper.consent;


import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

import consentapi.ConsentState;
import consentapi.FormResultListener;

import consenterror.ConsentError;

import timber.log.Timber;

public final class NativeAdListener implements ConsentState.ErrorListener, NativeAd.OnNativeAdLoadedListener, FormResultListener {
    public final ConsentManager consentManager;

    @Override
    public void onFailed(ConsentError error) {
        Intrinsics.checkNotNullParameter(consentManager, "this$0");
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        ConsentManager consentManager = this.consentManager;
        Intrinsics.checkNotNullParameter(consentManager, "this$0");
        Intrinsics.checkNotNullParameter(ad, "ad");
        // Logging happens only when at least one Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("native ad loaded");
        }
        consentManager.nativeAds.add(ad);
    }

    public NativeAdListener(ConsentManager consentManager, int kind) {
        this.consentManager = consentManager;
    }
}
