// Stand-in for UMP ConsentInformation, with its update success (UpdateListener) and failure (ErrorListener) listeners.
package consentapi;

import android.app.Activity;

import com.google.android.ump.ConsentRequestParameters;

import consenterror.ConsentError;

public interface ConsentState {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, UpdateListener onUpdated, ErrorListener onError);

    boolean isConsentFormAvailable();

    interface UpdateListener {
        void onConsentInfoUpdateSuccess();
    }

    interface ErrorListener {
        void onFailed(ConsentError error);
    }
}
