/*
 * Drives PhotoViewActivity over three stored photos of album a through its buttons: the pager and
 * favourite heart, saving to Pictures, setting the home, lock or both wallpapers after a crop, the
 * parallax crop that opens the live wallpaper preview, sharing, and the fullscreen viewer. Before
 * each test every photo is a byte copy of one bundled asset, stored as a LocalPhoto row, so
 * outputs can be compared byte for byte with photos[1], the photo the screen opens on. Crops go
 * through a real UCropActivity built from the activity's request, and its result is handed back by
 * hand. Hooks let a test delete files before the crop runs or before its result arrives.
 */
package phototest

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.config.ConfigRepositoryImpl
import app.local.LocalPhoto
import app.scheduler.SchedulerProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.yalantis.ucrop.UCropActivity
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.domain.repository.PhotoRepository
import id.quadanix.btsjungkookwallpaper.parallax.LiveWallpaperService
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppTestBase
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The photo screen opened on the second of three stored photos of "album a", each a local image file. */
@RunWith(RobolectricTestRunner::class)
class PhotoScreenTest : AppTestBase() {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var repo: PhotoRepository
    private lateinit var photos: List<Photo>

    @Before
    fun storePhotos() {
        repo = GlobalContext.get().get()
        // Every file is a copy of the same asset, so every file's bytes equal those of photos[1].
        photos = (1..3).map { i ->
            val file = File(app.cacheDir, "p$i.jpg")
            app.assets.open("wallpaper_default.jpg").use { input -> file.outputStream().use { input.copyTo(it) } }
            // path and thumbnail are both the local file path.
            Photo("id$i", file.path, file.path, "album-a1", "2024-01-01 10:00", false)
        }
        // Rows carry the tag "album a", the same value the screen is given as its album extra.
        val rows = photos.map { p ->
            LocalPhoto().apply { id = p.photoId; path = p.path; thumbnail = p.thumbnail; album = p.album; tag = "album a"; created = p.created }
        }
        // Blocking here finishes the insert before any test opens the screen.
        repo.insertToLokal(rows).subscribeOn(Schedulers.io()).blockingAwait()
    }

    /** started sees the screen as it opens, before the waits move the clock. */
    private fun open(started: (PhotoViewActivity) -> Unit = {}): PhotoViewActivity {
        val intent = Intent(app, PhotoViewActivity::class.java).putExtra("photo", photos[1]).putExtra("album", "album a")
        // setup takes the activity through create, start and resume until it is visible.
        val activity = Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
        started(activity)
        // The screen loads the three rows itself, so waiting here lets each test start from the
        // full list.
        await { activity.photos.size == 3 }
        return activity
    }

    /**
     * Depth-first list of root and all its descendants, with root first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * Only the activity's own window is searched, so text inside separate dialog windows is not
     * found.
     */
    private fun shown(activity: PhotoViewActivity, text: String) =
        views(activity.window.decorView).any { it is TextView && it.text.toString() == text }

    /**
     * The resource id Robolectric recorded for the heart's current drawable.
     */
    private fun heart(activity: PhotoViewActivity) =
        shadowOf(activity.findViewById<ImageView>(R.id.btnFav).drawable).createdFromResId

    /**
     * Empty when the photo is not a favourite.
     */
    private fun favourites(id: String) = repo.findFavById(id).subscribeOn(Schedulers.io()).blockingGet().map { it.photoId }

