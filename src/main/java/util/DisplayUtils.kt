/*
 * Each call refills the caller's DisplayMetrics from the default display and returns one field.
 * The passed object is overwritten every time and can be reused, and asking for both sizes reads
 * the display twice.
 */
package util

import android.app.Activity
import android.util.DisplayMetrics

/** Screen size in pixels, read into the given metrics from the activity's display. */
object DisplayUtils {
    fun getScreenWidth(metrics: DisplayMetrics, activity: Activity): Int {
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    fun getScreenHeight(metrics: DisplayMetrics, activity: Activity): Int {
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }
}
