/*
 * Int settings in the app's private preferences file, named after the package; a missing key reads
 * as 0, and putInt writes asynchronously through apply.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class PreferencesManager(context: Context) {
    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getInt(key: String): Int = sharedPreferences.getInt(key, 0)

    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()
}
