package coroutines

/** A completion state for a result with a cancellation handler; nothing reads either back. */
class CompletedWithHandler(result: Any?, onCancellation: (Throwable) -> Unit)
