package app.ui.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import id.quadanix.btsjungkookwallpaper.R;
import id.quadanix.btsjungkookwallpaper.presentation.main.FavoriteActivity;
import id.quadanix.btsjungkookwallpaper.presentation.main.HomeActivity;

/**
 * kind comes straight from the caller and is not checked. Values 0 to 4 pick their own branches,
 * and any other value runs the store-page branch.
 */
public final class HomeClickListener implements View.OnClickListener {

	public final int kind;
	
	public final HomeActivity activity;

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				HomeActivity activity = this.activity;
				// Read only to make sure the owning class is initialized
				int clinit = HomeActivity.$r8$clinit;
				m6.e_2.k(activity, "this$0");
				((DrawerLayout) activity.findCachedViewById(R.id.drawer_layout)).b(3);
				return;
			case 1:
				HomeActivity activity2 = this.activity;
				int clinit2 = HomeActivity.$r8$clinit;
				m6.e_2.k(activity2, "this$0");
				z1.d_2 disclaimerDialog = new z1.d_2(activity2, null, 2);
				d.a_2.d(disclaimerDialog, R.layout.dialog_disclaimer, null, false, true, false, false, 54);
				disclaimerDialog.show();
				return;
			case 2:
				HomeActivity activity3 = this.activity;
				int clinit3 = HomeActivity.$r8$clinit;
				m6.e_2.k(activity3, "this$0");
				yc.a_2.a(activity3, FavoriteActivity.class, new kb.d_2[0]);
				return;
			case 3:
				Activity activity4 = this.activity;
				int clinit4 = HomeActivity.$r8$clinit;
				m6.e_2.k(activity4, "this$0");
				String storeLink = "http://play.google.com/store/apps/details?id=" + activity4.getPackageName();
				// The shared text is the share_message string, one space, then the store page URL
				// built from this app's package name.
				String shareText = activity4.getString(R.string.share_message) + " " + storeLink;
				Intent intent = new Intent();
				intent.setAction("android.intent.action.SEND");
				intent.putExtra("android.intent.extra.TEXT", shareText);
				intent.setType("text/plain");
				// The chooser asks the user for a target app each time instead of using a saved
				// default.
				activity4.startActivity(Intent.createChooser(intent, "Share to"));
				return;
			case 4:
				Activity activity5 = this.activity;
				int clinit5 = HomeActivity.$r8$clinit;
				m6.e_2.k(activity5, "this$0");
				activity5.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
						activity5.getString(R.string.more_app_link))));
				return;
			default:
			    Activity activity6 = this.activity;
				int clinit6 = HomeActivity.$r8$clinit;
				m6.e_2.k(activity6, "this$0");
				try {
					// The market scheme needs an installed store app to handle it. When none does,
					// the same page opens as a web URL.
					activity6.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
						    "market://details?id=" + activity6.getPackageName())));
				} catch (ActivityNotFoundException unused) {
					activity6.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
						    "http://play.google.com/store/apps/details?id=" + activity6.getPackageName())));
				}
		}
    }

    public HomeClickListener(HomeActivity homeActivity, int kind) {
		this.kind  = kind;
        this.activity = homeActivity;
    }

}
