/*
 * Scales by the larger of the two ratios so the result covers the target both ways, then cuts out
 * the centre. A 1000 by 1000 bitmap for a 1080 by 1920 target scales by 1.92 to 1920 by 1920, and
 * 420 px are cut from each side. A desired size of 0 or less falls back to the display metrics.
 */
package wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import kotlin.math.ceil

/** Scales and centre-crops a bitmap to the wallpaper size (the screen size if none is set). */
object WallpaperBitmapProcessor {
    fun prepareWallpaper(context: Context, bitmap: Bitmap): Bitmap {
        val metrics = context.resources.displayMetrics
        val manager = WallpaperManager.getInstance(context)
        val width = manager.desiredMinimumWidth.takeIf { it > 0 } ?: metrics.widthPixels
        val height = manager.desiredMinimumHeight.takeIf { it > 0 } ?: metrics.heightPixels
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        // ceil and maxOf keep each scaled side at least the target, even when the float product
        // falls just short. This keeps the crop offsets at 0 or more and the crop inside the
        // bitmap.
        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(width, ceil(bitmap.width * scale).toInt()),
            maxOf(height, ceil(bitmap.height * scale).toInt()), true)
        return Bitmap.createBitmap(scaled, (scaled.width - width) / 2, (scaled.height - height) / 2, width, height)
    }
}
