package app.ui.wallpaper;

import android.view.View;

import app.gallery.PhotoViewFragment;
import app.gallery.ShowImageViewerAction;
import app.photo.ui.PhotoItem;
import id.quadanix.btsjungkookwallpaper.presentation.main.FavoriteActivity;
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for three targets. The constructor fixes kind, and onClick casts target back to the
 * type that constructor took. Only kinds 0 and 1 are matched; any other value is handled as a
 * PhotoItem.
 */
public final class MultiClickListener implements View.OnClickListener {

	public final int kind;

	public final Object target;

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
				Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
				favoriteActivity.onBackPressed();
				return;
			case 1:
				PhotoViewFragment wallpaperFragment = (PhotoViewFragment) this.target;
				Intrinsics.checkNotNullParameter(wallpaperFragment, "this$0");
				// requireActivity's result is cast to PhotoViewActivity, so this fragment must be
				// hosted by that activity.
				((PhotoViewActivity) wallpaperFragment
						.requireActivity()).showAd(new ShowImageViewerAction(wallpaperFragment), false);
				return;
			default:
                PhotoItem favoriteListFragment = (PhotoItem) this.target;
				Intrinsics.checkNotNullParameter(favoriteListFragment, "this$0");
				favoriteListFragment.getOnPhotoClick().invoke(favoriteListFragment.getPhoto());
		}
    }

    public MultiClickListener(PhotoViewFragment wallpaperFragment) {
        this.kind = 1;
        this.target = wallpaperFragment;
    }

    public MultiClickListener(PhotoItem favoriteListFragment) {
        this.kind = 2;
        this.target = favoriteListFragment;
    }

	public MultiClickListener(FavoriteActivity favoriteActivity) {
		this.kind = 0;
		this.target = favoriteActivity;
	}
}
