// Stand-in for UMP ConsentForm, with its dismissed listener (Callback).
package consentapi;

import consenterror.ConsentError;

public interface ConsentDialog {
    interface Callback {
        void onFormDismissed(ConsentError error);
    }
}
