/*
 * Opens an image viewer dialog on the current photo's path when showAd runs this callback, giving
 * the viewer builder ActivityConsumer with code 7.
 */
package app.photo

import android.util.Log
import com.stfalcon.imageviewer.viewer.builder.BuilderData
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import ads.PermissionGrantedCallback

class PhotoViewerLauncher(private val activity: PhotoViewActivity) : PermissionGrantedCallback {
    override fun onGranted() {
        // A null photo still gives a list holding one null entry, not an empty list.
        val images = listOf(activity.photo?.path)
        val builder = BuilderData(
            images, ActivityConsumer(
                activity, 7
            )
        )
        val viewer = ImageViewerDialog(activity, builder)
        // The viewer opens only when builder.images has entries; otherwise the call just logs a warning
        // tagged with library_name.
        if (builder.images.isNotEmpty()) {
            viewer.animateOpen = true
            viewer.dialog.show()
        } else {
            Log.w(
                activity.getString(R.string.library_name),
                "Images list cannot be empty! Viewer ignored."
            )
        }
    }
}
