// Stand-in for Google Mobile Ads AdView: a plain placeholder view whose load succeeds at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFBDBDBD);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize size) { setMinimumHeight(Math.round(size.height * getResources().getDisplayMetrics().density)); }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    /**
     * Reports loaded at once without any request; the real view loads asynchronously and may call
     * onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdLoaded();
    }

    /** Measures to its ad height, as the real banner does, instead of filling its parent. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
