/*
 * A single-method interface, so a lambda can supply the call.
 */
package binder

/** A call that `callClearingIdentity` may run twice. */
fun interface BinderCall<V> {
    fun call(): V
}
