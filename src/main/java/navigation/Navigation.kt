/*
 * bundleOf turns each pair into an extra, so every value must be a type a Bundle accepts; bundleOf
 * throws IllegalArgumentException for any other.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Starts [activity] with each pair put as an intent extra.
 */
fun Context.startActivity(activity: Class<out Activity>, vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, activity).putExtras(bundleOf(*params)))
}
