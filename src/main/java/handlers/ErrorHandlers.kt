/*
 * Passing any of these as onError stops RxJava from treating the error as unhandled.
 */
package handlers

import io.reactivex.functions.Consumer
import timber.log.Timber

/** onError of the set-wallpaper subscription: WallpaperSetter reports its own failures. */
object NoOpAction : Consumer<Throwable> {
    override fun accept(error: Throwable) {}
}

/** onError of the parallax file save: its doOnError has already shown the failure. */
object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {}
}

/** onError of a favourite removal: logged. */
object ErrorConsumer : Consumer<Throwable> {
    /**
     * Printed with its stack trace only when a Timber tree is planted.
     */
    override fun accept(error: Throwable) = Timber.e(error)
}
