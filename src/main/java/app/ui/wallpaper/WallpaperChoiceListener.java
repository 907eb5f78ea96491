/*
 * Click handler for one option of a wallpaper target dialog. It applies the stored image URI
 * through the activity as the home, lock or both wallpaper, then dismisses the dialog. All three
 * options share the same activity, URI and dialog and differ only by kind.
 */
package app.ui.wallpaper;

import android.net.Uri;
import android.view.View;

import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;
import wallpaper.WallpaperType;

public final class WallpaperChoiceListener implements View.OnClickListener {

	public final int kind;
	
	public final PhotoViewActivity activity;

	public final Uri uri;

	public final MaterialDialog dialog;

	@Override
	public final void onClick(View view) {
		// Kind 0 sets HOME, kind 1 sets LOCK, and any other value sets BOTH.
		switch (this.kind) {
			case 0:
				PhotoViewActivity homeActivity = this.activity;
				Uri homeUri = this.uri;
				MaterialDialog homeDialog = this.dialog;
				Intrinsics.checkNotNullParameter(homeActivity, "this$0");
				Intrinsics.checkNotNullParameter(homeDialog, "$dialog");
				// setWallpaper runs before dismiss, so the dialog stays open until that call
				// returns.
				homeActivity.setWallpaper(WallpaperType.HOME, homeUri);
				homeDialog.dismiss();
				return;
			case 1:
				PhotoViewActivity lockActivity = this.activity;
				Uri lockUri = this.uri;
				MaterialDialog lockDialog = this.dialog;
				Intrinsics.checkNotNullParameter(lockActivity, "this$0");
				Intrinsics.checkNotNullParameter(lockDialog, "$dialog");
				lockActivity.setWallpaper(WallpaperType.LOCK, lockUri);
				lockDialog.dismiss();
				return;
			default:
				PhotoViewActivity bothActivity = this.activity;
				Uri bothUri = this.uri;
				MaterialDialog bothDialog = this.dialog;
				Intrinsics.checkNotNullParameter(bothActivity, "this$0");
				Intrinsics.checkNotNullParameter(bothDialog, "$dialog");
				bothActivity.setWallpaper(WallpaperType.BOTH, bothUri);
				bothDialog.dismiss();
		}
    }

    /**
     * kind comes last in the arguments, although it is the first field.
     */
    public WallpaperChoiceListener(PhotoViewActivity activity, Uri uri, MaterialDialog dialog, int kind) {
        this.kind = kind;
		this.activity = activity;
		this.uri = uri;
		this.dialog = dialog;
    }
}
