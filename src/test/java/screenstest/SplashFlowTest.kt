/*
 * Robolectric tests that run the launcher splash to its end against the local server. Each test
 * checks that the splash starts HomeActivity and requested the ads config. The first test then
 * builds the home screen from that intent and checks its pages and tabs. The second test only
 * needs leaveSplash's checks to pass when the config request fails.
 */
package screenstest

import testsupport.AppTestBase
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import config.AppState
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.presentation.main.HomeActivity
import id.quadanix.btsjungkookwallpaper.presentation.main.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest : AppTestBase() {

    /** Runs the splash until it finishes; only the update check's listeners start its flow. */
    private fun leaveSplash(): Intent {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        await("splash finished") { splash.isFinishing }
        // Robolectric's shadow records the intent the splash passed to startActivity; it is read
        // before destroy so the later asserts inspect what the splash itself started.
        val next = shadowOf(splash).nextStartedActivity
        controller.destroy()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // The server logs every request whether or not it answered it, so this holds even when the
        // config endpoint returns 500.
        assertTrue(server.requests.contains("GET /ads.json"))
        return next
    }

    @Test
    fun updateCheckFails_configServed_homeOpensWithOnePagePerAlbum() {
        AppState.adsSources = listOf(server.adsConfigUrl)
        val intent = leaveSplash()
        // The base sets only "album a", so two names show the list was replaced while the splash
        // ran.
        assertEquals(listOf("album a", "album b"), AppState.photoNames)
        // The home screen is given the splash's intent, so any extras it carries reach
        // HomeActivity.
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        assertEquals(2, home.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        assertEquals(2, home.findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }

    @Test
    fun configUnreachable_homeStillOpens() {
        // With this flag the server answers /ads.json with 500.
        server.adsConfigFails = true
        AppState.adsSources = listOf(server.adsConfigUrl)
        leaveSplash()
    }
}
