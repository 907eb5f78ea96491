// Stand-in for UMP's internal component (a(context)) and its form loader (c()): the dependencies (a) and the available form (b).
package f5;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class n0_2 {
    public final m0_2 a;
    public final AtomicReference<r_2> b = new AtomicReference<>(new r_2("https://localhost/", "<html><body>Consent</body></html>"));

    private n0_2(Context context) {
        a = () -> {
            y0.p_2 dependencies = new y0.p_2();
            dependencies.a = new f_2(context);
            return dependencies;
        };
    }

    public static n0_2 a(Context context) { return new n0_2(context.getApplicationContext()); }

    public n0_2 c() { return this; }
}
