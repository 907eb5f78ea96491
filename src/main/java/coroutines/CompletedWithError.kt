package coroutines

/** A completion state holding the failure [cause]. */
class CompletedWithError(val cause: Throwable)
