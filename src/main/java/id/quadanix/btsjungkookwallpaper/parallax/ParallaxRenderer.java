/*
 * Renders one wallpaper image as an OpenGL ES 2.0 textured quad seen through a perspective camera
 * that shifts with device tilt and a horizontal page offset. onSurfaceCreated sets blending and GL
 * programs, onSurfaceChanged stores the aspect ratio and screen height, builds the frustum and
 * marks the texture dirty, and the next onDrawFrame decodes, crops and downsizes the image before
 * rebuilding the bounds and drawing. Tilt targets from setTiltAngles and offsets queued in
 * offsetQueue are folded into the camera by frameUpdater, which asks for a redraw only when
 * something moved. The callback must be a LiveWallpaperService.ParallaxEngine, because every
 * render request casts it to that type.
 */
package id.quadanix.btsjungkookwallpaper.parallax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import util.BoundedQueue;

public class ParallaxRenderer implements GLSurfaceView.Renderer {

    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public ScheduledFuture<?> animationTask;
    public Wallpaper wallpaper;
    public float depth = 1.0f;
    public float maxOffset;
    public float cameraZ;
    public RenderCallback callback;
    public final Context context;
    public boolean textureDirty;
    public boolean usingDefault;
    public float aspectRatio;
    public float imageAspect;
    public float zoom;
    /**
     * Pending horizontal offsets; frameUpdater takes at most one per run, so a burst of offsets is
     * applied one step at a time.
     */
    public Queue<Float> offsetQueue = new BoundedQueue<>(10);
    public float currentX = 0;
    public float currentY = 0;
    public float targetX = 0;
    public float targetY = 0;
    /**
     * Each easing step closes 1/smoothing of the remaining gap: with 3, a gap of 0.09 shrinks to
     * 0.06, then 0.04.
     */
    public int smoothing = 3;
    /**
     * A value of 0.5 centres the camera, since 2 * 0.5 - 1 is zero in the eyeX formula.
     */
    public float normalizedX = 0.5f;
    public float tiltScale;
    public float centerX = 0.5f;
    public boolean parallaxEnabled = true;
    public int screenHeight;
    // Eases the camera toward the target tilt and applies any queued horizontal offset
    public final Runnable frameUpdater = new Runnable() {
        @Override
        public void run() {
            boolean redraw = false;

            // The 0.0001 threshold ends the easing; without it the approach never reaches the
            // target and every run would keep posting events and redrawing.
            if (Math.abs(currentX - targetX) > 0.0001 || Math.abs(currentY - targetY) > 0.0001) {
                currentX += (targetX - currentX) / (smoothing * 1f);
                currentY += (targetY - currentY) / (smoothing * 1f);
                // Dividing by tiltScale undoes the scale applied in setTiltAngles, so the event
                // carries the eased sine of each tilt angle.
                EventBus.getDefault().post(new TiltEvent(currentX / tiltScale, currentY / tiltScale));
                redraw = true;
            }

            if (!offsetQueue.isEmpty()) {
                // Only one queued offset is consumed per run.
                normalizedX = offsetQueue.poll();
                redraw = true;
            }

            if (redraw) {
                ((LiveWallpaperService.ParallaxEngine) callback).requestRender();
            }
        }
    };

