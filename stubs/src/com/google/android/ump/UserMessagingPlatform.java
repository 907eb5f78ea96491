// Stand-in for UMP UserMessagingPlatform: the consent information kept in the stand-in's own preferences.
package com.google.android.ump;

import android.content.Context;

import consentapi.ConsentState;
import consentimpl.ConsentStateImpl;

public final class UserMessagingPlatform {
    /**
     * Returns this program's own ConsentState type, not the library's ConsentInformation.
     */
    public static ConsentState getConsentInformation(Context context) { return new ConsentStateImpl(context); }
}
