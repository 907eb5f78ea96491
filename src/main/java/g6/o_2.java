package g6;

import android.view.View;

import java.util.WeakHashMap;

import l0.s_2;

public final class o_2 implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removing itself first means insets are requested once, on the first attach only.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, s_2> weakHashMap = l0.q_2.a;
        view.requestApplyInsets();
    }
}
