// Stand-in for UMP's internal pair of form-load listeners: success and failure.
package consentimpl;

import consentapi.DialogLoadListener;
import consentapi.FormResultListener;

public final class FormLoadListeners {
    final DialogLoadListener onLoaded;
    final FormResultListener onFailed;

    public FormLoadListeners(DialogLoadListener onLoaded, FormResultListener onFailed) {
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }
}
