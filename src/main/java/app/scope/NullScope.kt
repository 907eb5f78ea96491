package app.scope

class NullScope {
    /**
     * Every NullScope equals every other, so hashCode returns the same constant, 0, for all.
     */
    override fun equals(other: Any?) = when(other) {
        is NullScope -> (null == null)
        else -> false
    }

    override fun hashCode() = null.hashCode()

    override fun toString() = "Scope['null']"
}
