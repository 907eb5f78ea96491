package app.gallery.loader;

import functions.SuccessCallback;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import reactive.ErrorConsumer;

/**
 * Completion action for a favorite insert or delete. Both branches log only when a logger is
 * installed, then invoke the callback once.
 */
public final class FavoriteCallbackRunnable implements ErrorConsumer {
    // 0 reports a deleted favorite, any other value an inserted one
    public final int mode;
    public final SuccessCallback callbackSuccess;

    @Override
    public final void run() {
        SuccessCallback callbackSuccess;
        switch (this.mode) {
            case 0:
                callbackSuccess = this.callbackSuccess;
                Intrinsics.checkNotNullParameter(callbackSuccess, "$callbackSuccess");
                // The debug line is written only when at least one logger is present.
                if (Logger.loggerCount() > 0) {
                    Logger.debug(null, "delete fav success");
                }
                callbackSuccess.invoke();
                return;
            default:
                callbackSuccess = this.callbackSuccess;
                Intrinsics.checkNotNullParameter(callbackSuccess, "$callbackSuccess");
                if (Logger.loggerCount() > 0) {
                    Logger.debug(null, "insert to fav success");
                }
                callbackSuccess.invoke();
                return;
        }
    }

    public FavoriteCallbackRunnable(SuccessCallback successCallback, int i) {
        this.mode = i;
        this.callbackSuccess = successCallback;
    }
}
