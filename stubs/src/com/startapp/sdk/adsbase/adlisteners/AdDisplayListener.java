// Stand-in for StartApp AdDisplayListener: the events of a shown StartApp ad.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdDisplayListener {
    void adHidden(Ad ad);
    void adNotDisplayed(Ad ad);
    void adDisplayed(Ad ad);
    void adClicked(Ad ad);
}
