// Stand-in for StartApp Banner: a plain placeholder view that reports its ad received at once.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {
    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        listener.onReceiveAd(this);
    }
}
