/*
 * Models a load as success with data, error with a throwable, or loading.
 */
package app.state

sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error<out T>(val throwable: Throwable) : Resource<T>()
    data class Loading<out T>(val isLoading: Boolean = true) : Resource<T>()
}
