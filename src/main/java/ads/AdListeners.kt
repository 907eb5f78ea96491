/*
 * Wraps a PermissionGrantedCallback as a plain () -> Unit, so code that takes a function can run
 * the pending action; invoking it just calls onGranted.
 */
package ads

// The user's action behind a show request, run when no interstitial is shown (none loaded, a
// failed load, or the network did not display it). A shown interstitial resumes it on dismissal
// through AdCallbacks.onDismissed. The three networks' names are one class.

class AdmobListener(private val listener: PermissionGrantedCallback) : () -> Unit {
    override fun invoke() = listener.onGranted()
}

typealias UnityListener = AdmobListener

typealias StartAppListener = AdmobListener
