package screenstest

import testsupport.AppTestBase
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gallery.loader.PhotoViewModel
import app.state.Resource
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.domain.repository.PhotoRepository
import id.quadanix.btsjungkookwallpaper.presentation.main.FavoriteActivity
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoriteScreenTest : AppTestBase() {
    private val favourites = listOf(
        Photo("f1", "http://x/f1.jpg", "", "album-a1", "2024-01-01 10:00", false),
        Photo("f2", "http://x/f2.jpg", "", "album-b1", "2024-01-02 10:00", true)
    )

    private fun open(): Pair<FavoriteActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val viewModel = activity.getViewModel<PhotoViewModel>()
        await("favourites loaded") { viewModel.secondaryPhotoState.value is Resource.Success }
        return activity to activity.findViewById(R.id.rvPhoto)
    }

    @Test
    fun j16_storedFavouritesShown_clickOpensPhotoView_backFinishes() {
        val repository = GlobalContext.get().get<PhotoRepository>()
        favourites.forEach { repository.insertToFav(it).subscribeOn(Schedulers.io()).blockingAwait() }
        val (activity, grid) = open()
        await("both shown") { grid.adapter!!.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await("photo view started") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, started.component!!.className)
        val photo = started.getParcelableExtra<Photo>("photo")!!
        assertTrue(photo in favourites)
        assertEquals(photo.album, started.getStringExtra("album"))

        activity.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun j16_noFavouritesStored_gridEmpty() {
        assertEquals(0, open().second.adapter!!.itemCount)
    }
}
