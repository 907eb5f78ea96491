/*
 * Callbacks for the photo viewer screen that act on the stored activity. They take review-request
 * results, values passed to accept, LiveData resource states and image-load requests. accept
 * drives the follow-up after a wallpaper is set, live wallpaper selection, the crop screen with or
 * without parallax mode, and delayed gallery-save or share tasks. onChanged fills the pager once
 * the photo list loads and keeps the favorite icon in step with the lookup result.
 */
package app.ui.wallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.stfalcon.imageviewer.loader.ImageLoader;

import id.quadanix.btsjungkookwallpaper.R;
import id.quadanix.btsjungkookwallpaper.domain.Photo;
import id.quadanix.btsjungkookwallpaper.parallax.LiveWallpaperService;
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.photo.PhotoPageChangeListener;
import app.photo.ShowMessageCallback;
import app.prefs.PreferencesManager;
import app.state.Resource;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import review.ReviewCompleteListener;
import review.ReviewFailureListener;
import tasks.DelayedGallerySaveTask;
import tasks.DelayedShareTask;

/**
 * One class behind several callback interfaces. kind picks the branch in accept and onChanged; onComplete and loadImage
 * ignore it. The constructor stores the activity for every kind.
 */
public final class PhotoViewCallbacks implements Observer<Object>, OnCompleteListener<ReviewInfo>, Consumer<Object>, ImageLoader {

	public final int kind;

	public final PhotoViewActivity activity;

	@Override
	public void onComplete(Task<ReviewInfo> request) {
		PhotoViewActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intrinsics.checkNotNullParameter(request, "request");
		// On failure, reviewInfo keeps whatever value it already had, so the review flow in accept only
		// runs if an earlier request succeeded.
		if (request.isSuccessful()) {
			activity.reviewInfo = request.getResult();
		} else {
			// The failure is only logged to Crashlytics, and no new request is made here.
			FirebaseCrashlytics.getInstance().log("request review failed");
		}
	}

	@Override public void accept(Object result) {
		// Kinds 3 to 6 and 8 have their own branches. Every other kind, 7 and 9 included, falls to
		// the delayed share branch.
		switch (this.kind) {
			case 3:
				PhotoViewActivity activity = this.activity;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// Loading is dismissed first, on both the review path and the success-message
				// path.
				activity.dismissLoading();
				PreferencesManager preferences = activity.getPreferences();
				Objects.requireNonNull(preferences);
		    	// The stored int must equal exactly 3 for the review path. A missing key reads as
		    	// 0, and 0 or any other value such as 2 or 4 takes the success-message path.
		    	if (preferences.sharedPreferences.getInt("set_wallpaper_parallax", 0) == 3) {
					ReviewInfo reviewInfo = activity.reviewInfo;
					// With no review info yet, this path ends without showing anything, not even
					// the success message.
					if (reviewInfo != null) {
						ReviewManager reviewManager = activity.reviewManager;
						if (reviewManager == null) {
							// reviewManager must be assigned before this branch runs. Otherwise
							// this call throws, and the throw null after it is never reached.
							Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
							throw null;
						}
						Task<Void> flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
						Intrinsics.checkNotNullExpressionValue(flowTask, "reviewManager.launchReviewFlow(this, it)");
						Executor executor = TaskExecutors.MAIN_THREAD;
						flowTask.addOnCompleteListener(executor, ReviewCompleteListener.INSTANCE);
						flowTask.addOnFailureListener(executor, ReviewFailureListener.INSTANCE);
					}
				} else {
					String message = activity.getString(R.string.set_wallpaper_success);
					Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.set_wallpaper_success)");
					activity.showAd(new ShowMessageCallback(activity, message), true);
				}
				return;
			case 4:
				PhotoViewActivity parallaxActivity = this.activity;
				Intrinsics.checkNotNullParameter(parallaxActivity, "this$0");
				parallaxActivity.dismissLoading();
				try {
					// First asks the system to open this app's own live wallpaper service
					// directly. FLAG_ACTIVITY_NEW_TASK is added to both intents.
					parallaxActivity.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
						    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(parallaxActivity, LiveWallpaperService.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} catch (ActivityNotFoundException unused) {
					try {
						// Fallback when no app handles the direct change action: the generic live
						// wallpaper chooser, and if that is missing too, a long toast.
						parallaxActivity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					} catch (ActivityNotFoundException unused2) {
						Toast.makeText(parallaxActivity, R.string.toast_failed_launch_wallpaper_chooser, Toast.LENGTH_LONG).show();
					}
				}
				return;
			case 5:
				PhotoViewActivity cropActivity = this.activity;
				// result must be a String here, as in kinds 6, 8 and the default branch; any other
				// type fails the cast.
				String tempPhotoPath = (String) result;
				Intrinsics.checkNotNullParameter(cropActivity, "this$0");
				Uri tempPhotoUri = Uri.parse("file://" + tempPhotoPath);
				Intrinsics.checkNotNullExpressionValue(tempPhotoUri, "parse(\"file://${it}\")");
				// Cleared because kind 6 sets this flag on the same activity. Without this, a
				// plain crop started after a parallax crop would still see true.
				cropActivity.isParallaxCrop = false;
				cropActivity.startCrop(tempPhotoUri);
				return;
			case 6:
				PhotoViewActivity parallaxCropActivity = this.activity;
				String wallpaperPath = (String) result;
				Intrinsics.checkNotNullParameter(parallaxCropActivity, "this$0");
				// This is set before startCrop so that call already sees parallax
				// mode.
				parallaxCropActivity.isParallaxCrop = true;
				Uri wallpaperUri = Uri.parse("file://" + wallpaperPath);
				Intrinsics.checkNotNullExpressionValue(wallpaperUri, "parse(\"file://${it}\")");
				parallaxCropActivity.startCrop(wallpaperUri);
				return;
			case 8:
				PhotoViewActivity saveActivity = this.activity;
				String savedPath = (String) result;
				Intrinsics.checkNotNullParameter(saveActivity, "this$0");
				// The task is posted on the calling thread's Looper with a 1000 ms delay. On a
				// thread without a Looper nothing is posted, and the path is dropped.
				Looper saveLooper = Looper.myLooper();
				if (saveLooper != null) {
					new Handler(saveLooper).postDelayed(new DelayedGallerySaveTask(saveActivity, savedPath), 1000);
					return;
				}
				return;
			default:
				PhotoViewActivity shareActivity = this.activity;
				String sharePath = (String) result;
				Intrinsics.checkNotNullParameter(shareActivity, "this$0");
				Looper shareLooper = Looper.myLooper();
				// Same 1000 ms delay and Looper rule as the gallery-save branch.
				if (shareLooper != null) {
					new Handler(shareLooper).postDelayed(new DelayedShareTask(shareActivity, sharePath), 1000);
				}
		}
    }

