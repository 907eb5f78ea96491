/*
 * Click handler for the home screen. The kind fixed at construction picks one action on the stored
 * activity: open the left drawer, show the disclaimer dialog, open favorites, share a store link,
 * open the more-apps link, or rate the app. Each branch returns right after its action.
 */
package app.ui.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import android.view.Gravity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import id.quadanix.btsjungkookwallpaper.R;
import id.quadanix.btsjungkookwallpaper.presentation.main.FavoriteActivity;
import id.quadanix.btsjungkookwallpaper.presentation.main.HomeActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import navigation.NavigationKt;

public final class HomeClickListener implements View.OnClickListener {

	public final int kind;
	
	public final HomeActivity activity;

	@Override
	public final void onClick(View view) {
		// Kinds 0 to 4 have their own branches, and any other value, not only 5, goes to the
		// rating branch.
		switch (this.kind) {
			case 0:
				HomeActivity drawerActivity = this.activity;
				Intrinsics.checkNotNullParameter(drawerActivity, "this$0");
				((DrawerLayout) drawerActivity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.LEFT);
				return;
			case 1:
				HomeActivity disclaimerActivity = this.activity;
				Intrinsics.checkNotNullParameter(disclaimerActivity, "this$0");
				MaterialDialog disclaimerDialog = new MaterialDialog(disclaimerActivity, MaterialDialog.getDEFAULT_BEHAVIOR());
				// A new dialog with the disclaimer layout as its custom view is built on every
				// click and is not kept after showing.
				DialogCustomViewExtKt.customView(disclaimerDialog, R.layout.dialog_disclaimer, null, false, true, false, false);
				disclaimerDialog.show();
				return;
			case 2:
				HomeActivity favoritesActivity = this.activity;
				Intrinsics.checkNotNullParameter(favoritesActivity, "this$0");
				NavigationKt.startActivity(favoritesActivity, FavoriteActivity.class, new Pair[0]);
				return;
			case 3:
				Activity shareActivity = this.activity;
				Intrinsics.checkNotNullParameter(shareActivity, "this$0");
				// Example: for package name p, the share text is the share message, one space,
				// then the store web address ending in id=p.
				String storeLink = "http://play.google.com/store/apps/details?id=" + shareActivity.getPackageName();
				String shareText = shareActivity.getString(R.string.share_message) + " " + storeLink;
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, shareText);
				intent.setType("text/plain");
				shareActivity.startActivity(Intent.createChooser(intent, "Share to"));
				return;
			case 4:
				Activity moreAppsActivity = this.activity;
				Intrinsics.checkNotNullParameter(moreAppsActivity, "this$0");
				// The more-apps address is read from a string resource rather than built from the
				// package name.
				moreAppsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
						moreAppsActivity.getString(R.string.more_app_link))));
				return;
			default:
			    Activity rateActivity = this.activity;
				Intrinsics.checkNotNullParameter(rateActivity, "this$0");
				try {
					// Tries the market: scheme first, which needs an app that handles it. If none
					// does, ActivityNotFoundException sends the same package id to the store's web
					// page instead.
					rateActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
						    "market://details?id=" + rateActivity.getPackageName())));
				} catch (ActivityNotFoundException unused) {
					rateActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
						    "http://play.google.com/store/apps/details?id=" + rateActivity.getPackageName())));
				}
		}
    }

    public HomeClickListener(HomeActivity activity, int kind) {
		this.kind  = kind;
        this.activity = activity;
    }

}
