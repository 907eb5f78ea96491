/*
 * Serves several buttons on the photo viewer through one listener, the button being chosen by the
 * action code given at construction. Codes 0 to 5 go back, save to the gallery, set the wallpaper,
 * set the parallax wallpaper, share, or show an ad carrying a PhotoViewerLauncher; any other code
 * toggles the photo's favourite status. Saving checks storage write permission and otherwise runs
 * an EasyPermissions request flow inline with the activity's requestCode. Wallpaper, parallax and
 * share download the photo's path through Glide into a target that acts on the file, while
 * favourite changes run as RxJava Completables on the view model's schedulers and are tracked in
 * its CompositeDisposable.
 */
package id.quadanix.btsjungkookwallpaper.presentation.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import id.quadanix.btsjungkookwallpaper.R;
import id.quadanix.btsjungkookwallpaper.domain.Photo;

import java.io.File;

import app.photo.RemoveFavoriteAction;
import app.photo.AddFavoriteAction;
import app.photo.PhotoImageTarget;
import app.photo.PhotoWallpaperTarget;
import app.photo.PhotoViewerLauncher;
import app.photo.PhotoDownloadTarget;

import app.gallery.loader.PhotoViewModel;
import app.gallery.loader.FavoriteCallbackRunnable;

import pub.devrel.easypermissions.EasyPermissions;

import pub.devrel.easypermissions.helper.PermissionHelper;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Completable;

import app.rx.RxSchedulers;

import handlers.ErrorConsumer;

import errors.ThrowableHandler;

import io.reactivex.internal.observers.CallbackCompletableObserver;

public final class PhotoViewClickListener implements View.OnClickListener {
    public final int action;
    public final PhotoViewActivity activity;

    /**
     * Codes passed by callers; any value outside 0 to 5 reaches the favourite toggle in the
     * default branch.
     */
    private static final int BACK_PRESSED = 0;
    private static final int SAVE_TO_GALLERY = 1;
    private static final int SET_WALLPAPER = 2;
    private static final int SET_PARALLAX = 3;
    private static final int SHARE = 4;
    private static final int FULLSCREEN = 5;

