// Stand-in for StartApp Ad: the base of the StartApp ad objects.
package com.startapp.sdk.adsbase;

public class Ad {
}
