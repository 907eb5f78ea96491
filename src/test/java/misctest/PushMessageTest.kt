/*
 * Feeds data-only messages to MyFirebaseMessagingService.onMessageReceived and checks three
 * effects: the AppState globals it writes, the single notification it posts on the app channel,
 * and where that notification's content intent leads. An update message opens SplashActivity
 * flagged is_update, and a moreapp link opens that link. Below API 31 an update message starts
 * UpdateDataService at once instead. Teardown stops Koin and resets the AppState fields the
 * messages touch, so tests do not leak into each other.
 */
package misctest

import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import config.AppState
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.presentation.main.SplashActivity
import id.quadanix.btsjungkookwallpaper.service.MyFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import android.os.Build
import id.quadanix.btsjungkookwallpaper.service.UpdateDataService

// API 35 is the only android-all here; the below-31 branch runs with SDK_INT set to 30.
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @After
    fun tearDown() {
        stopKoin()
        // AppState is process-wide, so its fields are put back to their defaults after each test.
        AppState.username = ""
        AppState.isSectionMode = false
    }

    private fun receive(vararg data: kotlin.Pair<String, String>): Intent {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(mapOf(*data)))
        // single fails the test unless exactly one notification was posted.
        val notification = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(service.getString(R.string.app_notification_channel_id), notification.channelId)
        // savedIntent is the Intent wrapped by the notification's PendingIntent.
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun updateMessageSetsTheStateAndItsNotificationOpensTheSplashToUpdate() {
        // Starting from false makes the true read below a result of the message.
        AppState.isSectionMode = false
        val intent = receive("update" to "yes", "username" to "someone", "is_section_mode" to "yes",
            "title" to "New photos", "body" to "Tap to see them", "moreapp" to "")
        assertEquals("someone", AppState.username)
        assertTrue(AppState.isSectionMode)
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("is_update", false))
        // On API 35 the update work is left to the splash screen, so no service has been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }

    @Test
    fun moreappMessageOpensTheLinkAndKeepsTheUsername() {
        AppState.username = "earlier"
        AppState.isSectionMode = true
        val intent = receive("title" to "More apps", "body" to "Try this", "moreapp" to "https://example.com/app")
        assertEquals("earlier", AppState.username)
        // A message without is_section_mode leaves the flag false even though it was true before,
        // while username is kept when its key is absent.
        assertFalse(AppState.isSectionMode)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/app", intent.dataString)
    }

    @Test
    fun belowApi31AnUpdateMessageStartsTheUpdateServiceAtOnce() {
        // SDK_INT is a static final field, so it is overwritten by reflection and restored to 35
        // in finally, letting later tests run at the runner's level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        try {
            val intent = receive("update" to "yes", "username" to "someone", "moreapp" to "")
            assertFalse(intent.hasExtra("is_update"))
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            assertEquals(UpdateDataService::class.java.name, started.component?.className)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }
}
