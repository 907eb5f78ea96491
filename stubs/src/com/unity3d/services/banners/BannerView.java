// Stand-in for Unity Ads BannerView: a plain placeholder view whose load succeeds at once.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

public class BannerView extends View {
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        setBackgroundColor(0xFFBDBDBD);
        setMinimumHeight(Math.round(size.height * activity.getResources().getDisplayMetrics().density));
    }

    public void setListener(IListener listener) { this.listener = listener; }

    public void load() {
        // Reports success at once without any request; Unity's banner fetches an ad asynchronously
        // and can fail.
        if (listener != null) listener.onBannerLoaded(this);
    }

    /** Measures to its ad height, as the real banner does, instead of filling its parent. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);
        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);
        void onBannerClick(BannerView bannerView);
        void onBannerLeftApplication(BannerView bannerView);
    }
}
