/*
 * Loads the image at the given content URI as a bitmap and sets it as the device wallpaper for the
 * chosen target. It returns either the platform call's id or a fixed result. Any exception is
 * turned into a short toast showing its message, and that toast is returned.
 */
package app.ui.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;

import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import wallpaper.BitmapProcessor;
import wallpaper.WallpaperType;

public final class WallpaperSetTask implements Callable {

	public final PhotoViewActivity activity;

	public final Uri uri;

	public final WallpaperType wallpaperType;

	@Override
	public final Object call() {
		Object result;
		PhotoViewActivity photoViewActivity = this.activity;
		Uri uri = this.uri;
		WallpaperType type = this.wallpaperType;
		// Read only to make sure the owning class is initialized
		int clinit = PhotoViewActivity.$r8$clinit;
		m6.e_2.k(photoViewActivity, "this$0");
		m6.e_2.k(uri, "$uri");
		m6.e_2.k(type, "$wallpaperType");
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(photoViewActivity.getContentResolver(), uri);
			WallpaperManager wallpaperManager = WallpaperManager.getInstance(photoViewActivity);
			// Below API 24 the target is ignored and the raw bitmap is set without
			// BitmapProcessor.prepare, because the per-target setBitmap overload exists only from
			// API 24.
			if (Build.VERSION.SDK_INT < 24) {
				wallpaperManager.setBitmap(bitmap);
				return kb.h_2.a;
			}
			int iOrdinal = type.ordinal();
			if (iOrdinal == 0) {
				BitmapProcessor processor = BitmapProcessor.INSTANCE;
				m6.e_2.j(bitmap, "bitmap");
				// The last argument 1 is WallpaperManager.FLAG_SYSTEM, so ordinal 0 changes only
				// the home screen. true allows a backup of the image.
				return Integer.valueOf(wallpaperManager.setBitmap(processor.prepare(photoViewActivity, bitmap), null, true, 1));
			}
			if (iOrdinal == 1) {
				BitmapProcessor processor2 = BitmapProcessor.INSTANCE;
				m6.e_2.j(bitmap, "bitmap");
				// 2 is WallpaperManager.FLAG_LOCK, so ordinal 1 changes only the lock screen.
				return Integer.valueOf(wallpaperManager.setBitmap(processor2.prepare(photoViewActivity, bitmap), null, true, 2));
			}
			if (iOrdinal != 2) {
				// A fourth ordinal throws here, and the catch below turns that into a toast as
				// well.
				throw new NoWhenBranchMatchedException();
			}
			BitmapProcessor processor3 = BitmapProcessor.INSTANCE;
			m6.e_2.j(bitmap, "bitmap");
			// From API 24 on, the one-argument overload sets both the home and lock screens.
			wallpaperManager.setBitmap(processor3.prepare(photoViewActivity, bitmap));
			return kb.h_2.a;
		} catch (Exception e) {
			ud.a_2.d(e);
			String localizedMessage = e.getLocalizedMessage();
			// An exception without a message is shown by its class name instead.
			if (localizedMessage == null) {
				localizedMessage = e.toString();
			}
			m6.e_2.j(localizedMessage, "e.localizedMessage");
			Toast toast = Toast.makeText(photoViewActivity, localizedMessage, 0);
			result = toast;
			toast.show();
		}
		return result;
    }

    public WallpaperSetTask(PhotoViewActivity photoViewActivity, Uri uri, WallpaperType wallpaperType) {
        this.activity = photoViewActivity;
		this.uri = uri;
		this.wallpaperType = wallpaperType;
    }

}
