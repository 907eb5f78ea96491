/*
 * Builds the main screen. A pager holds one PhotoListFragment per name in AppState.photoNames, and
 * each fragment learns its album through the "album" argument. Tabs are labelled from the same
 * list, and click handlers are wired to the toolbar buttons. The list is captured once in
 * onCreate, so reassigning AppState.photoNames later does not change the pages. Back is replaced
 * by an exit dialog.
 */
package id.quadanix.btsjungkookwallpaper.presentation.main

import ads.PermissionGrantedCallback
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.gallery.PhotoListFragment
import app.ui.wallpaper.DialogDismissListener
import app.ui.wallpaper.HomeClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import config.AppState
import id.quadanix.btsjungkookwallpaper.R

/**
 * One page of photos per album of the config, with the drawer menu; back asks before leaving.
 */
class HomeActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val albums = AppState.photoNames
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        // FragmentStateAdapter creates pages lazily and may destroy and recreate them. Passing the
        // album through arguments lets a recreated fragment recover it.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = albums.size

            override fun createFragment(position: Int) =
                PhotoListFragment().apply { arguments = bundleOf("album" to albums[position]) }
        }
        // attach() is what links tabs to pages. The callback reads the same list as the adapter,
        // so tab i always names page i.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.text = albums[position]
        }.attach()
        // The index of each control is the HomeClickListener kind it runs.
        listOf(R.id.btnMenu, R.id.btnDisclaimer, R.id.btnFavorite, R.id.btnShareApp, R.id.btnMoreApps, R.id.btnRate)
            .forEachIndexed { kind, id -> findViewById<View>(id).setOnClickListener(HomeClickListener(this, kind)) }
    }

    /**
     * super is not called, so back never closes the screen directly. Only the dialog's exit
     * button, through DialogDismissListener with this activity, can do that.
     */
    override fun onBackPressed() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_exit)
        dialog.findViewById<View>(R.id.btnExit).setOnClickListener(DialogDismissListener(dialog, this))
        dialog.show()
    }

    /**
     * Lets code holding this activity reach BaseActivity's showAd with a callback.
     */
    fun runAction(callback: PermissionGrantedCallback) = showAd(callback)
}