    public ParallaxRenderer(Context context, RenderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // Picks the zoom that lets the image pan within the parallax range, then derives the camera distance
    public final void recalculateBounds() {

        if (depth > 0) {
            // Example with depth 1 and a portrait screen of aspect 0.5: the zoom cap is 1 + 1/3 =
            // 1.333, so an image of aspect 1.0 (above 0.667) gets 1.333, one of aspect 0.6 gets
            // 0.6 / 0.5 = 1.2, and one narrower than 0.5 gets 1.
            if (imageAspect > aspectRatio * (1 + 1f / (depth * 3))) {
                zoom = 1 + 1f / (depth * 3);
            } else if (imageAspect >= aspectRatio) {
                zoom = imageAspect / aspectRatio;
            } else {
                zoom = 1;
            }
        } else {
            // A depth of zero or less turns off the extra zoom and therefore the panning range.
            zoom = 1;
        }

        // maxOffset is the furthest the eye moves sideways at either end of the offset range;
        // aspect 0.5 with zoom 1.333 gives about 0.167, and zoom 1 gives 0.
        maxOffset = aspectRatio * (zoom - 1);

        // With sensitivity 10 (tiltScale 0.06) and aspect 0.5 the camera sits at z = -1 + 0.12 =
        // -0.88.
        if (aspectRatio < 1) {
            cameraZ = -1 + (tiltScale / aspectRatio);
        } else {
            cameraZ = -1 + (tiltScale * aspectRatio);
        }
    }

    public void setSensitivity(int sensitivity) {
        // Sensitivity 0 gives 0.03 and 10 gives 0.06; the bounds are recomputed because cameraZ
        // depends on this value.
        tiltScale = 0.03f + 0.003f * sensitivity;
        recalculateBounds();
        ((LiveWallpaperService.ParallaxEngine) callback).requestRender();
    }

    public void setTiltAngles(float tiltX, float tiltY) {
        // Math.sin takes radians, so targets stay within plus or minus tiltScale.
        targetX = (float) (tiltScale * Math.sin(tiltX));
        targetY = (float) (tiltScale * Math.sin(tiltY));
    }

    public void setParallaxEnabled(boolean parallaxEnabled) {
        this.parallaxEnabled = parallaxEnabled;
        if (parallaxEnabled) {
            // Enabling re-queues the stored centre; disabling first drops pending offsets so the
            // centred 0.5 is the next value applied.
            offsetQueue.offer(centerX);
        } else {
            offsetQueue.clear();
            offsetQueue.offer(0.5f);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The image is reloaded only after onSurfaceChanged marks it dirty, since the crop and
        // scale depend on the screen's aspect and height.
        if (textureDirty) {
            InputStream is = null;
            if (!usingDefault) {
                try {
                    is = context.openFileInput("custom_wallpaper");
                } catch (FileNotFoundException e) {
                    // A missing custom file leaves usingDefault set, so later reloads go straight
                    // to the bundled asset.
                    usingDefault = true;
                }
            }
            if (usingDefault) {
                try {
                    is = context.getAssets().open("wallpaper_default.jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // If no stream opened, the previous wallpaper is kept, yet the dirty flag is still
            // cleared below.
            if (is != null) {

                if (wallpaper != null) {
                    wallpaper.destroy();
                }

                Bitmap originalBmp = BitmapFactory.decodeStream(is);
                Bitmap resultingBmp = originalBmp;
                if (originalBmp != null) {
                    imageAspect = (float) originalBmp.getWidth() / originalBmp.getHeight();
                    // A portrait image narrower than the screen is cropped to the screen aspect
                    // around its middle: 1000x3000 on a 0.5 screen keeps rows 500 to 2500.
                    if (imageAspect < aspectRatio) {
                        zoom = 1;
                        int newHeight = (int) (originalBmp.getWidth() / aspectRatio);
                        int topOffset = (int) (originalBmp.getHeight() - originalBmp.getWidth() / aspectRatio) / 2;
                        resultingBmp = Bitmap.createBitmap(originalBmp, 0, topOffset, originalBmp.getWidth(), newHeight);
                        originalBmp.recycle();
                        // The texture is capped at 1.1 times the screen height; on a 1920-pixel
                        // screen that is 2112 pixels tall.
                        if (resultingBmp.getHeight() > screenHeight * 1.1) {
                            Bitmap croppedBmp = resultingBmp;
                            resultingBmp = Bitmap.createScaledBitmap(resultingBmp, (int) (aspectRatio * (1.1 * screenHeight)), (int) (1.1 * screenHeight), true);
                            croppedBmp.recycle();
                        }
                    } else {
                        if (originalBmp.getHeight() > screenHeight * 1.1) {
                            // Wider images keep their own aspect and are only downscaled when
                            // taller than the cap.
                            resultingBmp = Bitmap.createScaledBitmap(originalBmp, (int) (imageAspect * (1.1 * screenHeight)), (int) (1.1 * screenHeight), true);
                            originalBmp.recycle();
                        }
                    }
                }
                this.wallpaper = new Wallpaper(resultingBmp);
                // Must follow the decode so the zoom uses the new imageAspect.
                recalculateBounds();

                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.gc();

                Log.d("LiveWallpaperRenderer", "loadTexture");
            }

            textureDirty = false;
        }

        /* Cordinate system in OpenGL World
         *                     0,1,0 (up)
         *                        ^
         *                        |
         *                        |
         * -1,0,0 ----------- 0,0,0 ---------->  1,0,0 (right)
         *
         */
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        //puting all together in one go
        //eye position, eye face direction and up direction
        float eyeX = -(2 * normalizedX - 1) * maxOffset + currentX;
        float eyeY = currentY;
        // Eye and target share x and y, so the camera looks straight down the z axis and pans
        // rather than rotates; normalizedX 0 puts the eye at +maxOffset and 1 at -maxOffset, plus
        // the eased tilt.
        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, cameraZ, eyeX, eyeY, 0, 0, 1, 0);

        //puting all together by first multiplying the 2 matrices between themselves
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        wallpaper.draw(mvpMatrix);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Guards the aspect division against a zero-height surface.
        if (height == 0) {
            height = 1;
        }
        this.aspectRatio = ((float) width) / height;
        this.screenHeight = height;
        GLES20.glViewport(0, 0, width, height);
        // The frustum's width follows the aspect ratio so the image is not stretched; anything
        // beyond z 0.1 to 2 from the eye is clipped.
        Matrix.frustumM(projectionMatrix, 0, -0.1f * aspectRatio, 0.1f * aspectRatio, -0.1f, 0.1f, 0.1f, 2f);
        textureDirty = true;
        ((LiveWallpaperService.ParallaxEngine) callback).requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_BLEND);
        // Colour uses standard alpha blending while destination alpha is added to source alpha.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Runs after the GL context exists, which the Wallpaper GL setup needs.
        Wallpaper.initGl();
    }

    public void cancelAnimation() {
        if (animationTask != null) {
            // Passing true lets a running task be interrupted.
            animationTask.cancel(true);
        }
    }

    public static class TiltEvent {
        public TiltEvent(float x, float y) {
        }
    }

    public interface RenderCallback {
    }
}
