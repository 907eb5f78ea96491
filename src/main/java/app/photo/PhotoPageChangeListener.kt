/*
 * On each page change, points the activity at the newly shown photo and checks its favourite state
 * again, with isFavorite reset first.
 */
package app.photo

import androidx.viewpager2.widget.ViewPager2
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity

class PhotoPageChangeListener(private val activity: PhotoViewActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.isFavorite = false
        activity.photo = activity.photos[position]
        activity.photo?.photoId?.let { activity.toggleFavorite(it) }
    }
}
