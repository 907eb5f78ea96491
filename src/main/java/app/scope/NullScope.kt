/*
 * All instances compare equal to each other and share hash code 0.
 */
package app.scope

class NullScope {
    override fun equals(other: Any?) = when(other) {
        is NullScope -> true
        else -> false
    }

    override fun hashCode() = 0

    override fun toString() = "Scope['null']"
}
