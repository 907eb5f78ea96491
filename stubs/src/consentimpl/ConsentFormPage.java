// Stand-in for UMP's internal consent page: form data, WebView provider and view, listener slot; the page reports itself loaded once the listener is set.
package consentimpl;

import android.app.Application;
import android.webkit.WebView;

import consenterror.ConsentError;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentFormPage {
    public final FormData formData;
    public final WebViewProvider webViewProvider;
    public WebView webView;
    public final Slot listenerSlot = new Slot();
    private final AtomicBoolean reported = new AtomicBoolean();

    public ConsentFormPage(ApplicationHolder application, FormData formData) {
        this.formData = formData;
        webViewProvider = new WebViewProvider(application.context);
    }

    /** Reports the page once: as the loaded form (its view is webView), or with the error. */
    public void report(ConsentError error) {
        FormLoadListeners listener = listenerSlot.listener;
        if (listener == null || !reported.compareAndSet(false, true)) return;
        if (error != null) listener.failure.onFailed(error);
        else listener.success.onDialogLoaded(new ConsentDialogImpl((Application) webView.getContext().getApplicationContext(), webView));
    }

    public final class Slot {
        private FormLoadListeners listener;

        public void set(FormLoadListeners listener) {
            this.listener = listener;
            // Success is posted as soon as listeners are set, without loading formData into the
            // WebView, whereas UMP waits for the form page itself to load.
            MainThreadHandler.handler.post(() -> report(null));
        }
    }
}
