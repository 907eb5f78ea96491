// Stand-in for UMP OnConsentFormLoadSuccessListener.
package consentapi;

public interface DialogLoadListener {
    void onDialogLoaded(ConsentDialog consentDialog);
}
