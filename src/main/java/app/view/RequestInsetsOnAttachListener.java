/*
 * A one-shot attach listener that asks a view to have its window insets applied again.
 */
package app.view;

import android.view.View;

public final class RequestInsetsOnAttachListener implements View.OnAttachStateChangeListener {
    /**
     * Nothing to undo on detach.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removing itself first means insets are requested once, on the first attach only.
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }
}
