// Stand-in for Firebase Crashlytics FirebaseCrashlytics (getInstance, log): logs to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    /**
     * Goes to logcat here; the real log keeps the message for the next crash report.
     */
    public void log(String message) { Log.i("Crashlytics", message); }
}
