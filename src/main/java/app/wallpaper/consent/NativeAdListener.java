package app.wallpaper.consent;

import com.google.android.gms.ads.nativead.NativeAd;

import checks.Checks;

import consentapi.ConsentState;
import consentapi.FormResultListener;

import consenterror.ConsentError;

import logging.Logger;

public final class NativeAdListener implements ConsentState.ErrorListener, NativeAd.OnNativeAdLoadedListener, FormResultListener {
    public final ConsentManager consentManager;

    @Override
    public void onFormDismissed(ConsentError error) {
        Checks.checkParameterNotNull(consentManager, "this$0");
    }

    /**
     * Each loaded ad is appended to consentManager.nativeAds, and nothing here caps or removes
     * them.
     */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        ConsentManager consentManager = this.consentManager;
        Checks.checkParameterNotNull(consentManager, "this$0");
        Checks.checkParameterNotNull(ad, "ad");
        // The message is logged only when at least one logger tree exists.
        if (Logger.treeCount() > 0) {
            Logger.log(null, "native ad loaded");
        }
        consentManager.nativeAds.add(ad);
    }

    public NativeAdListener(ConsentManager consentManager, int kind) {
        this.consentManager = consentManager;
    }
}
