/*
 * Shows one album's photos in a two-column staggered grid, adding them 20 at a time and appending
 * one native ad after each non-empty batch. The album name comes from the "album" argument. While
 * the list is empty, onResume asks PhotoViewModel for local photos. Each observed Success replaces
 * the photo list and restarts the grid from page 0. PhotoScrollListener then feeds later pages
 * through getPhotosForPage and addPhotos, and tapping a photo hands an OpenPhotoViewAction to
 * HomeActivity.runAction.
 */
package app.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ads.AdManagerHolder
import ads.AppConstants
import app.gallery.loader.PhotoViewModel
import app.photo.ui.PhotoItem
import app.state.Resource
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.domain.Photo
import id.quadanix.btsjungkookwallpaper.presentation.main.HomeActivity
import item.NativeAdItem
import recycler.SpacingItemDecoration
import kotlin.math.min
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PhotoListFragment : Fragment() {

    /**
     * Resolved through Koin on first access, so the fetch in onResume and the observer in
     * onViewCreated use the same instance.
     */
    val viewModel: PhotoViewModel by lazy {
        getViewModel(clazz = PhotoViewModel::class)
    }
    /**
     * Belongs to the fragment rather than its view, so the Success observer clears it before
     * refilling.
     */
    val adapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Full result of the last successful fetch. Pages are sliced from it, and while it stays empty
     * each onResume fetches again.
     */
    var photos: List<Photo> = mutableListOf()
    var albumName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            albumName = it.getString("album")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_photo_list, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Skips the fetch once photos are loaded, so coming back to the fragment does not reload
        // the grid. An album with no photos is fetched again on every resume.
        if (albumName != null && photos.isEmpty()) viewModel.fetchPhotosLocal(albumName!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        adapter.setHasStableIds(true)
        val rvPhoto = view.findViewById<RecyclerView>(R.id.rvPhoto)
        rvPhoto.also {
            it.layoutManager = layoutManager
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

            it.addItemDecoration(SpacingItemDecoration(it.context, R.dimen.spacing_medium))
            // With no item animator, the clear-and-refill on each Success swaps the items without
            // change animations.
            it.itemAnimator = null
            it.adapter = adapter

            it.addOnScrollListener(PhotoScrollListener(this, layoutManager))
        }

        viewModel.photoListState.observe(viewLifecycleOwner) { state ->
            if (state is Resource.Success) {
                // A new Success drops every page and ad shown so far and shows page 0 only.
                photos = state.data
                adapter.clear()
                addPhotos(getPhotosForPage(0))
            }
        }
    }

    // Returns the photos of one page, PAGE_SIZE items per page.
    fun getPhotosForPage(page: Int): List<Photo> {
        val items: MutableList<Photo> = ArrayList()
        if (photos.isNotEmpty()) {
            // Both bounds are inclusive. For 45 photos, page 2 gives min 40 and max min(59, 44) =
            // 44, which is 5 photos.
            val max = min((page + 1) * PAGE_SIZE - 1, photos.size - 1)
            val min = page * PAGE_SIZE

            // Past the last page min exceeds max. For 45 photos, page 3 is 60..44, an empty range,
            // so an empty list is returned.
            for (i in min .. max) {
                items.add(photos[i])
            }
        }

        return items
    }

    fun addPhotos(list: List<Photo>) {
        // Each item's click passes its own photo to a new OpenPhotoViewAction. requireActivity
        // throws if the fragment is no longer attached when the click happens.
        for (photo in list) {
            adapter.add(
                PhotoItem(photo) {
                    (requireActivity() as HomeActivity).runAction(
                        OpenPhotoViewAction(this, it)
                    )
                }
            )
        }

        // An empty page, such as one past the end, adds neither photos nor an ad.
        if (list.isNotEmpty()) {
            // Append one native ad from the first provider that has one loaded.
            for (network in AppConstants.adNetworks) {
                // Providers are tried in AppConstants.adNetworks order. ADMOB counts only with a
                // loaded ad, STARTAPP with any non-null list.
                if (network == "ADMOB" && AdManagerHolder
                        .mAdManager.admob().nativeAds.isNotEmpty()) {

                    adapter.add(NativeAdItem(
                        AdManagerHolder.mAdManager.admob().nativeAds.random()
                    ))
                    // Leaving the loop here means each page gets at most one ad.
                    break
                } else if (network == "STARTAPP") {

                    val startAppAds = AdManagerHolder.mAdManager.startApp().nativeAds
                    if (startAppAds != null) {
                        adapter.add(
                            NativeAdItem(
                                startAppAds[0]
                            )
                        )

                        break
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val PAGE_SIZE = 20
    }
}
