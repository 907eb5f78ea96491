// Stand-in for a UMP internal error builder: a() makes the ConsentError.
package com.google.android.gms.internal.consent_sdk;

import consenterror.ConsentError;

public final class zzj {
    public zzj(int code, String message) {}

    public ConsentError a() { return new ConsentError(); }
}
