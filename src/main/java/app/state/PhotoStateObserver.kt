/*
 * Reads the activity's adapter on each change, so the adapter must exist before the first state
 * arrives.
 */
package app.state

import androidx.lifecycle.Observer
import app.photo.PhotoClickHandler
import app.photo.ui.PhotoItem
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.presentation.main.FavoriteActivity

/**
 * Fills the favourites grid with the stored favourites each time they load; other states keep it.
 */
class PhotoStateObserver(private val activity: FavoriteActivity) : Observer<Resource<List<Photo>>> {
    override fun onChanged(state: Resource<List<Photo>>?) {
        if (state is Resource.Success) {
            // Clearing first keeps a repeated list from duplicating rows.
            activity.adapter.clear()
            for (photo in state.data) {
                // Each item gets its own click handler bound to the activity.
                activity.adapter.add(PhotoItem(photo, PhotoClickHandler(activity)))
            }
        }
    }
}
