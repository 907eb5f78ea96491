// Stand-in for UMP's internal pair of form-load listeners: success and failure.
package consentimpl;

import consentapi.DialogLoadListener;
import consentapi.FormResultListener;

public final class FormLoadListeners {
    final DialogLoadListener success;
    final FormResultListener failure;

    public FormLoadListeners(DialogLoadListener success, FormResultListener failure) {
        this.success = success;
        this.failure = failure;
    }
}
