package app.gallery

import android.util.Log
import ads.PermissionGrantedCallback
import com.bumptech.glide.Glide
import com.stfalcon.imageviewer.viewer.builder.BuilderData
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import id.quadanix.btsjungkookwallpaper.R

class ShowImageViewerAction(
    val fragment: PhotoViewFragment
) : PermissionGrantedCallback {
    override fun onGranted() {
        val context = fragment.requireContext()
        // This list holds the photo's path, and is empty when the fragment has no photo.
        val paths = listOfNotNull(fragment.photo?.path)

        // Glide.with(fragment) ties each load to the fragment's lifecycle.
        val imageSource = BuilderData(paths) { imageView, image ->
            Glide.with(fragment).load(image).into(imageView)
        }
        val viewer = ImageViewerDialog(
            context, imageSource
        )

        // The viewer dialog is only shown when there is an image to display.
        if (imageSource.images.isNotEmpty()) {
            viewer.animateOpen = true
            viewer.dialog.show()
        } else Log.w(
            context.getString(R.string.library_name),
            "Images list cannot be empty! Viewer ignored."
        )
    }
}