    /** Runs the crop stand-in on the activity's crop request and hands its result back. */
    private fun crop(activity: PhotoViewActivity, before: () -> Unit = {}, beforeResult: () -> Unit = {}) {
        // nextStartedActivityForResult consumes the request, so a later crop call waits for a
        // fresh one.
        await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        before()
        // Only create runs on the crop activity, and its result code and intent are read from its
        // shadow.
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, request).create().get())
        beforeResult()
        // The result is delivered the way the system returns one to the activity.
        shadowOf(activity).receiveResult(request, cropper.resultCode, cropper.resultIntent)
    }

    @Test
    fun pagerAtTappedPhoto_pageChangeUpdatesPhotoAndHeart_offlineSnackbar() {
        // Only photos[2] is a favourite, so the heart starts empty on photos[1] and fills after
        // paging to photos[2].
        repo.insertToFav(photos[2]).subscribeOn(Schedulers.io()).blockingAwait()
        // The favourite lookups of onCreate and of each page change then end in the order issued.
        loadKoinModules(module(override = true) {
            // Delegation keeps ConfigRepositoryImpl's other schedulers, and only io is replaced,
            // by the one-thread single scheduler; override replaces the existing binding.
            single<SchedulerProvider> { object : SchedulerProvider by ConfigRepositoryImpl() { override fun io() = Schedulers.single() } }
        })
        // With no active network the screen opens offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = open { await("the offline snackbar") { shown(it, it.getString(R.string.no_internet)) } }
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(photos, activity.photos)
        // The pager opens on index 1, the tapped photo.
        assertEquals(1, pager.currentItem)
        assertEquals(R.drawable.ic_favorite_border, heart(activity))

        // Passing false skips smooth scrolling, so the page changes at once.
        pager.setCurrentItem(2, false)
        await { activity.isFavorite }
        assertEquals(photos[2], activity.photo)
        assertEquals(R.drawable.ic_favorite, heart(activity))
    }

    @Test
    fun heartAddsThenRemovesFavourite() {
        val activity = open()
        val heart = activity.findViewById<View>(R.id.btnFav)
        heart.performClick()
        await { activity.isFavorite }
        // The first click stores id2 as a favourite, fills the heart and shows the saved message.
        assertEquals(listOf("id2"), favourites("id2"))
        assertEquals(R.drawable.ic_favorite, heart(activity))
        await { shown(activity, activity.getString(R.string.save_favorite_message)) }

        heart.performClick()
        await { !activity.isFavorite }
        // A second click deletes the row and empties the heart again.
        assertEquals(emptyList<String>(), favourites("id2"))
        assertEquals(R.drawable.ic_favorite_border, heart(activity))
    }

    @Test
    fun saveAsksForStorage_grantedCopiesIntoPictures() {
        val activity = open()
        activity.findViewById<View>(R.id.btnSavePhoto).performClick()
        // The first click on save only asks for storage permission.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The grant is recorded in the shadow application, and then the result is delivered as the
        // system would deliver it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val folder = File(Environment.getExternalStorageDirectory(), "Pictures/" + activity.getString(R.string.app_name))
        // Done once exactly one file exists and the loading dialog is gone.
        await { folder.listFiles()?.size == 1 && !activity.progressLoadingDialog.isShowing }
        val saved = folder.listFiles()!![0]
        assertTrue(saved.name.startsWith(activity.getString(R.string.app_name)))
        // The saved file, whose name starts with the app name, is a byte copy of the source.
        assertArrayEquals(File(photos[1].path).readBytes(), saved.readBytes())
        assertTrue(shown(activity, activity.getString(R.string.photo_saved, saved.path)))
    }

    @Test
    fun homeLockBothSetWithTheirFlags_counterRises_thirdGoesToMissingReview() {
        val activity = open()
        // Opening the screen has already logged a failed review request, and reviewInfo stays null
        // through the test.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").any { it.msg == "request review failed" })
        activity.findViewById<View>(R.id.btnSetWallpaper).performClick()
        crop(activity)
        // The crop writes photo_temp.jpg in filesDir, and with no editing it equals the source.
        assertArrayEquals(File(photos[1].path).readBytes(), File(activity.filesDir, "photo_temp.jpg").readBytes())
        val choice = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView()
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        // The counter in preference key set_wallpaper_parallax rises by one per completed set.
        val counter = { activity.preferences.sharedPreferences.getInt("set_wallpaper_parallax", 0) }

        choice.findViewById<View>(R.id.btnSetHomeScreen).performClick()
        await { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null && !activity.progressLoadingDialog.isShowing }
        val home = wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)
        // Home sets only FLAG_SYSTEM.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertEquals(1, counter())
        await { shown(activity, activity.getString(R.string.set_wallpaper_success)) }

        choice.findViewById<View>(R.id.btnSetLockScreen).performClick()
        await { wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null && !activity.progressLoadingDialog.isShowing }
        val lock = wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)
        // Lock sets only FLAG_LOCK, and the home bitmap is still the same object as before.
        assertSame(home, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))

        choice.findViewById<View>(R.id.btnBoth).performClick()
        await { wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) !== lock && !activity.progressLoadingDialog.isShowing }
        assertNotSame(home, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // Both writes one new bitmap to both flags, so the counter reaches 3 after home, lock and
        // both.
        assertSame(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals(3, counter())
        assertNull(activity.reviewInfo)
        // With reviewInfo null the third set leaves the activity running.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun cropErrorShowsItsMessage() {
        val activity = open()
        activity.findViewById<View>(R.id.btnSetWallpaper).performClick()
        val temp = File(activity.filesDir, "photo_temp.jpg")
        // Deleting photo_temp.jpg before the crop runs makes the crop fail, and the toast names
        // the missing path.
        crop(activity, before = { temp.delete() })
        assertTrue(ShadowToast.getTextOfLatestToast().contains(temp.path))
    }

    @Test
    fun parallaxWritesCustomWallpaperAndOpensLivePreview() {
        val activity = open()
        activity.findViewById<View>(R.id.btnParallax).performClick()
        crop(activity)
        // After the parallax crop the screen starts the live wallpaper change screen.
        await { shadowOf(activity).peekNextStartedActivity()?.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER }
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, LiveWallpaperService::class.java),
            preview.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // The cropped image is copied to custom_wallpaper in filesDir, and the parallax flag is
        // cleared afterwards.
        assertArrayEquals(File(photos[1].path).readBytes(), File(activity.filesDir, "custom_wallpaper").readBytes())
        assertFalse(activity.isParallaxCrop)
    }

    @Test
    fun croppedFileGone_loadingEndsWithTheMessage() {
        val activity = open()
        activity.findViewById<View>(R.id.btnParallax).performClick()
        val cropped = File(activity.filesDir, "photo_temp.jpg")
        // The crop succeeds, but its output is gone when the result arrives; the loading dialog
        // still closes and the toast names the path.
        crop(activity, beforeResult = { cropped.delete() })
        await { !activity.progressLoadingDialog.isShowing }
        assertTrue(ShadowToast.getTextOfLatestToast().contains(cropped.path))
    }

    @Test
    fun setAfterACancelledParallaxCropShowsTheChoiceDialog() {
        val activity = open()
        activity.findViewById<View>(R.id.btnParallax).performClick()
        await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // RESULT_CANCELED with no data ends the parallax crop.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)

        activity.findViewById<View>(R.id.btnSetWallpaper).performClick()
        crop(activity)
        // A later set-wallpaper crop shows the home, lock or both dialog rather than acting as a
        // parallax crop.
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnSetHomeScreen) != null }
    }

    @Test
    fun noLiveWallpaperScreen_toastSaysSo() {
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which here happens for the live wallpaper screen.
        shadowOf(app).checkActivities(true)
        val activity = open()
        activity.findViewById<View>(R.id.btnParallax).performClick()
        crop(activity)
        await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.toast_failed_launch_wallpaper_chooser) }
    }

    @Test
    fun shareOpensChooserWithTheImage() {
        val activity = open()
        activity.findViewById<View>(R.id.btnShare).performClick()
        await { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared stream points to photo_temp.jpg, written from photos[1], and loading is over
        // by the time the chooser starts.
        assertEquals("photo_temp.jpg", image.lastPathSegment)
        assertArrayEquals(File(photos[1].path).readBytes(), File(activity.filesDir, "photo_temp.jpg").readBytes())
        assertFalse(activity.progressLoadingDialog.isShowing)
    }

    @Test
    fun fullscreenButtonAndCardOpenTheViewer() {
        val activity = open()
        activity.findViewById<View>(R.id.btnFullscreen).performClick()
        // The viewer is the newest showing dialog other than the loading one, and it holds a
        // single ImageView.
        await { ShadowDialog.getLatestDialog()?.let { it.isShowing && it !== activity.progressLoadingDialog } == true }
        val viewer = ShadowDialog.getLatestDialog()
        assertEquals(1, views(viewer.window!!.decorView).count { it is ImageView })

        // cardImage is awaited because it may not exist yet; tapping it opens a second viewer
        // dialog.
        await { activity.findViewById<View>(R.id.cardImage) != null }
        activity.findViewById<View>(R.id.cardImage).performClick()
        await { ShadowDialog.getLatestDialog() !== viewer && ShadowDialog.getLatestDialog().isShowing }
    }
}
