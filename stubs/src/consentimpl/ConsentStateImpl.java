// Stand-in for UMP's ConsentInformation implementation: the status is "consent_status" in its own preferences (0 unless set; 2 = required).
package consentimpl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentRequestParameters;

import consentapi.ConsentState;

public final class ConsentStateImpl implements ConsentState {
    public final Store store;

    public ConsentStateImpl(Context context) { store = new Store(context); }

    /** There is no consent server: the stored status stands and the update succeeds at once. */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, UpdateListener onUpdated, ErrorListener onError) {
        onUpdated.onConsentInfoUpdateSuccess();
    }

    @Override
    public boolean isConsentFormAvailable() { return true; }

    public static final class Store {
        public final SharedPreferences preferences;

        public Store(Context context) {
            preferences = context.getApplicationContext().getSharedPreferences("consent_stub", Context.MODE_PRIVATE);
        }
    }
}
