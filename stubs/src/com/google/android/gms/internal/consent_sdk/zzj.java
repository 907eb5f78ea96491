// Stand-in for a UMP internal error builder: a() makes the ConsentError.
package com.google.android.gms.internal.consent_sdk;

import consenterror.ConsentError;

public final class zzj {
    private final int code;
    private final String message;

    public zzj(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ConsentError a() { return new ConsentError(code, message); }
}
