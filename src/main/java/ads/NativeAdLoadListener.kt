package ads

import adcore.NativeAdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.ErrorLogger

/**
 * Only failures are handled. The message alone is passed on, without the code.
 */
class NativeAdLoadListener(val callback: NativeAdCallback) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        if (ErrorLogger.logLevel() > 0) {
            ErrorLogger.info(null, "native ad failed to load: " + adError.getMessage())
        }
        callback.onFailed(adError.getMessage())
    }
}
