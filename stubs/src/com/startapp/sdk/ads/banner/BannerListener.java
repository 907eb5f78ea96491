// Stand-in for StartApp BannerListener: the events of a StartApp banner.
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);
    void onFailedToReceiveAd(View view);
    void onImpression(View view);
    void onClick(View view);
}
