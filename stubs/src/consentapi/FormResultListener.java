// Stand-in for UMP OnConsentFormLoadFailureListener.
package consentapi;

import consenterror.ConsentError;

public interface FormResultListener {
    void onFailed(ConsentError error);
}
