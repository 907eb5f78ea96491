// The README's start command: runs the app under Robolectric from its launcher activity to the home
// screen, with the local stand-in server answering the ads-config URL and the photo board API.
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import config.AppState
import id.quadanix.btsjungkookwallpaper.R
import localserver.LocalServer
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartExample {
    private fun runUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun start() {
        val server = LocalServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            loadKoinModules(module(override = true) {
                single { OkHttpClient.Builder().addInterceptor(server.interceptor()).build() }
            })
            AppState.adsSources = listOf(server.adsConfigUrl)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            val splash = Robolectric.buildActivity(launcher, launch).setup().get()
            println("Splash screen: ${splash.javaClass.simpleName}, update check and ads config from ${server.adsConfigUrl}")
            runUntil("the splash to finish") { splash.isFinishing }
            val next: Intent = shadowOf(splash).nextStartedActivity
            val home = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
            val pager = home.findViewById<ViewPager2>(R.id.viewPager)
            println("Home screen: ${home.javaClass.simpleName}, albums ${(0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text }}")
            for (page in 0 until pager.adapter!!.itemCount) {
                pager.setCurrentItem(page, false)
                runUntil("the photos of album ${page + 1}") {
                    val grid = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)
                        ?.itemView?.findViewById<RecyclerView>(R.id.rvPhoto)
                    (grid?.adapter?.itemCount ?: 0) > 0
                }
                val grid = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!
                    .itemView.findViewById<RecyclerView>(R.id.rvPhoto)
                println("  album \"${tabs.getTabAt(page)!!.text}\": ${grid.adapter!!.itemCount} items in the grid (photos and a native ad)")
            }
            println("Requests served: ${server.requests}")
        } finally {
            stopKoin()
            server.stop()
        }
    }
}
