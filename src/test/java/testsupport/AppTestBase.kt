/*
 * Shared Robolectric base for the app tests. Before each test it starts a LocalServer, routes
 * Koin's OkHttpClient through the server's interceptor, and sets the static AppState, AppConstants
 * and AdHelper values to one fixed starting point. After each test it stops Koin and the server.
 * await lets a test pump the main looper until a background result shows up.
 */
package testsupport

import ads.AdHelper
import android.os.Looper
import callback.AdCallbacks
import ads.AppConstants
import config.AppState
import localserver.LocalServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The local server stands for both hosts (Koin's HTTP client goes to it); the ad and state holders start each test afresh. */
abstract class AppTestBase {
    lateinit var server: LocalServer

    @Before
    fun startServer() {
        server = LocalServer.start()
        // override = true lets this single replace an OkHttpClient definition that was loaded
        // earlier.
        loadKoinModules(module(override = true) {
            single { OkHttpClient.Builder().addInterceptor(server.interceptor()).build() }
        })
        AppState.username = "sample"
        AppState.isSectionMode = false
        AppState.initJumlahPhoto = 1
        AppState.photoNames = listOf("album a")
        AppState.adsSources = emptyList()
        AppConstants.adNetworks = listOf("ADMOB")
        AppConstants.AD_INTERVAL = 3
        AdHelper.adManager = null
        AdHelper.listener = null
        ads.AdManager.callbacks = AdCallbacks(null)
        // The snackbar queue is static: one left from an earlier test's screen would hold back this test's snackbars.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        stopKoin()
        server.stop()
    }

    /**
     * Each pass idles the main looper for 20 ms of Robolectric time before checking, so even a
     * condition that is already true costs one pass. The 10-second limit is wall-clock time; when
     * it runs out, check throws with "timed out waiting for" and the given name. The real 10 ms
     * sleep gives the server's handler threads time to answer.
     */
    fun await(what: String = "the condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }
}
