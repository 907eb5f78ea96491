// Stand-in for Unity Ads BannerErrorInfo: the message of a failed banner load.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public String errorMessage;
}
