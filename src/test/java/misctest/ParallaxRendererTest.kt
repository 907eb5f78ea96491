/*
 * Exercises ParallaxRenderer without GL: a LiveWallpaperService subclass supplies an engine whose
 * requestRender only bumps a counter, so render requests can be counted. Bounds are checked by
 * setting the screen and image aspects and calling recalculateBounds. Motion is checked by running
 * frameUpdater by hand, one call per frame, after queuing offsets and tilt angles. Each test
 * builds its own renderer.
 */
package misctest

import id.quadanix.btsjungkookwallpaper.parallax.LiveWallpaperService
import id.quadanix.btsjungkookwallpaper.parallax.ParallaxRenderer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The renderer's own logic; GL drawing cannot run here, so the engine only counts render requests.
@RunWith(RobolectricTestRunner::class)
class ParallaxRendererTest {

    /**
     * CountingEngine is inner so its override can increment the enclosing service's renders, while
     * the renderer only ever sees an engine.
     */
    class CountingService : LiveWallpaperService() {
        var renders = 0

        inner class CountingEngine : ParallaxEngine() {
            override fun requestRender() {
                renders++
            }
        }
    }

    private val service = CountingService()
    private val renderer = ParallaxRenderer(RuntimeEnvironment.getApplication(), service.CountingEngine())

    @After
    fun tearDown() {
        // Shutting the scheduler keeps its tasks from running past the test, and stopKoin clears
        // the global Koin context before the next test starts one.
        renderer.scheduler.shutdownNow()
        stopKoin()
    }

    private fun bounds(screen: Float, image: Float): Triple<Float, Float, Float> {
        renderer.aspectRatio = screen
        renderer.imageAspect = image
        renderer.recalculateBounds()
        return Triple(renderer.zoom, renderer.maxOffset, renderer.cameraZ)
    }

    @Test
    fun zoomPanAndCameraFollowTheAspectRatios() {
        renderer.setSensitivity(10)
        // setSensitivity on its own asks for exactly one redraw.
        assertEquals(1, service.renders)
        // A wide image is zoomed at most 1 + 1/3 and pans by the extra width.
        val wide = bounds(0.5f, 2f)
        // Traced: screen 0.5 and image 2 give zoom capped at 4/3, maxOffset 0.5 / 3 ≈ 0.167 and
        // cameraZ -1 + 0.06 / 0.5 = -0.88.
        assertEquals(4f / 3, wide.first, 1e-5f)
        assertEquals(0.5f / 3, wide.second, 1e-5f)
        assertEquals(-1 + 0.06f / 0.5f, wide.third, 1e-5f)
        // Slightly wider than the screen: zoomed just enough to fill it.
        assertEquals(1.2f, bounds(0.5f, 0.6f).first, 1e-5f)
        // A narrow image is not zoomed and cannot pan.
        val narrow = bounds(0.5f, 0.4f)
        assertEquals(1f, narrow.first)
        assertEquals(0f, narrow.second)
        // On a landscape screen the camera distance scales by the aspect itself.
        assertEquals(-1 + 0.06f * 2, bounds(2f, 3f).third, 1e-5f)
    }

    @Test
    fun tiltEasesTowardItsTargetAndOffsetsApplyOnePerFrame() {
        renderer.setSensitivity(10)
        renderer.setTiltAngles((Math.PI / 2).toFloat(), (-Math.PI / 2).toFloat())
        renderer.offsetQueue.offer(0.2f)
        renderer.offsetQueue.offer(0.8f)

        renderer.frameUpdater.run()
        // With a tilt of pi/2 the X target settles at 0.06, and each frame closes a third of the
        // gap, so the first frame gives 0 + 0.06 / 3 = 0.02; Y mirrors it at -0.02.
        assertEquals(0.02f, renderer.currentX, 1e-5f)
        assertEquals(-0.02f, renderer.currentY, 1e-5f)
        assertEquals(0.2f, renderer.normalizedX)
        renderer.frameUpdater.run()
        // Second frame: 0.02 + (0.06 - 0.02) / 3. Each frame takes one queued offset, so
        // normalizedX moves from 0.2 to 0.8.
        assertEquals(0.02f + 0.04f / 3, renderer.currentX, 1e-5f)
        assertEquals(0.8f, renderer.normalizedX)
        // Three requests: one from setSensitivity and one for each of the two frames.
        assertEquals(3, service.renders)

        repeat(40) { renderer.frameUpdater.run() }
        // After 42 frames the gap is 0.06 · (2/3)^42, far inside the tolerance.
        assertEquals(0.06f, renderer.currentX, 1e-4f)
        // Settled with nothing queued: no more redraws.
        val settled = service.renders
        renderer.frameUpdater.run()
        assertEquals(settled, service.renders)
    }

    @Test
    fun parallaxOffSnapsToCentreAndTheQueueKeepsTheNewest() {
        // centerX is where normalizedX returns when parallax is back on and nothing is queued.
        renderer.centerX = 0.3f
        renderer.offsetQueue.offer(0.9f)
        renderer.setParallaxEnabled(false)
        renderer.frameUpdater.run()
        assertEquals(0.5f, renderer.normalizedX)
        // Disabling parallax both centres at 0.5 and drains the queued 0.9.
        assertTrue(renderer.offsetQueue.isEmpty())

        renderer.setParallaxEnabled(true)
        renderer.frameUpdater.run()
        assertEquals(0.3f, renderer.normalizedX)

        // The queue holds at most 10 offsets, dropping the oldest.
        (1..12).forEach { renderer.offsetQueue.offer(it / 100f) }
        assertEquals(10, renderer.offsetQueue.size)
        renderer.frameUpdater.run()
        // Offering 0.01 to 0.12 leaves 0.03 to 0.12 in the queue, and a frame takes the oldest one
        // left, 0.03.
        assertEquals(0.03f, renderer.normalizedX)
    }
}
