// Stand-in for Unity Ads BannerView: a plain placeholder view whose load succeeds at once.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

public class BannerView extends View {
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) { super(activity); }

    public void setListener(IListener listener) { this.listener = listener; }

    public void load() {
        if (listener != null) listener.onBannerLoaded(this);
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);
        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);
        void onBannerClick(BannerView bannerView);
        void onBannerLeftApplication(BannerView bannerView);
    }
}
