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
				PhotoViewFragment fragment = (PhotoViewFragment) this.target;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// requireActivity's result is cast to PhotoViewActivity, so this fragment must be
				// hosted by that activity.
				((PhotoViewActivity) fragment
						.requireActivity()).showAd(new ShowImageViewerAction(fragment), false);
				return;
			default:
                PhotoItem item = (PhotoItem) this.target;
				Intrinsics.checkNotNullParameter(item, "this$0");
				item.getOnPhotoClick().invoke(item.getPhoto());
		}
    }

    public MultiClickListener(PhotoViewFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public MultiClickListener(PhotoItem item) {
        this.kind = 2;
        this.target = item;
    }

	public MultiClickListener(FavoriteActivity favoriteActivity) {
		this.kind = 0;
		this.target = favoriteActivity;
	}
}
