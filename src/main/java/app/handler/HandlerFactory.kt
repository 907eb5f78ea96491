package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Any failure while creating the main-looper dispatcher is ignored
        val mainDispatcher: HandlerDispatcherBase? = runCatching {
            ImmediateHandlerDispatcher(createHandler(Looper.getMainLooper(), async = true), name = null, immediate = false)
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // on API 28+ optionally use Handler.createAsync
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (async) {
                // On API 28+ an async handler comes from createAsync through reflection; any
                // reflection failure here propagates to the caller.
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                return method.invoke(null, looper) as Handler
            }
            return Handler(looper)
        }
        // A synchronous handler never needs the hidden constructor.
        if (!async) {
            return Handler(looper)
        }
        // older APIs: hidden constructor Handler(looper, callback, async)
        try {
            // Only NoSuchMethodException falls back to a plain handler; other reflection errors
            // propagate.
            return Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true /* async */)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to normal Handler constructor.
        }
        return Handler(looper)
    }

}
