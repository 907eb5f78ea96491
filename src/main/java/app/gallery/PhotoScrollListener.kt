/*
 * Connects endless scrolling to the photo grid. When EndlessScrollListener reports a page to load,
 * it slices that page from the fragment's photos and appends it along with its ad.
 */
package app.gallery

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import recycler.EndlessScrollListener

class PhotoScrollListener(
    val fragment: PhotoListFragment,
    staggeredGridLayoutManager: StaggeredGridLayoutManager
) : EndlessScrollListener(staggeredGridLayoutManager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        fragment.addPhotos(fragment.getPhotosForPage(page))
    }
}
