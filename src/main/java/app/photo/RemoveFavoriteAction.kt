package app.photo

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity

class RemoveFavoriteAction(private val activity: PhotoViewActivity) : () -> Unit {
    override fun invoke() {
        // isFavorite follows the icon: false with the border icon here, true with the filled one in
        // AddFavoriteAction.
        activity.isFavorite = false
        activity.findViewById<AppCompatImageView>(R.id.btnFav)
            .setImageResource(R.drawable.ic_favorite_border)
        // Both lookups need btnFav and viewPager in the activity layout.
        Snackbar.make(
            activity.findViewById<ViewPager2>(R.id.viewPager),
            activity.getString(R.string.delete_favorite_message),
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
