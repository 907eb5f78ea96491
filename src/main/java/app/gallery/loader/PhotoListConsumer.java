/*
 * Serves as the success or error callback of favorite-photo subscriptions on a PhotoViewModel,
 * with one instance per mode. The value passed to accept must have the type the chosen branch
 * casts to.
 */
package app.gallery.loader;

import app.state.Resource;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The mode selects the branch: 0 and any unlisted value only log; 1 and 3 post a list as success;
 * 2 and 4 post the error. Every posting branch targets favoritePhotoState.
 */
public final class PhotoListConsumer implements Consumer<Object> {
    /**
     * Fixed at construction, and a mismatched value throws ClassCastException in accept, for
     * example mode 1 given a Throwable.
     */
    public final int mode;
    /**
     * Owner of favoritePhotoState and logError, and every branch reads it.
     */
    public final PhotoViewModel viewModel;

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                // Logs only. Nothing is posted, so observers of favoritePhotoState are not told
                // of this failure.
                this.viewModel.logError((Throwable) value);
                return;
            // Modes 1 and 3 behave identically, as do modes 2 and 4, so either number of a pair
            // gives the same result.
            case 1:
                PhotoViewModel listOwner = this.viewModel;
                List photos = (List) value;
                Intrinsics.checkNotNullParameter(listOwner, "this$0");
                // Throws if the list is null, so no Success holding a null list is ever posted.
                Intrinsics.checkNotNullExpressionValue(photos, "it");
                listOwner.favoritePhotoState.postValue(new Resource.Success<>(photos));
                return;
            case 2:
                PhotoViewModel errorOwner = this.viewModel;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(errorOwner, "this$0");
                // Throws if the error is null, so every posted Error carries a throwable.
                Intrinsics.checkNotNullExpressionValue(error, "it");
                errorOwner.favoritePhotoState.postValue(new Resource.Error<>(error));
                return;
            case 3:
                PhotoViewModel nextListOwner = this.viewModel;
                List nextPhotos = (List) value;
                Intrinsics.checkNotNullParameter(nextListOwner, "this$0");
                Intrinsics.checkNotNullExpressionValue(nextPhotos, "it");
                nextListOwner.favoritePhotoState.postValue(new Resource.Success<>(nextPhotos));
                return;
            case 4:
                PhotoViewModel nextErrorOwner = this.viewModel;
                Throwable nextError = (Throwable) value;
                Intrinsics.checkNotNullParameter(nextErrorOwner, "this$0");
                Intrinsics.checkNotNullExpressionValue(nextError, "it");
                nextErrorOwner.favoritePhotoState.postValue(new Resource.Error<>(nextError));
                return;
            default:
                this.viewModel.logError((Throwable) value);
                return;
        }
    }

    public PhotoListConsumer(PhotoViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }
}
