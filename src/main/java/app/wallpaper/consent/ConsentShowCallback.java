/*
 * Responds to the consent form being dismissed, with or without an error, by asking the consent
 * manager to show the form again for the same activity.
 */
package app.wallpaper.consent;

import android.app.Activity;


import kotlin.jvm.internal.Intrinsics;

import consentapi.ConsentDialog;

import consenterror.ConsentError;

public final class ConsentShowCallback implements ConsentDialog.Callback {
    public final ConsentManager consentManager;
    public final Activity activity;

    @Override
    public final void onFormDismissed(ConsentError error) {
        ConsentManager manager = consentManager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // The error is not inspected.
        manager.showForm(activity);
    }

    public ConsentShowCallback(ConsentManager consentManager, Activity activity) {
        this.consentManager = consentManager;
        this.activity = activity;
    }
}
