// Stand-in for UMP's form lifecycle watcher: closes the form when its activity is destroyed.
package consentimpl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class DialogLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final ConsentDialogImpl form;
    private final Activity activity;

    public DialogLifecycleCallbacks(ConsentDialogImpl form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) form.close(false);
    }

    @Override public void onActivityCreated(Activity a, Bundle state) {}
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
}
