// Stand-in for UMP's internal main-thread handler (a).
package f5;

import android.os.Handler;
import android.os.Looper;

public final class h0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
