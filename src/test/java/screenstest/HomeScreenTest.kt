/*
 * Runs HomeActivity, which holds one PhotoListFragment per album name. The tests cover the drawer
 * buttons and exit dialog, the rate fallback to the web page, paged loading of album a's grid, the
 * order photos keep as boards and another album arrive, the new label, and how often an
 * interstitial shows as photos are opened. click performs a click, then returns and consumes the
 * activity it started, or null. grid waits for the first page of 21 items, and photoIds rebinds
 * each photo row to read which photo it holds, skipping ad rows.
 */
package screenstest

import testsupport.AppTestBase
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.gallery.PhotoListFragment
import app.photo.ui.PhotoItem
import app.ui.wallpaper.MultiClickListener
import config.AppState
import com.afollestad.materialdialogs.MaterialDialog
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.domain.repository.PhotoRepository
import id.quadanix.btsjungkookwallpaper.presentation.main.FavoriteActivity
import id.quadanix.btsjungkookwallpaper.presentation.main.HomeActivity
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : AppTestBase() {
    /**
     * Set by open, which each test calls first.
     */
    private lateinit var home: HomeActivity

    private fun open() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun click(id: Int): Intent? {
        home.findViewById<View>(id).performClick()
        await("click") { true }
        // Consuming the started intent keeps the next click from seeing it, and null means nothing
        // was started.
        return shadowOf(home).nextStartedActivity
    }

    private fun album(name: String) =
        home.supportFragmentManager.fragments.filterIsInstance<PhotoListFragment>().single { it.albumName == name }

    private fun grid(): RecyclerView {
        val fragment = album("album a")
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.rvPhoto)
        // 21 items: 20 photos and one native ad.
        await("first page") { grid.adapter!!.itemCount == 21 }
        return grid
    }

    @Test
    fun onePagePerAlbum_drawerControls_backThenConfirmFinishes() {
        open()
        assertEquals(1, home.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        click(R.id.btnMenu)
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        // computeScroll advances the drawer's opening animation on each poll.
        await("drawer open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        // The disclaimer button starts nothing and shows a MaterialDialog instead.
        assertEquals(null, click(R.id.btnDisclaimer))
        assertTrue(ShadowDialog.getLatestDialog() is MaterialDialog && ShadowDialog.getLatestDialog().isShowing)
        assertEquals(FavoriteActivity::class.java.name, click(R.id.btnFavorite)!!.component!!.className)
        val share = click(R.id.btnShareApp)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text ends with a space and the store page address for this package.
        assertTrue(text.endsWith(" http://play.google.com/store/apps/details?id=" + home.packageName))
        assertEquals(Uri.parse(home.getString(R.string.more_app_link)), click(R.id.btnMoreApps)!!.data)
        // Rate targets the market scheme for this package when that intent can be opened.
        assertEquals(Uri.parse("market://details?id=" + home.packageName), click(R.id.btnRate)!!.data)

        home.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        // Back only shows the exit dialog; btnExit then closes it and finishes the activity.
        assertTrue(exit.isShowing && !home.isFinishing)
        exit.findViewById<View>(R.id.btnExit).performClick()
        assertFalse(exit.isShowing)
        assertTrue(home.isFinishing)
    }

    @Test
    fun rateOpensWebPageWhenNoStoreAppHandlesMarket() {
        open()
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + home.packageName))
        shadowOf(home.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // The web intent is registered with a resolver, and activity checking makes the market
        // intent fail, so rate falls back to the web address.
        assertEquals(web.data, click(R.id.btnRate)!!.data)
    }

    @Test
    fun firstPageHolds20PhotosAndANativeAd_scrollingAddsTheNext() {
        open()
        val grid = grid()
        val types = (0 until 21).map { grid.adapter!!.getItemViewType(it) }
        // Order on the first page: 20 photo rows, then the ad.
        assertEquals(List(20) { R.layout.item_row_photo } + R.layout.item_native_ad, types)
        grid.scrollBy(0, 100_000)
        // Scrolling far past the end loads the next page: 21 + 21 = 42.
        await("second page") { grid.adapter!!.itemCount == 42 }
    }

    /** The photo ids that album a's grid holds, in order (each row bound as the grid binds it). */
    private fun photoIds(fragment: PhotoListFragment): List<String> {
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.rvPhoto)
        // Only photo rows are read. Each gets a fresh holder, bound as the grid binds it, and the
        // photo comes from the PhotoItem behind its click listener.
        return (0 until fragment.adapter.itemCount).filter { fragment.adapter.getItemViewType(it) == R.layout.item_row_photo }.map {
            val holder = fragment.adapter.createViewHolder(grid, R.layout.item_row_photo)
            fragment.adapter.bindViewHolder(holder, it)
            ((shadowOf(holder.itemView).onClickListener as MultiClickListener).target as PhotoItem).photo.photoId
        }
    }

    @Test
    fun eachPhotoOnceNewestBoardFirst_asBoardsAndAnotherAlbumAreStored() {
        AppState.photoNames = listOf("album a", "album b")
        open()
        val grid = grid()
        val albumA = album("album a")
        // Board a2 is stored after the grid has shown a1, and the grid then lists a2 first.
        GlobalContext.get().get<PhotoRepository>().getPhoto("sample", "album a2").subscribeOn(Schedulers.io()).blockingFirst()
        await("newest board first") { photoIds(albumA).first() == "album-a2-1" }
        // 79 items hold 75 photos: three pages of 20 photos plus one ad make 63, and the last 15
        // photos with one ad add 16.
        for (count in listOf(42, 63, 79)) {
            grid.scrollBy(0, 100_000)
            await("$count items") { grid.adapter!!.itemCount == count }
        }

        home.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        await("album b shown") { album("album b").adapter.itemCount == 21 }
        // Switching to album b leaves album a's list intact: a2's 25 photos, then a1's 50, each
        // once.
        assertEquals((1..25).map { "album-a2-$it" } + (1..50).map { "album-a1-$it" }, photoIds(albumA))
    }

    @Test
    fun newLabelOnlyOnNotificationPhotosYoungerThanADay() {
        val format = SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault())
        fun label(fromNotif: Boolean, ageHours: Long): Int {
            // created is the current time minus ageHours, written in format's pattern.
            val created = format.format(Date(System.currentTimeMillis() - ageHours * 3_600_000))
            val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_row_photo, null)
            // The click action is empty, so bind alone sets the label's visibility.
            PhotoItem(Photo("p", "", "", "album-a1", created, fromNotif)) {}.bind(GroupieViewHolder(view), 0)
            return view.findViewById<View>(R.id.labelNew).visibility
        }
        assertEquals(View.VISIBLE, label(true, 1))
        assertEquals(View.GONE, label(true, 48))
        // The label shows only for a notification photo one hour old; being 48 hours old or not
        // coming from a notification hides it.
        assertEquals(View.GONE, label(false, 1))
    }

    @Test
    fun clickOpensPhotoView_withAnInterstitialOnEveryAdIntervalthClick() {
        val shown = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Each ad shown is counted by the log message Timber receives.
                if (message.contains("onAdShowedFullScreenContent")) shown.add(message)
            }
        })
        try {
            open()
            val grid = grid()
            // An interstitial is loaded before the first click.
            ads.AdManager.loadAdMobInterstitial()
            val shownAfterClick = (1..4).map {
                grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                await("photo view started") { shadowOf(home).peekNextStartedActivity() != null }
                val started = shadowOf(home).nextStartedActivity
                assertEquals(PhotoViewActivity::class.java.name, started.component!!.className)
                assertEquals("album a", started.getStringExtra("album"))
                // Every click starts PhotoViewActivity on album-a1-1 of album a.
                assertEquals("album-a1-1", started.getParcelableExtra<Photo>("photo")!!.photoId)
                shown.size
            }
            // The counts 1, 1, 1, 2 mean an ad shows on the first click and again on the fourth.
            assertEquals(listOf(1, 1, 1, 2), shownAfterClick)
        } finally {
            // uprootAll removes every planted tree, including this one.
            Timber.uprootAll()
        }
    }
}
