/*
 * Closes the activity's loading dialog and asks the media scanner to index the saved file, so
 * other apps can list it. It then shows the photo_saved message with the path through
 * ShowMessageCallback. The scan's two null arguments mean no MIME type hint and no completion
 * callback, so nothing waits for it.
 */
package tasks

import android.media.MediaScannerConnection
import app.photo.ShowMessageCallback
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity

/** Runs after a photo was saved to the gallery: ends the loading dialog, indexes the file and tells the user. */
class DelayedGallerySaveTask(private val activity: PhotoViewActivity, private val path: String) : Runnable {
    override fun run() {
        activity.dismissLoading()
        MediaScannerConnection.scanFile(activity, arrayOf(path), null, null)
        ShowMessageCallback(activity, activity.getString(R.string.photo_saved, path)).onGranted()
    }
}
