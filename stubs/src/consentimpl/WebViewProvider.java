// Stand-in for UMP's internal WebView provider.
package consentimpl;

import android.content.Context;
import android.webkit.WebView;

import javax.inject.Provider;

public final class WebViewProvider implements Provider<WebView> {
    private final Context context;

    public WebViewProvider(Context context) { this.context = context; }

    @Override
    public WebView get() { return new WebView(context); }
}
