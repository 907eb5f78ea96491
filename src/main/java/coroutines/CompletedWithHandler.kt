package coroutines

/** A completion state holding a [result] and the handler to run if it is cancelled. */
class CompletedWithHandler(val result: Any?, val onCancellation: (Throwable) -> Unit)
