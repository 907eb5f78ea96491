/*
 * Screen that lists the saved favorite photos in a staggered grid. onCreate first builds the
 * RecyclerView and wires the back button. It then attaches PhotoStateObserver to the view model's
 * favoritePhotoState. Only after that does it call findFavPhoto, so the observer is in place
 * before the load starts.
 */
package id.quadanix.btsjungkookwallpaper.presentation.main

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.base.BaseActivity
import app.decoration.SpacingItemDecoration
import app.gallery.loader.PhotoViewModel
import app.photo.BackClickListener
import app.state.PhotoStateObserver
import id.quadanix.btsjungkookwallpaper.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoriteActivity: BaseActivity() {

    override fun getLayoutId() = R.layout.activity_favorite

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * This comes from Koin's viewModel delegate, so it is created on first access and survives
     * configuration changes.
     */
    private val viewModel : PhotoViewModel by viewModel()
    val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Two columns, scrolling vertically.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        setupRecyclerView(layoutManager)

        findViewById<AppCompatImageView>(R.id.btnBack).setOnClickListener(BackClickListener(this))

        viewModel.favoritePhotoState.observe(this, PhotoStateObserver(this))

        // Loads the saved favorites into the view model
        viewModel.findFavPhoto()
    }

    private fun setupRecyclerView(layoutManager: StaggeredGridLayoutManager) {

        // This must be set before the adapter is attached, because RecyclerView rejects changing
        // stable ids once observers are registered.
        adapter.setHasStableIds(true)

        with(findViewById<RecyclerView>(R.id.rvPhoto)) {
            this.layoutManager = layoutManager
            // Items may move between columns to close gaps left when items are removed or change
            // height.
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_medium))
            // Item animations are disabled, so list updates redraw without change animations.
            itemAnimator = null
            adapter = this@FavoriteActivity.adapter
        }
    }

}
