package app.util

import java.io.Serializable

/**
 * This class represents a value with lazy initialization.
 *
 * The value is computed by the initializer on first access, synchronized on this instance,
 * and cached afterwards.
 */
class Lazy<out T>(initializer: (() -> T)?, lock: Any?, mask: Int) : LazyProperty<T>, Serializable {

    private var initializer: (() -> T)? = null

    @Volatile
    private var _value: Any? = UNINITIALIZED
    private val lock = this

    override val value: T
        get() {
            // A fast path without locking. _value is volatile, so a value set under the lock is
            // visible here.
            val _v1 = _value
            if (_v1 !== UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                // Rechecked under the lock so only one thread runs the initializer.
                if (_v2 !== UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If this throws, _value stays uninitialized and the next access retries. A
                    // null initializer throws here on first access.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Released after first use so captured references can be collected.
                    initializer = null
                    typedValue
                }
            }
        }

    /**
     * Never triggers initialization.
     */
    override fun toString(): String =
        if (_value !== UNINITIALIZED) value.toString() else "Lazy value not initialized yet."

    init {
        this.initializer = initializer
    }
}
