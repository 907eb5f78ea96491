/*
 * Click handler that dismisses the given dialog and then finishes the home activity, so one tap
 * both removes the dialog and leaves that screen.
 */
package app.ui.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import id.quadanix.btsjungkookwallpaper.presentation.main.HomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {

	public final Dialog dialog;
	
	public final HomeActivity activity;

	@Override
	public final void onClick(View view) {
		Dialog dialog = this.dialog;
		Activity activity = this.activity;
		Intrinsics.checkNotNullParameter(dialog, "$dialog");
		Intrinsics.checkNotNullParameter(activity, "this$0");
		dialog.dismiss();
		activity.finish();
	}

	public DialogDismissListener(Dialog dialog, HomeActivity activity) {
		this.dialog  = dialog;
        this.activity = activity;
    }
}
