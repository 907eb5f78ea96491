/*
 * A fun interface, so a lambda can stand for the action.
 */
package ads

/**
 * The user's action that waits behind a (maybe) ad: it runs once the ad is done or not shown.
 */
fun interface PermissionGrantedCallback {
    fun onGranted()
}
