/*
 * Holds any number of nullable values, passed as varargs, in order.
 */
package app.util

class ArgsHolder(vararg val values: Any?)
