// Stand-in for UMP's internal consent page WebViewClient.
package f5;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class s_2 extends WebViewClient {
    public s_2(WebView webView) {}
}
