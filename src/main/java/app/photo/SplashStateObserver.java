/*
 * Observes a splash-screen Resource stream and a task failure, and forwards each outcome to the
 * held SplashActivity. A Success or Error starts ads and then posts the splash event with true or
 * false. A task failure restarts the splash instead.
 */
package app.photo;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnFailureListener;

import id.quadanix.btsjungkookwallpaper.presentation.main.SplashActivity;

import app.state.Resource;

public final class SplashStateObserver implements Observer, OnFailureListener {
    public final SplashActivity activity;

    @Override
    public void onChanged(Object value) {
        SplashActivity activity = this.activity;
        Resource resource = (Resource) value;
        // Loading posts nothing, so the activity waits for the next value.
        if (!(resource instanceof Resource.Loading)) {
            if (!(resource instanceof Resource.Success)) {
                if (resource instanceof Resource.Error) {
                    activity.initAds();
                    activity.postSplashEvent(false);
                }
            } else {
                activity.initAds();
                activity.postSplashEvent(true);
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        activity.startSplash();
    }

    public SplashStateObserver(SplashActivity activity, int flag) {
        this.activity = activity;
    }
}
