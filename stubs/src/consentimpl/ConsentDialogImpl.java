// Stand-in for UMP's ConsentForm implementation: a click on the form view gives consent (status 3) and dismisses it.
package consentimpl;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import consentapi.ConsentDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentDialogImpl implements ConsentDialog {
    public final AtomicBoolean shown = new AtomicBoolean();
    public final Application application;
    public final AtomicReference<DialogLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public final View formView;
    public final AtomicReference<Callback> dismissListener = new AtomicReference<>();
    public Dialog dialog;

    public ConsentDialogImpl(Application application, View formView) {
        this.application = application;
        this.formView = formView;
        formView.setOnClickListener(v -> {
            // Any click counts as consent, unlike the UMP form, whose outcome follows the user's
            // choices on the page.
            new ConsentStateImpl(application).store.preferences.edit().putInt("consent_status", 3).apply();
            close(true);
        });
    }

    /** Closes the form; with report, the dismiss listener hears of it. */
    void close(boolean report) {
        if (dialog != null) dialog.dismiss();
        dialog = null;
        DialogLifecycleCallbacks callbacks = lifecycleCallbacks.getAndSet(null);
        if (callbacks != null) application.unregisterActivityLifecycleCallbacks(callbacks);
        activityHolder.activity = null;
        Callback listener = dismissListener.getAndSet(null);
        if (report && listener != null) listener.onFormDismissed(null);
    }

    public static final class ActivityHolder {
        public Activity activity;
    }
}
