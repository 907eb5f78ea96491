package app.ui.wallpaper;

import android.view.View;

import dialog.DialogHelper;
import favorite.FavoriteViewModel;
import id.quadanix.btsjungkookwallpaper.presentation.main.FavoriteActivity;
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity;
import photo.WallpaperDialogCallback;
import photo.WallpaperFragment;

/**
 * One listener for three targets. The constructor fixes kind, and onClick casts target back to the
 * type that constructor took. Only kinds 0 and 1 are matched; any other value is handled as a
 * FavoriteViewModel.
 */
public final class MultiClickListener implements View.OnClickListener {

	public final int kind;

	public final Object target;

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
				// Read only to make sure the owning class is initialized
				int clinit = FavoriteActivity.$r8$clinit;
				m6.e_2.k(favoriteActivity, "this$0");
				favoriteActivity.onBackPressed();
				return;
			case 1:
				WallpaperFragment wallpaperFragment = (WallpaperFragment) this.target;
				int clinit2 = WallpaperFragment.$r8$clinit;
				m6.e_2.k(wallpaperFragment, "this$0");
				// requireActivity's result is cast to PhotoViewActivity, so this fragment must be
				// hosted by that activity.
				DialogHelper.showDialog((PhotoViewActivity) wallpaperFragment
						.requireActivity(), new WallpaperDialogCallback(wallpaperFragment), false, 2, null);
				return;
			default:
                FavoriteViewModel favoriteListFragment = (FavoriteViewModel) this.target;
				int clinit3 = FavoriteViewModel.$r8$clinit;
				m6.e_2.k(favoriteListFragment, "this$0");
				favoriteListFragment.listener.j(favoriteListFragment.item);
		}
    }

    public MultiClickListener(WallpaperFragment wallpaperFragment) {
        this.kind = 1;
        this.target = wallpaperFragment;
    }

    public MultiClickListener(FavoriteViewModel favoriteListFragment) {
        this.kind = 2;
        this.target = favoriteListFragment;
    }

	public MultiClickListener(FavoriteActivity favoriteActivity) {
		this.kind = 0;
		this.target = favoriteActivity;
	}
}
