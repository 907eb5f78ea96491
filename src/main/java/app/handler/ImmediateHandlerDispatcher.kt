package app.handler

import android.os.Handler
import android.os.Looper
import coroutines.UiDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Dispatcher that posts its tasks to [handler].
 *
 * @param name a human-readable name
 * @param immediate true if no dispatch is needed when already running on the handler's looper
 */
class ImmediateHandlerDispatcher(
        val handler: Handler,
        val name: String?,
        val immediate: Boolean
) : HandlerDispatcherBase() {
    /**
     * Declared before immediateDispatcher so it is already set when that initializer runs; an
     * immediate instance serves as its own immediate form.
     */
    @Volatile private var _immediate: ImmediateHandlerDispatcher? = if (immediate) this else null

    override fun dispatch(context: CoroutineContext, runnable: Runnable) {
        handler.post(runnable)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // A non-immediate dispatcher always posts; an immediate one posts only when called off the
        // handler's looper.
        return !immediate || Looper.myLooper() != handler.looper
    }

    override fun toImmediate(): UiDispatcher {
        return immediateDispatcher
    }

    /**
     * Equality is defined as referential equality of the underlying [Handler].
     */
    override fun equals(other: Any?): Boolean = other is ImmediateHandlerDispatcher && other.handler === handler

    /**
     * Identity hash of the handler, matching equals.
     */
    override fun hashCode(): Int = System.identityHashCode(handler)

    override fun toString(): String = internalToString() ?: run {
        (name ?: handler.toString()).let {
            if (immediate) it + ".immediate" else it
        }
    }

    val immediateDispatcher: ImmediateHandlerDispatcher = _immediate ?: ImmediateHandlerDispatcher(handler, name, true).also {
        _immediate = it
    }
}
