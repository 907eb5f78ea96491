package app.util

import java.io.Serializable

/**
 * A lightweight, struct-like Pair.
 */
class Pair<A, B>(

    /**
     * Returns the first value
     */
    val first: A,

    /**
     * Returns the second value
     */
    val second: B
) : Serializable {

    override fun toString(): String {
        return "($first, $second)"
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Pair with equal components, whatever its type arguments.
        return this === other ||
                other is Pair<*, *> && first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        // Null components hash as 0, so Pair(null, null) hashes to 0.
        return 31 * (first?.hashCode() ?: 0) + (second?.hashCode() ?: 0)
    }
}
