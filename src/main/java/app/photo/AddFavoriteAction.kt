package app.photo

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity

class AddFavoriteAction(private val activity: PhotoViewActivity) : () -> Unit {
    override fun invoke() {
        // isFavorite follows the icon: true with the filled icon here, false with the border one in
        // RemoveFavoriteAction.
        activity.isFavorite = true
        activity.findViewById<AppCompatImageView>(R.id.btnFav)
            .setImageResource(R.drawable.ic_favorite)
        // Both lookups need btnFav and viewPager in the activity layout.
        Snackbar.make(
            activity.findViewById<ViewPager2>(R.id.viewPager),
            activity.getString(R.string.save_favorite_message),
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
