/*
 * Logs a fetch error's message, falling back to its toString, when a Timber tree is planted.
 */
package app.photo.error

import io.reactivex.functions.Consumer
import timber.log.Timber

object FetchErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (Timber.treeCount() > 0) Timber.e(error.localizedMessage ?: error.toString())
    }
}
