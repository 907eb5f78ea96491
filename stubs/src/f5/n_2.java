// Stand-in for UMP's internal consent page: form data (d), WebView provider (e) and view (g), listener slot (i); the page reports itself loaded once the listener is set.
package f5;

import android.app.Application;
import android.webkit.WebView;

import consentimpl.ConsentDialogImpl;
import consenterror.ConsentError;

import java.util.concurrent.atomic.AtomicBoolean;

public final class n_2 {
    public final r_2 d;
    public final u_2 e;
    public WebView g;
    public final Slot i = new Slot();
    private final AtomicBoolean reported = new AtomicBoolean();

    public n_2(f_2 app, r_2 form) {
        d = form;
        e = new u_2(app.a);
    }

    /** Reports the page once: as the loaded form (its view is g), or with the error. */
    public void report(ConsentError error) {
        m_2 listener = i.listener;
        if (listener == null || !reported.compareAndSet(false, true)) return;
        if (error != null) listener.b.onFormDismissed(error);
        else listener.a.onDialogLoaded(new ConsentDialogImpl((Application) g.getContext().getApplicationContext(), g));
    }

    public final class Slot {
        private m_2 listener;

        public void set(m_2 listener) {
            this.listener = listener;
            h0_2.a.post(() -> report(null));
        }
    }
}
