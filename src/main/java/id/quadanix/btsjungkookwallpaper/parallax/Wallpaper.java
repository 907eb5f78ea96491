/*
 * Draws one bitmap as a flat textured rectangle with OpenGL ES 2.0. initGl links one shader
 * program and keeps its attribute and uniform locations in static fields, which every instance
 * shares. Each instance owns one texture, uploaded in its constructor, and one interleaved vertex
 * buffer. draw points both attributes into that buffer, binds the texture to unit 0 and draws the
 * quad with the caller's matrix. destroy frees the texture but not the program, so later instances
 * can still draw.
 */
package id.quadanix.btsjungkookwallpaper.parallax;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The wallpaper image as a textured quad at z = 0: y runs from -1 to 1 and x from -w to w, where w
 * is the bitmap's width over its height. The renderer's camera looks toward +z, which mirrors world
 * x on screen, so the texture's u runs from right to left.
 */
public class Wallpaper {

    /**
     * Moves each vertex by uMvp and passes its texture coordinate on to the fragment stage
     * unchanged.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uMvp;attribute vec4 aPos;attribute vec2 aUv;"
            + "varying vec2 vUv;void main(){gl_Position=uMvp*aPos;vUv=aUv;}";
    /**
     * Samples uTex at the interpolated coordinate. uTex is never set, so it keeps the GLSL default
     * of unit 0, which is why draw activates GL_TEXTURE0 before binding.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;uniform sampler2D uTex;"
            + "varying vec2 vUv;void main(){gl_FragColor=texture2D(uTex,vUv);}";
    /**
     * Each vertex is five floats (x, y, z, u, v), so consecutive positions and consecutive
     * coordinates are 20 bytes apart.
     */
    private static final int STRIDE = 5 * Float.BYTES;

    /**
     * These hold values only for the GL context that initGl last ran in.
     */
    private static int program;
    private static int posHandle;
    private static int uvHandle;
    private static int mvpHandle;

    /**
     * One buffer holds the interleaved quad; draw moves its position to choose which attribute
     * each pointer starts at.
     */
    private final FloatBuffer vertices;
    private final int[] texture = new int[1];

    // Runs on the GL thread: uploads the bitmap as a texture and recycles it.
    public Wallpaper(Bitmap bitmap) {
        // This is the aspect ratio. A 1080 by 1920 bitmap gives w = 0.5625, so the quad spans x
        // from -0.5625 to 0.5625 while y always spans -1 to 1.
        float w = (float) bitmap.getWidth() / bitmap.getHeight();
        // The strip order (bottom-left, bottom-right, top-left, top-right) makes two triangles. v
        // is 0 at y = 1 because the bitmap's top row is uploaded first.
        float[] quad = {
                // x, y, z, u, v (a triangle strip)
                -w, -1, 0, 1, 1,
                w, -1, 0, 0, 1,
                -w, 1, 0, 1, 0,
                w, 1, 0, 0, 0};
        // GLES20 reads client-side vertex arrays only from a direct buffer in native byte order.
        vertices = ByteBuffer.allocateDirect(quad.length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds after put, so reading starts at x of the first vertex.
        vertices.put(quad).position(0);
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        // There is linear filtering with no mipmaps: the minifying filter must not need mip
        // levels, because none are ever generated.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Clamping stops edge texels from wrapping in. ES 2.0 also requires clamping, and no
        // mipmaps, for textures whose sides are not powers of two.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // glTexImage2D copies the pixels into the bound texture, which is what lets the next line
        // recycle the bitmap. The caller's bitmap is unusable afterwards.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
    }

    // Builds the shader program; needed once per GL context.
    public static void initGl() {
        program = GLES20.glCreateProgram();
        // Both stages must be attached before linking.
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        // Attribute and uniform locations exist only after linking, so they are looked up here.
        GLES20.glLinkProgram(program);
        posHandle = GLES20.glGetAttribLocation(program, "aPos");
        uvHandle = GLES20.glGetAttribLocation(program, "aUv");
        mvpHandle = GLES20.glGetUniformLocation(program, "uMvp");
    }

    /**
     * Creates, loads and compiles one shader stage and returns its handle for attaching.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void draw(float[] mvp) {
        GLES20.glUseProgram(program);
        // The pointer call takes the buffer's current position. Setting 0 first aims the position
        // attribute at x of the first vertex.
        vertices.position(0);
        GLES20.glVertexAttribPointer(posHandle, 3, GLES20.GL_FLOAT, false, STRIDE, vertices);
        GLES20.glEnableVertexAttribArray(posHandle);
        // An offset of 3 floats skips x, y and z to reach u. With the 20-byte stride, every
        // vertex's u, v pair follows.
        vertices.position(3);
        GLES20.glVertexAttribPointer(uvHandle, 2, GLES20.GL_FLOAT, false, STRIDE, vertices);
        GLES20.glEnableVertexAttribArray(uvHandle);
        // The matrix is passed untransposed, as ES 2.0 accepts only false here.
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvp, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        // Four vertices as a strip give the two triangles covering the rectangle.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void destroy() {
        // Only this instance's texture is freed; the static program stays for the others.
        GLES20.glDeleteTextures(1, texture, 0);
    }
}
