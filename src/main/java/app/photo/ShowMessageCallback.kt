/*
 * Shows a given message as a long Snackbar over the viewPager view when showAd runs this callback.
 */
package app.photo

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import ads.PermissionGrantedCallback
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity

class ShowMessageCallback(
    private val activity: PhotoViewActivity,
    private val message: String
) : PermissionGrantedCallback {
    override fun onGranted() {
        Snackbar.make(activity.findViewById<ViewPager2>(R.id.viewPager), message, Snackbar.LENGTH_LONG)
            .show()
    }
}
