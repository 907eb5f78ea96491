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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import id.quadanix.btsjungkookwallpaper.R;
import id.quadanix.btsjungkookwallpaper.domain.Photo;
import id.quadanix.btsjungkookwallpaper.parallax.LiveWallpaperService;
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;

import prefs.SettingsPreferences;
import review.ReviewCompleteListener;
import review.ReviewFailureListener;
import state.PhotosState;
import tasks.DelayedLiveWallpaperTask;
import tasks.DelayedParallaxTask;

/**
 * One class behind several callback interfaces. kind picks the branch in d and e, while a and f
 * ignore it. The constructor stores the activity for every kind.
 */
public final class PhotoViewCallbacks implements androidx.lifecycle.q_2, c7.a_2, sa.b_2, f9.a_2 {

	public final int kind;

	public final PhotoViewActivity activity;

	@Override
	public void a(c7.h_2 request) {
		PhotoViewActivity photoViewActivity = this.activity;
		// Read only to make sure the owning class is initialized
		int clinit = PhotoViewActivity.$r8$clinit;
		m6.e_2.k(photoViewActivity, "this$0");
		m6.e_2.k(request, "request");
		// On failure, reviewInfo keeps whatever value it already had, so the review flow in d only
		// runs if an earlier request succeeded.
		if (request.g()) {
			photoViewActivity.reviewInfo = (ReviewInfo) request.f();
		} else {
			k7.d_2.a().b("request review failed");
		}
	}

