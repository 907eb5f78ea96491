/*
 * Turns the path into a content URI through the app's FileProvider. Its authority, the package
 * name plus ".fileprovider", must match the declared provider, and the file must lie in a
 * directory that provider exposes, or getUriForFile throws IllegalArgumentException. The read-URI
 * grant lets the chosen app open the image. The chooser then lists apps that accept an image send.
 */
package tasks

import android.content.Intent
import androidx.core.content.FileProvider
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import java.io.File

/** Runs after the photo was copied for sharing: ends the loading dialog and opens the share chooser. */
class DelayedShareTask(private val activity: PhotoViewActivity, private val path: String) : Runnable {
    override fun run() {
        activity.dismissLoading()
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(path))
        val share = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_photo)))
    }
}
