package app.photo

import android.util.Log
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import ads.PermissionGrantedCallback

class PhotoViewerLauncher(private val activity: PhotoViewActivity) : PermissionGrantedCallback {
    override fun onGranted() {
        // activity.photo may be null here; its path is passed on as it is.
        val images = listOf(activity.photo?.path)
        val builder = d9.a_2(
            images, ActivityConsumer(
                activity, 7
            )
        )
        val viewer = e9.a_2(activity, builder)
        // The viewer opens only when builder.f has entries; otherwise the call just logs a warning
        // tagged with library_name.
        if (builder.f.isNotEmpty()) {
            viewer.c = true
            viewer.a.show()
        } else {
            Log.w(
                activity.getString(R.string.library_name),
                "Images list cannot be empty! Viewer ignored."
            );
        }
    }
}
