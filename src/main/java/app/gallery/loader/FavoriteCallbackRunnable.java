package app.gallery.loader;

import io.reactivex.functions.Action;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Completion action for a favorite insert or delete. Both branches log only when a logger is
 * installed, then invoke the callback once.
 */
public final class FavoriteCallbackRunnable implements Action {
    // 0 reports a deleted favorite, any other value an inserted one
    public final int mode;
    public final Function0<Unit> callbackSuccess;

    @Override
    public final void run() {
        Function0<Unit> callbackSuccess;
        switch (this.mode) {
            case 0:
                callbackSuccess = this.callbackSuccess;
                Intrinsics.checkNotNullParameter(callbackSuccess, "$callbackSuccess");
                // The debug line is written only when at least one logger is present.
                if (Timber.treeCount() > 0) {
                    Timber.d("delete fav success");
                }
                callbackSuccess.invoke();
                return;
            default:
                callbackSuccess = this.callbackSuccess;
                Intrinsics.checkNotNullParameter(callbackSuccess, "$callbackSuccess");
                if (Timber.treeCount() > 0) {
                    Timber.d("insert to fav success");
                }
                callbackSuccess.invoke();
                return;
        }
    }

    public FavoriteCallbackRunnable(Function0<Unit> successCallback, int i) {
        this.mode = i;
        this.callbackSuccess = successCallback;
    }
}
