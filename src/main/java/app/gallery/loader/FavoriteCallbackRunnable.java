/*
 * Runs as the finishing action of a favorite insert or delete: it logs a debug line, then invokes
 * the caller's success callback.
 */
package app.gallery.loader;

import io.reactivex.functions.Action;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class FavoriteCallbackRunnable implements Action {
    // 0 reports a deleted favorite, any other value an inserted one
    public final int mode;
    /**
     * Invoked after logging in both modes, and the two branches differ only in their log message.
     */
    public final Function0<Unit> callbackSuccess;

    @Override
    public final void run() {
        Function0<Unit> callback;
        switch (this.mode) {
            case 0:
                callback = this.callbackSuccess;
                Intrinsics.checkNotNullParameter(callback, "$callbackSuccess");
                // The treeCount guard skips the log call when no Timber tree is planted, and the
                // callback runs either way.
                if (Timber.treeCount() > 0) {
                    Timber.d("delete fav success");
                }
                callback.invoke();
                return;
            default:
                callback = this.callbackSuccess;
                Intrinsics.checkNotNullParameter(callback, "$callbackSuccess");
                if (Timber.treeCount() > 0) {
                    Timber.d("insert to fav success");
                }
                callback.invoke();
                return;
        }
    }

    public FavoriteCallbackRunnable(Function0<Unit> successCallback, int mode) {
        this.mode = mode;
        this.callbackSuccess = successCallback;
    }
}
