// Stand-in for UMP's internal WebView provider.
package f5;

import android.content.Context;
import android.webkit.WebView;

public final class u_2 implements m0_2 {
    private final Context context;

    public u_2(Context context) { this.context = context; }

    @Override
    public WebView zzb() { return new WebView(context); }
}