    public PhotoViewClickListener(PhotoViewActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        PhotoViewActivity photoActivity;
        RequestBuilder<File> request;

        switch (action) {
            case BACK_PRESSED:
                photoActivity = this.activity;

                photoActivity.onBackPressed();
                break;
            case SAVE_TO_GALLERY:
                photoActivity = this.activity;

                // With permission already granted the photo is saved directly and no request is
                // made.
                if (EasyPermissions.hasPermissions(photoActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    photoActivity.saveToGallery();
                } else {
                    String requestedRationale = photoActivity.getString(R.string.rationale_storage);
                    int requestCode = photoActivity.requestCode;
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    PermissionHelper permissionRequester = PermissionHelper.newInstance(photoActivity);

                    String rationale = requestedRationale;
                    // null check requestedRationale
                    if (null == requestedRationale) {
                        // Falls back to a generic rationale when the activity's string lookup
                        // returns null.
                        rationale = permissionRequester.getContext().getString(R.string.rationale_ask);
                    }

                    String positiveButton = permissionRequester.getContext().getString(android.R.string.ok);
                    String negativeButton = permissionRequester.getContext().getString(android.R.string.cancel);
                    // Every EasyPermissions call below receives its own copy of the permission
                    // array.
                    String[] permissionsArray = perms.clone();

                    // The outer branch already found the permission missing, so this request path
                    // is the normal one; the else path reports a grant instead.
                    if (!EasyPermissions.hasPermissions(permissionRequester.getContext(), permissionsArray.clone())) {
                        boolean shouldShowRationale = false;

                        String[] permissionsToRequest = permissionsArray.clone();

                        // A rationale dialog is shown if any requested permission calls for one;
                        // otherwise the system prompt is requested directly.
                        for (String perm : permissionsToRequest) {
                            if (permissionRequester.shouldShowRequestPermissionRationale(perm)) {
                                shouldShowRationale = true;
                                break;
                            }
                        }
                        if (shouldShowRationale) {
                            permissionRequester.showRequestPermissionRationale(rationale, positiveButton, negativeButton, -1, requestCode, permissionsToRequest);
                        } else {
                            permissionRequester.directRequestPermissions(requestCode, permissionsToRequest);
                        }
                    } else {
                        Object host = permissionRequester.getHost();
                        String[] grantedPerms = permissionsArray.clone();
                        // Builds a result array marking each permission granted, so the host's
                        // EasyPermissions callbacks run as if the request had succeeded.
                        int[] grantResults = new int[grantedPerms.length];

                        for (int i = 0; i < grantedPerms.length; i++) {
                            grantResults[i] = PackageManager.PERMISSION_GRANTED;
                        }

                        EasyPermissions.onRequestPermissionsResult(requestCode, grantedPerms, grantResults, host);
                    }
                }
                break;

            case SET_WALLPAPER:
                photoActivity = this.activity;

                // The photo path is loaded through Glide. The target passed to into decides what
                // happens with the result.
                request = Glide.with(photoActivity).downloadOnly();
                // The photo's path is fetched as a file only, with no decoding into an image.
                request.load(photoActivity.photo.getPath());
                request.into(new PhotoImageTarget(photoActivity));
                break;
            case SET_PARALLAX:
                photoActivity = this.activity;

                request = Glide.with(photoActivity).downloadOnly();
                request.load(photoActivity.photo.getPath());
                request.into(new PhotoWallpaperTarget(photoActivity));
                break;
            case SHARE:
                photoActivity = this.activity;

                // Shows the loading indicator before the download that sharing waits on starts.
                photoActivity.showLoading();
                request = Glide.with(photoActivity).downloadOnly();
                request.load(photoActivity.photo.getPath());
                request.into(new PhotoDownloadTarget(photoActivity));

                break;
            case FULLSCREEN:
                photoActivity = this.activity;

                photoActivity.showAd(new PhotoViewerLauncher(photoActivity), false);
                break;
            default:
                photoActivity = this.activity;

                Photo photo = photoActivity.photo;

                // With no photo loaded the favourite button does nothing.
                if (null != photo) {
                    // When isFavorite is set, the photo is removed from favorites; otherwise it is
                    // added.
                    if (photoActivity.isFavorite) {
                        PhotoViewModel viewModel = photoActivity.getPhotoViewModel();
                        RemoveFavoriteAction onRemoved = new RemoveFavoriteAction(photoActivity);
                        CompositeDisposable disposables = viewModel.disposables;
                        // The repository delete is wrapped with the view model's schedulers before
                        // subscribing.
                        Completable favoriteRequest = RxSchedulers.applySchedulers(viewModel.photoRepository.deleteFav(photo), viewModel.schedulerProvider);
                        // The remove path passes 0 to FavoriteCallbackRunnable and the add path
                        // passes 1.
                        FavoriteCallbackRunnable onComplete = new FavoriteCallbackRunnable(onRemoved, 0);
                        // Errors from removal go to ErrorConsumer.INSTANCE, while the add path
                        // uses ThrowableHandler.INSTANCE.
                        CallbackCompletableObserver observer = new CallbackCompletableObserver(ErrorConsumer.INSTANCE, onComplete);
                        favoriteRequest.subscribe(observer);
                        // Adding the observer to the view model's CompositeDisposable means
                        // disposing that container cancels an unfinished request.
                        disposables.add(observer);
                    } else {
                        PhotoViewModel viewModel = photoActivity.getPhotoViewModel();
                        AddFavoriteAction onAdded = new AddFavoriteAction(photoActivity);
                        CompositeDisposable disposables = viewModel.disposables;
                        // The add path mirrors removal but inserts the photo into favourites.
                        Completable favoriteRequest = RxSchedulers.applySchedulers(viewModel.photoRepository.insertToFav(photo), viewModel.schedulerProvider);
                        FavoriteCallbackRunnable onComplete = new FavoriteCallbackRunnable(onAdded, 1);
                        CallbackCompletableObserver observer = new CallbackCompletableObserver(ThrowableHandler.INSTANCE, onComplete);
                        favoriteRequest.subscribe(observer);
                        // Tracked like the removal observer so disposing the view model cancels
                        // it.
                        disposables.add(observer);
                    }
                }
                break;
        }

    }
}
