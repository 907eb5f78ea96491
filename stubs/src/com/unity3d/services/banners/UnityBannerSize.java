// Stand-in for Unity Ads UnityBannerSize: a banner's size (the placeholder banner keeps its layout size).
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {}
}
