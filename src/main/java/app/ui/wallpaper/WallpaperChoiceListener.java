package app.ui.wallpaper;

import android.net.Uri;
import android.view.View;

import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;
import wallpaper.WallpaperType;

/**
 * Each wallpaper option gets its own instance. Kind 0 sets the home wallpaper, 1 the lock screen,
 * and any other value both.
 */
public final class WallpaperChoiceListener implements View.OnClickListener {

	public final int kind;
	
	public final PhotoViewActivity activity;

	public final Uri uri;

	public final MaterialDialog dialog;

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				PhotoViewActivity photoViewActivity = this.activity;
				Uri uri = this.uri;
				MaterialDialog themedDialog = this.dialog;
				Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
				Intrinsics.checkNotNullParameter(themedDialog, "$dialog");
				photoViewActivity.setWallpaper(WallpaperType.HOME, uri);
				// The dialog is dismissed only after setWallpaper returns, so it stays visible for
				// the length of that call.
				themedDialog.dismiss();
				return;
			case 1:
				PhotoViewActivity photoViewActivity2 = this.activity;
				Uri uri2 = this.uri;
				MaterialDialog themedDialog2 = this.dialog;
				Intrinsics.checkNotNullParameter(photoViewActivity2, "this$0");
				Intrinsics.checkNotNullParameter(themedDialog2, "$dialog");
				photoViewActivity2.setWallpaper(WallpaperType.LOCK, uri2);
				themedDialog2.dismiss();
				return;
			default:
				PhotoViewActivity photoViewActivity3 = this.activity;
				Uri uri3 = this.uri;
				MaterialDialog themedDialog3 = this.dialog;
				Intrinsics.checkNotNullParameter(photoViewActivity3, "this$0");
				Intrinsics.checkNotNullParameter(themedDialog3, "$dialog");
				photoViewActivity3.setWallpaper(WallpaperType.BOTH, uri3);
				themedDialog3.dismiss();
		}
    }

    public WallpaperChoiceListener(PhotoViewActivity activity, Uri uri, MaterialDialog dialog, int kind) {
        this.kind = kind;
		this.activity = activity;
		this.uri = uri;
		this.dialog = dialog;
    }
}
