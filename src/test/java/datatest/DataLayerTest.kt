/*
 * Robolectric tests of the app's Koin graph, config loading and photo storage, run against a local
 * HTTP server from AppTestBase. The server serves the ads config and board pages and logs each
 * request as "METHOD path". View models post Resource states, and await waits until a condition
 * holds, so tests wait on state rather than on threads. Config loading writes straight into the
 * static AppState and AppConstants holders, so tests check those fields as well as the posted
 * state.
 */
package datatest

import android.os.Looper
import app.gallery.loader.AdsViewModel
import app.gallery.loader.PhotoViewModel
import app.local.LocalPhoto
import app.state.Resource
import ads.AppConstants
import config.AppState
import id.quadanix.btsjungkookwallpaper.App
import id.quadanix.btsjungkookwallpaper.domain.repository.PhotoRepository
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import testsupport.AppTestBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternal
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class DataLayerTest : AppTestBase() {
    /**
     * Read on every use, so it reaches the context started for the current test's application.
     */
    private val koin: Koin get() = GlobalContext.get()

    /**
     * Undoes the global error handler that the null-field test installs, so later tests see Rx
     * errors normally.
     */
    @After
    fun resetRxPlugins() = RxJavaPlugins.reset()

    /**
     * Unwraps the data of a Success. Loading, Error and null all give null, so a size condition
     * just keeps waiting.
     */
    private fun <T> successData(state: Resource<T>?): T? = (state as? Resource.Success<T>)?.data

    @OptIn(KoinInternal::class)
    @Test
    fun appStartsKoinAndEveryDefinitionResolves() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // Reads the root scope through internal Koin API, hence the opt-in. At least 12
        // definitions must exist, and each must resolve to a non-null instance by its primary
        // type.
        val definitions = koin.scopeRegistry.rootScope._scopeDefinition.definitions
        assertTrue(definitions.size >= 12)
        @Suppress("UNCHECKED_CAST")
        for (definition in definitions) assertNotNull(koin.get(definition.primaryType as KClass<Any>, null, null))
    }

    @Test
    fun configWrittenToHoldersAfterFallingBackToNextUrl_errorAfterLast() {
        // The first source is not served, so loading falls back to the second. The log must show
        // both requests in order and nothing else.
        AppState.adsSources = listOf(server.url("/missing.json"), server.adsConfigUrl)
        val vm = koin.get<AdsViewModel>()
        vm.loadAds()
        await("config") { vm.adsState.value is Resource.Success }
        assertEquals(listOf("GET /missing.json", "GET /ads.json"), server.requests)
        assertEquals("sample", AppState.username)
        assertEquals(listOf("album a", "album b"), AppState.photoNames)
        assertEquals(2, AppState.initJumlahPhoto)
        assertEquals(listOf("ADMOB"), AppConstants.adNetworks)
        assertEquals(3, AppConstants.AD_INTERVAL)
        assertEquals("test-interstitial", AppConstants.admobInterstitialId)
        assertEquals("test-startapp", AppConstants.startAppId)
        assertEquals("test-unity", AppConstants.unityGameId)
        assertEquals("test-unity-banner", AppConstants.unityBannerPlacementId)
        assertEquals("test-unity-interstitial", AppConstants.unityInterstitialId)

        // With every source failing, a fresh view model tries both and posts Error. adsIndex ends
        // at 1, the last source tried, and the log grows by two to 4.
        server.adsConfigFails = true
        val failing = koin.get<AdsViewModel>()
        failing.loadAds()
        await("error") { failing.adsState.value is Resource.Error }
        assertEquals(1, failing.adsIndex)
        assertEquals(4, server.requests.size)
    }

    @Test
    fun sectionModeConfig_usesNewUsernameAndSectionsEndpoint_keepsZeroJumlah() {
        // Edits the served JSON as text, so it depends on these exact substrings being present.
        server.adsConfig = server.adsConfig.replace("\"sectionMode\": false", "\"sectionMode\": true")
            .replace("\"initJumlahPhoto\": 2", "\"initJumlahPhoto\": 0")
        // Preset to 5 to show that a config value of 0 leaves the holder unchanged.
        AppState.initJumlahPhoto = 5
        AppState.adsSources = listOf(server.adsConfigUrl)
        val vm = koin.get<AdsViewModel>()
        vm.loadAds()
        await("config") { vm.adsState.value is Resource.Success }
        assertTrue(AppState.isSectionMode)
        assertEquals("sample-sections", AppState.username)
        assertEquals(5, AppState.initJumlahPhoto)

        // The album name's space becomes a hyphen in the sections path, and the username is the
        // section-mode one.
        val photos = koin.get<PhotoRepository>().getPhoto(AppState.username, "album b1")
            .subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(30, photos.size)
        assertTrue(server.requests.contains("GET /v3/pidgets/sections/sample-sections/album-b1/pins/"))
    }

    @Test
    fun nullConfigField_stopsPartwayAndPostsNothing() {
        val errors = mutableListOf<Throwable>()
        // Collects errors that reach RxJava's global handler, which is where the failure inside
        // the config handler ends up.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        // listAds is nulled and username changed, so both a write before the failure and one after
        // it can be checked.
        server.adsConfig = server.adsConfig.replace("\"listAds\": [\"ADMOB\"]", "\"listAds\": null")
            .replace("\"username\": \"sample\"", "\"username\": \"other\"")
        AppState.adsSources = listOf(server.adsConfigUrl)
        // Preset to UNITY, so an unchanged value proves listAds was never written.
        AppConstants.adNetworks = listOf("UNITY")
        val vm = koin.get<AdsViewModel>()
        vm.loadAds()
        await("handler failure") { errors.isNotEmpty() }
        // Drains main-thread work so a late posted state would show before the null check.
        shadowOf(Looper.getMainLooper()).idle()
        // The NullPointerException may arrive bare or wrapped by RxJava, so both forms are
        // accepted.
        assertTrue(errors[0] is NullPointerException || errors[0].cause is NullPointerException)
        // username was written but adNetworks was not, and no state was posted: handling stops at
        // the null field.
        assertEquals("other", AppState.username)
        assertEquals(listOf("UNITY"), AppConstants.adNetworks)
        assertNull(vm.adsState.value)
    }

    @Test
    fun emptyAlbumFetchesItsBoards_storesThem_andGridRefillsOnTableChange() {
        // With 2 here, the test expects boards album-a1 and album-a2 to be fetched for the album.
        AppState.initJumlahPhoto = 2
        val vm = koin.get<PhotoViewModel>()
        vm.fetchPhotosLocal("Album A")
        // Nothing is stored for the album yet, so the first state is Loading while the boards are
        // fetched.
        assertTrue(vm.photoListState.value is Resource.Loading)
        await("75 photos") { successData(vm.photoListState.value)?.size == 75 }
        assertTrue(server.requests.contains("GET /v3/pidgets/boards/sample/album-a1/pins/"))
        assertTrue(server.requests.contains("GET /v3/pidgets/boards/sample/album-a2/pins/"))
        val shown = successData(vm.photoListState.value)!!
        // The grid starts with album-a2's photos. Path and thumbnail are the 564x and 237x image
        // URLs on the test server.
        assertEquals("album-a2", shown.first().album)
        assertEquals(server.url("/img/album-a2-1-564x.jpg"), shown.first().path)
        assertEquals(server.url("/img/album-a2-1-237x.jpg"), shown.first().thumbnail)
        assertTrue(shown.none { it.isFromNotif })

        val repo = vm.photoRepository
        // Rows are stored under the lowercase tag "album a", not under board names, and album b
        // stays empty.
        assertEquals(75, repo.getPhotoFromLocalSingle("album a").subscribeOn(Schedulers.io()).blockingGet().size)
        assertEquals(0, repo.getPhotoFromLocalSingle("album b").subscribeOn(Schedulers.io()).blockingGet().size)

        // A row inserted straight into the table with the same tag. The grid follows the table, so
        // it re-emits 76 photos with this row first.
        val extra = LocalPhoto().apply { id = "x"; path = "p"; thumbnail = "t"; album = "album-a3"; tag = "album a"; created = "2024-01-01 01:00" }
        repo.insertToLokal(listOf(extra)).subscribeOn(Schedulers.io()).blockingAwait()
        await("re-emission") { successData(vm.photoListState.value)?.size == 76 }
        assertEquals("x", successData(vm.photoListState.value)!!.first().photoId)

        // A board fetched for an update is stored marked as from the notification.
        vm.loadPhotos("album b1")
        // Board album b1 is stored under tag album b, and 30 rows means its whole page was stored.
        await("update stored") { repo.getRowCount("album b").subscribeOn(Schedulers.io()).blockingGet() == 30 }
        assertTrue(repo.getPhotoFromLocalSingle("album b").subscribeOn(Schedulers.io()).blockingGet().all { it.isFromNotif })
    }
}
