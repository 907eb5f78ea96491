package app.ui.wallpaper;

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
import tasks.DelayedLiveWallpaperTask;
import tasks.DelayedParallaxTask;

/**
 * One class behind several callback interfaces. kind picks the branch in accept and onChanged; onComplete and f
 * ignore it. The constructor stores the activity for every kind.
 */
public final class PhotoViewCallbacks implements Observer<Object>, OnCompleteListener<ReviewInfo>, Consumer<Object>, ImageLoader {

	public final int kind;

	public final PhotoViewActivity activity;

	@Override
	public void onComplete(Task<ReviewInfo> request) {
		PhotoViewActivity photoViewActivity = this.activity;
		Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
		Intrinsics.checkNotNullParameter(request, "request");
		// On failure, reviewInfo keeps whatever value it already had, so the review flow in accept only
		// runs if an earlier request succeeded.
		if (request.isSuccessful()) {
			photoViewActivity.reviewInfo = (ReviewInfo) request.getResult();
		} else {
			FirebaseCrashlytics.getInstance().log("request review failed");
		}
	}

	@Override public void accept(Object o) {
		// Kinds 3 to 6 and 8 have their own branches. Every other kind, 7 and 9 included, falls to
		// the delayed live-wallpaper branch.
		switch (this.kind) {
			case 3:
				PhotoViewActivity photoViewActivity = this.activity;
				Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
				photoViewActivity.dismissLoading();
				PreferencesManager settingsPreferences = photoViewActivity.getPreferences();
				Objects.requireNonNull(settingsPreferences);
		    	// When the stored count is exactly 3, the review flow takes the place of the
		    	// success message. If reviewInfo is still null at that point, neither is shown.
		    	if (settingsPreferences.sharedPreferences.getInt("set_wallpaper_parallax", 0) == 3) {
					ReviewInfo reviewInfo = photoViewActivity.reviewInfo;
					if (reviewInfo != null) {
						ReviewManager reviewManager = photoViewActivity.reviewManager;
						if (reviewManager == null) {
							Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
							throw null;
						}
						Task<Void> flowTask = reviewManager.launchReviewFlow(photoViewActivity, reviewInfo);
						Intrinsics.checkNotNullExpressionValue(flowTask, "reviewManager.launchReviewFlow(this, it)");
						ReviewCompleteListener completeListener = ReviewCompleteListener.INSTANCE;
						Executor executor = TaskExecutors.MAIN_THREAD;
						flowTask.addOnCompleteListener(executor, completeListener);
						flowTask.addOnFailureListener(executor, ReviewFailureListener.INSTANCE);
					}
				} else {
					String message = photoViewActivity.getString(R.string.set_wallpaper_success);
					Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.set_wallpaper_success)");
					photoViewActivity.showAd(new ShowMessageCallback(photoViewActivity, message), true);
				}
				return;
			case 4:
				PhotoViewActivity photoViewActivity3 = this.activity;
				String str = (String) o;
				Intrinsics.checkNotNullParameter(photoViewActivity3, "this$0");
				photoViewActivity3.dismissLoading();
				try {
					// Tries the preview for this app's LiveWallpaperService first, then the
					// generic live-wallpaper chooser. A toast appears only if neither can be
					// started.
					photoViewActivity3.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra(
						    "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(photoViewActivity3, LiveWallpaperService.class)).addFlags(268435456));
				} catch (ActivityNotFoundException unused) {
					try {
						photoViewActivity3.startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER").addFlags(268435456));
					} catch (ActivityNotFoundException unused2) {
						Toast.makeText(photoViewActivity3, R.string.toast_failed_launch_wallpaper_chooser, 1).show();
					}
				}
				return;
			case 5:
				PhotoViewActivity photoViewActivity5 = this.activity;
				String str3 = (String) o;
				Intrinsics.checkNotNullParameter(photoViewActivity5, "this$0");
				Uri uri = Uri.parse("file://" + str3);
				Intrinsics.checkNotNullExpressionValue(uri, "parse(\"file://${it}\")");
				photoViewActivity5.isWaitingPermission = false;
				photoViewActivity5.startCrop(uri);
				return;
			case 6:
				PhotoViewActivity photoViewActivity6 = this.activity;
				String str4 = (String) o;
				Intrinsics.checkNotNullParameter(photoViewActivity6, "this$0");
				// This is set before startCrop so that call already sees alternate
				// mode.
				photoViewActivity6.isWaitingPermission = true;
				Uri uri2 = Uri.parse("file://" + str4);
				Intrinsics.checkNotNullExpressionValue(uri2, "parse(\"file://${it}\")");
				photoViewActivity6.startCrop(uri2);
				return;
			case 8:
				PhotoViewActivity photoViewActivity8 = this.activity;
				String str6 = (String) o;
				Intrinsics.checkNotNullParameter(photoViewActivity8, "this$0");
				Looper looper = Looper.myLooper();
				// If the calling thread has no Looper, nothing is posted and the path is dropped.
				// Otherwise the task runs after 1000 ms on that same thread.
				if (looper != null) {
					new Handler(looper).postDelayed(new DelayedParallaxTask(photoViewActivity8, str6), 1000);
					return;
				}
				return;
			default:
				PhotoViewActivity photoViewActivity9 = this.activity;
				String str7 = (String) o;
				Intrinsics.checkNotNullParameter(photoViewActivity9, "this$0");
				Looper looper2 = Looper.myLooper();
				// Same 1000 ms delay and Looper rule as the parallax branch.
				if (looper2 != null) {
					new Handler(looper2).postDelayed(new DelayedLiveWallpaperTask(photoViewActivity9, str7), 1000);
				}
		}
    }

