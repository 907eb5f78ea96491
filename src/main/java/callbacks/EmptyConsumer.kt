/*
 * Swallows the error, so RxJava does not report it as unhandled.
 */
package callbacks

import io.reactivex.functions.Consumer

/** onError of the gallery save: ignored. */
object EmptyConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {}
}