	@Override public void d(Object o) {
		// Kinds 3 to 6 and 8 have their own branches. Every other kind, 7 and 9 included, falls to
		// the delayed live-wallpaper branch.
		switch (this.kind) {
			case 3:
				PhotoViewActivity photoViewActivity = this.activity;
				int clinit3 = PhotoViewActivity.$r8$clinit;
				m6.e_2.k(photoViewActivity, "this$0");
				photoViewActivity.hideLoading();
				SettingsPreferences settingsPreferences = photoViewActivity.getSettings();
				Objects.requireNonNull(settingsPreferences);
		    	// When the stored count is exactly 3, the review flow takes the place of the
		    	// success message. If reviewInfo is still null at that point, neither is shown.
		    	if (settingsPreferences.preferences.getInt("set_wallpaper_parallax", 0) == 3) {
					ReviewInfo reviewInfo = photoViewActivity.reviewInfo;
					if (reviewInfo != null) {
						m2.j_2 reviewManager = photoViewActivity.reviewManager;
						if (reviewManager == null) {
							m6.e_2.s("reviewManager");
							throw null;
						}
						Intent intent = new Intent(photoViewActivity, PlayCoreDialogWrapperActivity.class);
						intent.putExtra("confirmation_intent", reviewInfo.a());
						intent.putExtra("window_flags", photoViewActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
						c7.i_2 reviewResultHolder = new c7.i_2();
						intent.putExtra("result_receiver",
								new com.google.android.play.core.review.b_2((Handler) reviewManager.b, reviewResultHolder));
						photoViewActivity.startActivity(intent);
						c7.h_2 flowTask = (c7.h_2) reviewResultHolder.a;
						m6.e_2.j(flowTask, "reviewManager.launchReviewFlow(this, it)");
						ReviewCompleteListener completeListener = ReviewCompleteListener.INSTANCE;
						Executor executor = c7.d_2.a;
						flowTask.b.c(new c7.e_2<>(executor, completeListener));
						flowTask.e();
						flowTask.b(executor, ReviewFailureListener.INSTANCE);
					}
				} else {
					String message = photoViewActivity.getString(R.string.set_wallpaper_success);
					m6.e_2.j(message, "getString(R.string.set_wallpaper_success)");
					photoViewActivity.postAction(new WallpaperSetSuccessMessage(photoViewActivity, message), true);
				}
				return;
			case 4:
				PhotoViewActivity photoViewActivity3 = this.activity;
				String str = (String) o;
				int clinit4 = PhotoViewActivity.$r8$clinit;
				m6.e_2.k(photoViewActivity3, "this$0");
				photoViewActivity3.hideLoading();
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
				m6.e_2.k(photoViewActivity5, "this$0");
				Uri uri = Uri.parse("file://" + str3);
				m6.e_2.j(uri, "parse(\"file://${it}\")");
				photoViewActivity5.openWallpaperOptions(uri);
				return;
			case 6:
				PhotoViewActivity photoViewActivity6 = this.activity;
				String str4 = (String) o;
				m6.e_2.k(photoViewActivity6, "this$0");
				// This is set before openWallpaperOptions so that call already sees alternate
				// mode.
				photoViewActivity6.alternateMode = true;
				Uri uri2 = Uri.parse("file://" + str4);
				m6.e_2.j(uri2, "parse(\"file://${it}\")");
				photoViewActivity6.openWallpaperOptions(uri2);
				return;
			case 8:
				PhotoViewActivity photoViewActivity8 = this.activity;
				String str6 = (String) o;
				m6.e_2.k(photoViewActivity8, "this$0");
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
				m6.e_2.k(photoViewActivity9, "this$0");
				Looper looper2 = Looper.myLooper();
				// Same 1000 ms delay and Looper rule as the parallax branch.
				if (looper2 != null) {
					new Handler(looper2).postDelayed(new DelayedLiveWallpaperTask(photoViewActivity9, str7), 1000);
				}
		}
    }

    @Override public void e(Object o) {

		switch (this.kind) {
			case 0:
				PhotoViewActivity photoViewActivity = this.activity;
				PhotosState photosState = (PhotosState) o;
				int clinit = PhotoViewActivity.$r8$clinit;
				m6.e_2.k(photoViewActivity, "this$0");
				// Loading and error states change nothing; only a loaded list touches the pager.
				if (!(photosState instanceof PhotosState.PhotosLoading)) {
					if (photosState instanceof PhotosState.PhotosLoaded) {
						// Loaded photos are appended, and nothing here clears the list first.
						photoViewActivity.photos.addAll(lb.j_2.I((Iterable) ((PhotosState.PhotosLoaded) photosState).data));
						PhotoViewActivity.PhotoPagerAdapter photoPagerAdapter = photoViewActivity.new PhotoPagerAdapter(photoViewActivity);
						((ViewPager2) photoViewActivity.findCachedViewById(R.id.viewPager)).setAdapter(photoPagerAdapter);
						((ViewPager2) photoViewActivity.findCachedViewById(R.id.viewPager)).c.a.add(new PhotoPageChangeListener(photoViewActivity));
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
							Photo selectedPhoto = photoViewActivity.selectedPhoto;
							if (m6.e_2.e(path, selectedPhoto != null ? selectedPhoto.getPath() : null)) {
								break;
							}
							index++;
						}
						viewPager2.c(index, false);
						return;
					}
					boolean isError = photosState instanceof PhotosState.PhotosError;
				}
				return;
			default:
				PhotoViewActivity photoViewActivity2 = this.activity;
				PhotosState photosState2 = (PhotosState) o;
				int clinit2 = PhotoViewActivity.$r8$clinit;
				m6.e_2.k(photoViewActivity2, "this$0");
				if (!(photosState2 instanceof PhotosState.PhotosLoading)) {
					if (photosState2 instanceof PhotosState.PhotosLoaded) {
						// Any non-empty result sets isFavorite and shows the filled icon, and an
						// empty one clears both. Loading and error states leave the icon as it is.
						if (!((Collection) ((PhotosState.PhotosLoaded) photosState2).data).isEmpty()) {
							photoViewActivity2.isFavorite = true;
							((AppCompatImageView) photoViewActivity2.findCachedViewById(R.id.btnFav)).setImageResource(R.drawable.ic_favorite);
							return;
						}
						photoViewActivity2.isFavorite = false;
						((AppCompatImageView) photoViewActivity2.findCachedViewById(R.id.btnFav)).setImageResource(R.drawable.ic_favorite_border);
					} else {
						boolean isError2 = photosState2 instanceof PhotosState.PhotosError;
					}
				}
		}
    }

    @Override public void f(ImageView imageView, Object o) {
		PhotoViewActivity photoViewActivity = this.activity;
		String str = (String) o;
		m6.e_2.k(photoViewActivity, "this$0");
		com.bumptech.glide.b_2.e(photoViewActivity).l(str).y(imageView);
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
