/*
 * One shared logger for Rx errors; the private constructor leaves instance as the only object, and
 * nothing prints while no Timber tree is planted.
 */
package errors

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs an error of an Rx chain whose failure needs no other handling.
 */
class ErrorHandler private constructor() : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }

    companion object {
        @JvmField
        val instance = ErrorHandler()
    }
}
