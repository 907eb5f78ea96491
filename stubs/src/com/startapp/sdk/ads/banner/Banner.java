// Stand-in for StartApp Banner: a plain placeholder view that reports its ad received at once.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {
    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        setBackgroundColor(0xFFBDBDBD);
        setMinimumHeight(Math.round(50 * activity.getResources().getDisplayMetrics().density));
        // Reported inside the constructor; the real banner reports only after loading over the
        // network.
        listener.onReceiveAd(this);
    }

    /** Measures to its ad height, as the real banner does, instead of filling its parent. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
