// Stand-in for UMP's internal application holder: the context (a) the form page is built with.
package f5;

import android.content.Context;

public final class f_2 {
    public final Context a;

    public f_2(Context a) { this.a = a; }
}
