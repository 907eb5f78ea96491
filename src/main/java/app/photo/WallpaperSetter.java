/*
 * Decodes an image from a Uri and installs it as the device wallpaper, using WallpaperType to pick
 * the home screen, the lock screen or the plain overload. On API 24 and later the bitmap passes
 * through WallpaperBitmapProcessor.prepareWallpaper first; older versions set the decoded bitmap
 * unchanged. Errors are logged and shown to the user as a short toast rather than thrown.
 */
package app.photo;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;

import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import timber.log.Timber;

import wallpaper.WallpaperBitmapProcessor;
import wallpaper.WallpaperType;

public final class WallpaperSetter implements Callable {
    public final PhotoViewActivity activity;
    public final Uri uri;
    public final WallpaperType wallpaperType;

    @Override
    public final Object call() {
        Activity activity = this.activity;
        Uri uri = this.uri;
        WallpaperType wallpaperType = this.wallpaperType;
        try {
            // Decoding goes through the activity's ContentResolver, which opens the Uri.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Ordinal 0 targets the home screen only (FLAG_SYSTEM) and ordinal 1 the lock
                // screen only (FLAG_LOCK). Ordinal 2 uses the plain overload.
                int ordinal = wallpaperType.ordinal();
                if (ordinal == 0) {
                    WallpaperBitmapProcessor processor = WallpaperBitmapProcessor.INSTANCE;
                    // The flagged setBitmap returns the new wallpaper's int id, which becomes the
                    // boxed result. The null crop rectangle means the whole bitmap is used, and
                    // true allows backup.
                    return wallpaperManager.setBitmap(processor.prepareWallpaper(activity, bitmap), null, true, WallpaperManager.FLAG_SYSTEM);
                }
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        WallpaperBitmapProcessor processor = WallpaperBitmapProcessor.INSTANCE;
                        wallpaperManager.setBitmap(processor.prepareWallpaper(activity, bitmap));
                        // The unflagged overload returns nothing, so Unit is returned instead.
                        return Unit.INSTANCE;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                WallpaperBitmapProcessor processor = WallpaperBitmapProcessor.INSTANCE;
                return wallpaperManager.setBitmap(processor.prepareWallpaper(activity, bitmap), null, true, WallpaperManager.FLAG_LOCK);
            }
            // Below API 24 the type is ignored and the raw bitmap is set.
            wallpaperManager.setBitmap(bitmap);
            return Unit.INSTANCE;
        } catch (Exception e) {
            // Any exception from decoding or setting is logged here before its message is shown.
            Timber.e(e);
            String localizedMessage = e.getLocalizedMessage();
            // On failure the toast itself is the return value.
            Toast toast = Toast.makeText(activity, localizedMessage, Toast.LENGTH_SHORT);
            toast.show();
            return toast;
        }
    }

    public WallpaperSetter(PhotoViewActivity photoViewActivity, Uri uri, WallpaperType wallpaperType) {
        this.activity = photoViewActivity;
        this.uri = uri;
        this.wallpaperType = wallpaperType;
    }
}
