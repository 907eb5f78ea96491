// Stand-in for UMP's internal consent page WebViewClient.
package consentimpl;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FormWebViewClient extends WebViewClient {
    public FormWebViewClient(WebView webView) {}
}
