/*
 * Checks FavoriteActivity against stored rows: six photos over boards album-a1 and album-a2, with
 * one favourite from each board. The list must show the two favourites. Tapping one starts
 * PhotoViewActivity with that photo, and that screen, built from the started intent, pages through
 * only the photo's board, starting at the tapped photo. The back button finishes the list.
 */
package screenstest

import testsupport.AppTestBase
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.local.LocalPhoto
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
    /** Two boards of album a, stored; one photo of each is a favourite. */
    private val boards = listOf("album-a1", "album-a2").map { board ->
        (1..3).map { Photo("$board-$it", "http://x/$board-$it.jpg", "", board, "2024-01-01 10:00", false) }
    }
    /**
     * Ids join board and index, so the favourites are album-a1-2 and album-a2-3.
     */
    private val favourites = listOf(boards[0][1], boards[1][2])

    private fun open(): Pair<FavoriteActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        // getViewModel returns the view model bound to this activity, whose favourite state is
        // then polled.
        val viewModel = activity.getViewModel<PhotoViewModel>()
        // Resource.Success means the favourite query has delivered its result.
        await("favourites loaded") { viewModel.favoritePhotoState.value is Resource.Success }
        return activity to activity.findViewById(R.id.rvPhoto)
    }

    @Test
    fun storedFavouritesShown_clickOpensTheTappedPhotoAmongItsBoard_backFinishes() {
        val repository = GlobalContext.get().get<PhotoRepository>()
        val rows = boards.flatten().map { p ->
            LocalPhoto().apply { id = p.photoId; path = p.path; thumbnail = p.thumbnail; album = p.album; tag = "album a"; created = p.created }
        }
        repository.insertToLokal(rows).subscribeOn(Schedulers.io()).blockingAwait()
        favourites.forEach { repository.insertToFav(it).subscribeOn(Schedulers.io()).blockingAwait() }
        val (activity, grid) = open()
        // The holder check waits until position 1 is laid out, so that it can be clicked.
        await("both shown") { grid.adapter!!.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await("photo view started") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, started.component!!.className)
        val photo = started.getParcelableExtra<Photo>("photo")!!
        // Which favourite sits at position 1 is not fixed here, only that it is one of the two.
        assertTrue(photo in favourites)
        // Built from the started intent, as the system would launch it.
        val photoView = Robolectric.buildActivity(PhotoViewActivity::class.java, started).setup().get()
        await("board's photos in the pager") { photoView.photos.isNotEmpty() }
        val board = boards.single { photo in it }
        assertEquals(board, photoView.photos)
        // The pager starts at the tapped photo's place in its board: index 1 for album-a1-2, or 2
        // for album-a2-3.
        assertEquals(board.indexOf(photo), photoView.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        // btnBack finishes the activity.
        activity.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