    @Override public void onChanged(Object o) {

		switch (this.kind) {
			case 0:
				PhotoViewActivity photoViewActivity = this.activity;
				Resource photosState = (Resource) o;
				Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
				// Loading and error states change nothing; only a loaded list touches the pager.
				if (!(photosState instanceof Resource.Loading)) {
					if (photosState instanceof Resource.Success) {
						// Loaded photos are appended, and nothing here clears the list first.
						photoViewActivity.photos.addAll(CollectionsKt.toList((Iterable) ((Resource.Success) photosState).getData()));
						PhotoViewActivity.PhotoPagerAdapter photoPagerAdapter = photoViewActivity.new PhotoPagerAdapter(photoViewActivity);
						((ViewPager2) photoViewActivity.findCachedViewById(R.id.viewPager)).setAdapter(photoPagerAdapter);
						((ViewPager2) photoViewActivity.findViewById(R.id.viewPager)).registerOnPageChangeCallback(new PhotoPageChangeListener(photoViewActivity));
						ViewPager2 viewPager2 = (ViewPager2) photoViewActivity.findCachedViewById(R.id.viewPager);
						Iterator<Photo> it = photoViewActivity.photos.iterator();
						int index = 0;
						// Finds the first photo whose path equals the selected photo's path; index
						// becomes -1 when none matches. With no selected photo the comparison is
						// against null, so only a photo with a null path would match.
						while (true) {
							if (!it.hasNext()) {
								index = -1;
								break;
							}
							String path = it.next().getPath();
							Photo selectedPhoto = photoViewActivity.photo;
							if (Intrinsics.areEqual(path, selectedPhoto != null ? selectedPhoto.getPath() : null)) {
								break;
							}
							index++;
						}
						viewPager2.setCurrentItem(index, false);
						return;
					}
					boolean isError = photosState instanceof Resource.Error;
				}
				return;
			default:
				PhotoViewActivity photoViewActivity2 = this.activity;
				Resource photosState2 = (Resource) o;
				Intrinsics.checkNotNullParameter(photoViewActivity2, "this$0");
				if (!(photosState2 instanceof Resource.Loading)) {
					if (photosState2 instanceof Resource.Success) {
						// Any non-empty result sets isLoading and shows the filled icon, and an
						// empty one clears both. Loading and error states leave the icon as it is.
						if (!((Collection) ((Resource.Success) photosState2).getData()).isEmpty()) {
							photoViewActivity2.isLoading = true;
							((AppCompatImageView) photoViewActivity2.findCachedViewById(R.id.btnFav)).setImageResource(R.drawable.ic_favorite);
							return;
						}
						photoViewActivity2.isLoading = false;
						((AppCompatImageView) photoViewActivity2.findCachedViewById(R.id.btnFav)).setImageResource(R.drawable.ic_favorite_border);
					} else {
						boolean isError2 = photosState2 instanceof Resource.Error;
					}
				}
		}
    }

    @Override public void loadImage(ImageView imageView, Object o) {
		PhotoViewActivity photoViewActivity = this.activity;
		String str = (String) o;
		Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
		Glide.with(photoViewActivity).load(str).into(imageView);
	}

	public PhotoViewCallbacks(PhotoViewActivity photoViewActivity, int kind) {
		this.kind = kind;
		switch (kind) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			default:
				this.activity = photoViewActivity;
				return;
		}
	}
}
