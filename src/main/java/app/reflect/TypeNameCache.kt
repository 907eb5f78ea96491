package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Caches class fully qualified names in a thread-safe manner.
 */
val names: MutableMap<KClass<*>, String> = ConcurrentHashMap()

/**
 * Under contention two threads may both compute the name; both store the same value.
 */
fun KClass<*>.getFullName(): String {
    return names.getOrPut(this) { this.java.name }
}
