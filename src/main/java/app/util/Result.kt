package app.util

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
class Result<out T> : Serializable {

    /**
     * A failed outcome.
     *
     * @property exception The exception that caused the failure.
     */
    class Failure(
        val exception: Throwable
    ) : Serializable {
        /**
         * Relies on the exception's own equals, which for Throwable is identity unless overridden.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        /**
         * Returns the exception of [value] if it is a [Failure], else null.
         */
        fun exceptionOrNull(value: Any?): Throwable? = (value as? Failure)?.exception
    }
}
