package app.handler

import coroutines.UiDispatcher

/**
 * Base for dispatchers backed by an Android [android.os.Handler].
 */
abstract class HandlerDispatcherBase : UiDispatcher()
