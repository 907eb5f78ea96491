/*
 * Logs the throwable with its stack trace through Timber.
 */
package errors

import io.reactivex.functions.Consumer
import timber.log.Timber

/** onError of a favourite insert: logged. */
object ThrowableHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) = Timber.e(error)
}
