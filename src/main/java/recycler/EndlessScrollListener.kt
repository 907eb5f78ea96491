/*
 * Paging is tracked by three fields that onScrolled updates on every scroll event: the last total
 * item count, the page counter and a loading flag. loading starts true, so no request goes out
 * until the first items arrive. A shrinking count, such as a cleared list, sends the page counter
 * back to 0. An empty list also re-arms waiting.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls [onLoadMore] with the next page number once the last visible item comes within a few rows
 * of the end; it waits until that page has added items before asking again.
 */
abstract class EndlessScrollListener(private val layoutManager: StaggeredGridLayoutManager) :
    RecyclerView.OnScrollListener() {

    /**
     * Five rows of lookahead. With 2 spans, a page is requested once the last visible position
     * plus 10 exceeds the item count, e.g. position 31 of 40.
     */
    private val visibleThreshold = 5 * layoutManager.spanCount
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A staggered grid reports one last position per span; the largest is the furthest item
        // shown, and 0 is used when the array is empty.
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) loading = true
        }
        // Items have arrived since the last request, so that page counts as done and a further
        // request is allowed.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            // Blocks further requests until the count grows again.
            loading = true
        }
    }
}
