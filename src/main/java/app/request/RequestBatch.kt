/*
 * Collects requests, and sets each request's own two option flags whenever the given options or
 * the batch's force flags call for them.
 */
package app.request

import request.Request
import request.RequestOptions
import app.scope.NullScope

class RequestBatch(
        val forceFirst: Boolean,
        val forceSecond: Boolean
) {
    val requests: ArrayList<Request<*>> = ArrayList()
    val listeners: ArrayList<NullScope> = ArrayList()

    fun <T> addRequest(request: Request<T>, options: RequestOptions) {
        val requestOptions = request.options
        // If forceFirst is true, first ends true even when options.first is false.
        requestOptions.first = options.first || forceFirst
        requestOptions.second = options.second || forceSecond
        requests.add(request)
    }
}
