/*
 * Each engine runs a GLSurfaceView that reports the engine's surface as its own, so its GL thread
 * draws on the wallpaper. Frames are drawn on demand. While the wallpaper is visible, a scheduled
 * frameUpdater and accelerometer events drive the renderer, and home-screen offsets feed its queue
 * when parallax is on. Hiding cancels the animation and the sensor; onDestroy also shuts the
 * scheduler down and stops the GL thread.
 */
package id.quadanix.btsjungkookwallpaper.parallax;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.concurrent.TimeUnit;

/**
 * The parallax live wallpaper: each engine draws with a {@link ParallaxRenderer} on a GL surface
 * laid on the wallpaper's own surface, tilted by the accelerometer and panned by the home pages.
 */
public class LiveWallpaperService extends WallpaperService {

    // Gives tiltScale 0.06 (see ParallaxRenderer.setSensitivity).
    private static final int SENSITIVITY = 10;
    /**
     * A 16 ms period gives 62.5 frame-updater runs per second.
     */
    private static final long FRAME_MILLIS = 16;

    @Override
    public Engine onCreateEngine() {
        return new ParallaxEngine();
    }

    public class ParallaxEngine extends Engine implements ParallaxRenderer.RenderCallback, SensorEventListener {
        private EngineSurfaceView surfaceView;
        private ParallaxRenderer renderer;
        private SensorManager sensorManager;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            surfaceView = new EngineSurfaceView(LiveWallpaperService.this);
            // Must come before setRenderer, which starts the GL thread; the renderer gets an
            // OpenGL ES 2.0 context.
            surfaceView.setEGLContextClientVersion(2);
            renderer = new ParallaxRenderer(LiveWallpaperService.this, this);
            surfaceView.setRenderer(renderer);
            // Set after setRenderer, as GLSurfaceView requires; nothing draws until requestRender
            // is called.
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            renderer.setSensitivity(SENSITIVITY);
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                // Reload the image, so a newly saved custom_wallpaper is shown.
                surfaceView.queueEvent(() -> {
                    // This block runs on the GL thread, not the engine's thread.
                    renderer.usingDefault = false;
                    renderer.textureDirty = true;
                });
                // The task starts at once and repeats every FRAME_MILLIS until cancelled.
                renderer.animationTask = renderer.scheduler.scheduleAtFixedRate(renderer.frameUpdater, 0, FRAME_MILLIS, TimeUnit.MILLISECONDS);
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // Without an accelerometer there is no tilt, but panning and animation still work.
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
                }
                // Draws a frame at once instead of waiting for the next update.
                requestRender();
            } else {
                renderer.cancelAnimation();
                sensorManager.unregisterListener(this);
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // xOffset runs from 0 on the first home page to 1 on the last, so with three pages the
            // middle one reports 0.5.
            renderer.centerX = xOffset;
            if (renderer.parallaxEnabled) {
                renderer.offsetQueue.offer(xOffset);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The share of gravity along the screen's x axis (left/right) and z axis (toward the
            // viewer) gives the two tilt angles.
            renderer.setTiltAngles(tilt(event.values[0]), tilt(event.values[2]));
        }

        private float tilt(float gravity) {
            // Clamping keeps asin defined when a reading exceeds g; for example 4.9 over 9.81
            // gives about 0.52 radians, 30 degrees.
            return (float) Math.asin(Math.max(-1f, Math.min(1f, gravity / SensorManager.GRAVITY_EARTH)));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onDestroy() {
            renderer.cancelAnimation();
            renderer.scheduler.shutdownNow();
            sensorManager.unregisterListener(this);
            surfaceView.destroy();
            super.onDestroy();
        }

        public void requestRender() {
            surfaceView.requestRender();
        }

        // A GL view that draws on this engine's surface instead of a window's.
        private class EngineSurfaceView extends GLSurfaceView {
            EngineSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                // GLSurfaceView takes its drawing surface from getHolder, so returning the
                // engine's holder sends GL output to the wallpaper.
                return getSurfaceHolder();
            }

            void destroy() {
                // Stops the GL thread, as detaching from a window would.
                onDetachedFromWindow();
            }
        }
    }
}
