// Stand-in for Firebase Crashlytics FirebaseCrashlytics (getInstance() = a(), log(String) = b): logs to logcat.
package k7;

import android.util.Log;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() { return INSTANCE; }

    public void b(String message) { Log.i("Crashlytics", message); }
}
