// Stand-in for Unity Ads UnityBannerSize: a banner's size in dp.
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int height;

    public UnityBannerSize(int width, int height) { this.height = height; }
}
