// Stand-in for Unity Ads IUnityAdsInitializationListener: the result of initialising Unity Ads.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