    @Override public void onChanged(Object state) {

		switch (this.kind) {
			case 0:
				PhotoViewActivity activity = this.activity;
				Resource photosState = (Resource) state;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// Loading is ignored, and so is any state that is neither Loading nor Success.
				if (!(photosState instanceof Resource.Loading)) {
					if (photosState instanceof Resource.Success) {
						// The loaded photos are appended to activity.photos rather than replacing
						// its contents, and a new adapter is set on each Success.
						activity.photos.addAll(CollectionsKt.toList((Iterable) ((Resource.Success) photosState).getData()));
						PhotoViewActivity.PhotoPagerAdapter photoPagerAdapter = activity.new PhotoPagerAdapter(activity);
						((ViewPager2) activity.findCachedViewById(R.id.viewPager)).setAdapter(photoPagerAdapter);
						((ViewPager2) activity.findViewById(R.id.viewPager)).registerOnPageChangeCallback(new PhotoPageChangeListener(activity));
						ViewPager2 viewPager = (ViewPager2) activity.findCachedViewById(R.id.viewPager);
						// Finds the position of the photo whose path equals the selected photo's
						// path. Example: paths a, b, c with b selected give 1, and no match leaves
						// -1. If activity.photo is null, the first photo with a null path matches.
						Iterator<Photo> iterator = activity.photos.iterator();
						int index = 0;
						while (true) {
							if (!iterator.hasNext()) {
								index = -1;
								break;
							}
							String path = iterator.next().getPath();
							Photo selectedPhoto = activity.photo;
							if (Intrinsics.areEqual(path, selectedPhoto != null ? selectedPhoto.getPath() : null)) {
								break;
							}
							index++;
						}
						// Passing false jumps straight to the item without a scroll animation.
						viewPager.setCurrentItem(index, false);
						return;
					}
				}
				return;
			default:
				PhotoViewActivity favActivity = this.activity;
				Resource favoriteState = (Resource) state;
				Intrinsics.checkNotNullParameter(favActivity, "this$0");
				// The photo counts as a favorite when the Success data is non-empty. Loading and
				// other states leave both isFavorite and the icon unchanged.
				if (!(favoriteState instanceof Resource.Loading)) {
					if (favoriteState instanceof Resource.Success) {
						if (!((Collection) ((Resource.Success) favoriteState).getData()).isEmpty()) {
							favActivity.isFavorite = true;
							((AppCompatImageView) favActivity.findCachedViewById(R.id.btnFav)).setImageResource(R.drawable.ic_favorite);
							return;
						}
						favActivity.isFavorite = false;
						((AppCompatImageView) favActivity.findCachedViewById(R.id.btnFav)).setImageResource(R.drawable.ic_favorite_border);
					}
				}
		}
    }

    @Override public void loadImage(ImageView imageView, Object image) {
		PhotoViewActivity activity = this.activity;
		// image must be a String that Glide can load. Passing the activity to Glide.with ties the
		// load to that activity's lifecycle.
		String url = (String) image;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Glide.with(activity).load(url).into(imageView);
	}

	public PhotoViewCallbacks(PhotoViewActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}
}
