/*
 * Checks UpdateDataService end to end against the test server and the local store. The first test
 * seeds board 1 of two albums through the repository, clears the recorded requests, starts the
 * service and polls until it stops itself. It then compares the requested board paths and the
 * stored rows. The second test calls ConsentAndUpdateHandler and PhotoQueryTask directly with a
 * board name that has no number.
 */
package misctest

import app.gallery.loader.PhotoViewModel
import app.wallpaper.consent.ConsentAndUpdateHandler
import app.wallpaper.consent.PhotoQueryTask
import config.AppState
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.domain.repository.PhotoRepository
import id.quadanix.btsjungkookwallpaper.service.UpdateDataService
import io.reactivex.schedulers.Schedulers
import testsupport.AppTestBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The service reads each album's stored boards and fetches the next board when the newest is full.
@RunWith(RobolectricTestRunner::class)
class UpdateDataServiceTest : AppTestBase() {
    @After
    fun resetState() {
        // Both tests read AppState globals, so they are reset after each test.
        AppState.username = ""
        AppState.photoNames = emptyList()
    }

    @Test
    fun fullBoardFetchesTheNextOnePartialBoardFetchesItselfAgain() {
        // As the request list below shows, a name is lowercased and hyphenated into a board path,
        // so "Album A" with board 2 is requested as album-a2.
        AppState.photoNames = listOf("Album A", "Album B")
        val repository = GlobalContext.get().get<PhotoRepository>()
        // Stored before: board a1 is full (50 pins), board b1 is not (30).
        repository.getPhoto("sample", "album a1").subscribeOn(Schedulers.io()).blockingFirst()
        repository.getPhoto("sample", "album b1").subscribeOn(Schedulers.io()).blockingFirst()
        // Cleared so the later comparison holds only the service's own requests.
        server.requests.clear()

        // The intent is handled on the service's worker thread, which stops the service when done.
        val controller = Robolectric.buildService(UpdateDataService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        assertEquals(service.getString(R.string.update_notification_channel_id),
            shadowOf(service).lastForegroundNotification.channelId)
        // Polls in real time for at most 10 s, in 10 ms steps; check throws with its message if
        // the service has not stopped by then.
        val end = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isStoppedBySelf) {
            check(System.currentTimeMillis() < end) { "update not finished" }
            Thread.sleep(10)
        }
        controller.destroy()

        assertEquals(listOf("GET /v3/pidgets/boards/sample/album-a2/pins/", "GET /v3/pidgets/boards/sample/album-b1/pins/"),
            server.requests)
        val albumA = repository.getPhotoFromLocalSingle("album a").subscribeOn(Schedulers.io()).blockingGet()
        // 75 rows: the 50 of a1 plus the 25 fetched from a2, and only a2's rows are flagged
        // isFromNotif.
        assertEquals(75, albumA.size)
        assertTrue(albumA.all { it.isFromNotif == (it.album == "album-a2") })
        val albumB = repository.getPhotoFromLocalSingle("album b").subscribeOn(Schedulers.io()).blockingGet()
        // Fetching board b1 again still yields 30 rows, not 60, and all of them are now flagged.
        assertEquals(30, albumB.size)
        assertTrue(albumB.all { it.isFromNotif })
    }

    @Test
    fun albumNameWithoutDigitsCountsAsBoardOne() {
        // One photo sits on board album-c, with no digits, and the other on album-c1; both
        // handlers read the pair as board 1 and so fetch it again.
        val photos = listOf(Photo("c", "p", "t", "album-c", "", false), Photo("c1", "p", "t", "album-c1", "", false))
        val service = Robolectric.buildService(UpdateDataService::class.java).create().get()
        // The service's rule, then the splash's (is_update): each fetches board 1 again.
        ConsentAndUpdateHandler(service, "album c").accept(photos)
        PhotoQueryTask(GlobalContext.get().get<PhotoViewModel>(), "album c").accept(photos)
        // Two identical requests, one issued by each handler.
        await { server.requests.size == 2 }
        assertEquals(List(2) { "GET /v3/pidgets/boards/sample/album-c1/pins/" }, server.requests)
    }
}
