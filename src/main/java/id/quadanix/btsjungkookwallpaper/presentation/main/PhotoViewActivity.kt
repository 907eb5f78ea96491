/*
 * Shows a full-screen pager of one album's photos and lets the user save a photo, crop it, set it
 * as wallpaper, share it and mark it as a favorite. onCreate reads the "photo" and "album" extras,
 * attaches numbered PhotoViewClickListener and ActivityConsumer callbacks to the buttons and
 * view-model states, and starts the in-app review request. A crop launched by startCrop comes back
 * through onActivityResult, where isParallaxCrop decides between asking where to set the wallpaper
 * and applying the cropped file directly. Background work runs as Rx callables on the io scheduler
 * and delivers its results on the main thread. Those subscriptions are collected in disposables,
 * which onDestroy disposes.
 */
package id.quadanix.btsjungkookwallpaper.presentation.main

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio

import common.AppConstants
import common.PermissionGrantedCallback

import app.rx.applySchedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.domain.Photo

import app.base.BaseActivity
import app.gallery.PhotoViewFragment
import app.gallery.loader.PhotoViewModel
import viewmodel.ViewModelConsumer
import app.photo.ActivityConsumer
import app.photo.WallpaperFileSaver
import app.photo.WallpaperOptionClickListener
import app.photo.WallpaperSetter

import util.DisplayUtils
import prefs.PreferencesManager
import handlers.NoOpAction
import handlers.NoOpErrorConsumer
import model.WallpaperType
import callbacks.EmptyConsumer

import java.io.File
import java.io.IOException

class PhotoViewActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Resolved lazily by Koin on first access and scoped to this activity, so it holds the photo
     * list and favorite state that the ActivityConsumer observers read.
     */
    val photoViewModel: PhotoViewModel by viewModel()
    val preferences: PreferencesManager by inject()
    /**
     * PhotoPagerAdapter reads this list directly, so its size and order decide the pager's pages
     * at the time they are queried.
     */
    @JvmField var photos: MutableList<Photo> = mutableListOf()
    /**
     * Subscriptions started by this activity are added here. Once disposed in onDestroy, a
     * CompositeDisposable disposes anything added later right away.
     */
    @JvmField val disposables = CompositeDisposable()
    @JvmField val requestCode = 110
    /**
     * Filled from the "photo" intent extra and null when that extra is absent. saveToGallery
     * dereferences it with !!.
     */
    @JvmField var photo: Photo? = null
    private var album: String? = null
    @JvmField var isFavorite = false
    /**
     * Picks the branch taken for a successful crop in onActivityResult. applyCroppedWallpaper sets
     * it back to false once it runs.
     */
    @JvmField var isParallaxCrop = false
    @JvmField var reviewManager: ReviewManager? = null
    @JvmField var reviewInfo: ReviewInfo? = null

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Any granted request, whatever its requestCode, starts saveToGallery.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        saveToGallery()
    }

    override fun onDestroy() {
        // Disposing before super stops pending io results from reaching the UI of an activity that
        // is going away.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the results lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_photo_view

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result from UCrop's own request code is handled as a crop. The error
        // branch below checks resultCode alone.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                if (!isParallaxCrop) {
                    val resultUri = UCrop.getOutput(data)
                    if (resultUri != null) {
                        // Below Android N the lock-screen choice is not offered, so the cropped
                        // image goes straight to the home screen.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            setWallpaper(WallpaperType.HOME, resultUri)
                        } else {
                            val dialog = MaterialDialog(this)
                            dialog.customView(R.layout.dialog_set_wallpaper, noVerticalPadding = true)
                            val customView = dialog.getCustomView()
                            val homeScreen = customView.findViewById<LinearLayout>(R.id.btnSetHomeScreen)
                            val lockScreen = customView.findViewById<LinearLayout>(R.id.btnSetLockScreen)
                            val both = customView.findViewById<LinearLayout>(R.id.btnBoth)
                            // All three buttons share the same uri and dialog and differ only by
                            // the index passed as the last argument.
                            homeScreen.setOnClickListener(WallpaperOptionClickListener(this, resultUri, dialog, 0))
                            lockScreen.setOnClickListener(WallpaperOptionClickListener(this, resultUri, dialog, 1))
                            both.setOnClickListener(WallpaperOptionClickListener(this, resultUri, dialog, 2))
                            dialog.show()
                        }
                    }
                } else {
                    // The loading dialog is shown before either path so it covers the ad as well.
                    // The error path in applyCroppedWallpaper dismisses it.
                    showLoading()
                    // With a non-empty adFreeKey the wallpaper is applied right away
                    if (AppConstants.adFreeKey.isNotEmpty()) {
                        applyCroppedWallpaper(data)
                    } else {
                        // The wallpaper is applied only from onGranted, so it waits until showAd
                        // invokes the callback.
                        showAd(object : PermissionGrantedCallback {
                            override fun onGranted() {
                                applyCroppedWallpaper(data)
                            }
                        }, true)
                    }
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            if (data != null) {
                val error = UCrop.getError(data)
                val message: String?
                val length: Int
                // With an exception the toast shows its message for a long time. Without one it
                // shows a fixed text briefly.
                if (error != null) {
                    message = error.message
                    length = Toast.LENGTH_LONG
                } else {
                    message = "Something wrong when cropped an image."
                    length = Toast.LENGTH_SHORT
                }
                Toast.makeText(this, message, length).show()
            }
        }
        // super is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photo = intent.getParcelableExtra("photo")
        album = intent.getStringExtra("album")

        findViewById<AppCompatImageView>(R.id.btnBack).setOnClickListener(PhotoViewClickListener(this, 0))
        findViewById<LinearLayoutCompat>(R.id.btnSavePhoto).setOnClickListener(PhotoViewClickListener(this, 1))
        findViewById<LinearLayoutCompat>(R.id.btnSetWallpaper).setOnClickListener(PhotoViewClickListener(this, 2))
        findViewById<LinearLayoutCompat>(R.id.btnParallax).setOnClickListener(PhotoViewClickListener(this, 3))
        findViewById<LinearLayoutCompat>(R.id.btnShare).setOnClickListener(PhotoViewClickListener(this, 4))
        findViewById<LinearLayoutCompat>(R.id.btnFullscreen).setOnClickListener(PhotoViewClickListener(this, 5))

        photoViewModel.photoListState.observe(this, ActivityConsumer(this, 0))
        // Throws if the intent carries no "album" extra, so callers must always supply one.
        photoViewModel.fetchPhotosLocal(album!!)

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null active network only triggers a warning snackbar. Loading from the local source
        // goes on regardless.
        if (networkInfo == null) {
            val viewPager = findViewById<ViewPager2>(R.id.viewPager)
            Snackbar.make(viewPager, getString(R.string.no_internet), Snackbar.LENGTH_LONG).show()
        }

        photoViewModel.favoritePhotoState.observe(this, ActivityConsumer(this, 1))
        // The favorite lookup runs only when a photo was passed in.
        photo?.let { toggleFavorite(it.photoId) }

        findViewById<AppCompatImageView>(R.id.btnFav).setOnClickListener(PhotoViewClickListener(this, 6))

        // Requests the in-app review flow; its result is handled by ActivityConsumer
        val context = applicationContext ?: this
        // The application context is preferred and the activity is used only if it is null.
        // ActivityConsumer handles the review flow's completion.
        val manager = ReviewManagerFactory.create(context)
        reviewManager = manager
        manager.requestReviewFlow().addOnCompleteListener(ActivityConsumer(this, 2))
    }

    private fun applyCroppedWallpaper(data: Intent) {
        isParallaxCrop = false
        val wallpaperManager = WallpaperManager.getInstance(applicationContext)
        try {
            // Clearing the current wallpaper first is best effort: an IOException is printed and
            // the new file is still written.
            wallpaperManager.clear()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val resultUri = UCrop.getOutput(data)
        // fromCallable runs WallpaperFileSaver with the crop output on an io thread. Because
        // subscribeOn affects the source wherever it appears, the result still arrives on the main
        // thread for ActivityConsumer index 4.
        disposables.add(Observable.fromCallable(WallpaperFileSaver(resultUri, this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                // A failed copy takes the loading dialog down and says why, as a failed crop does.
                .doOnError {
                    dismissLoading()
                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_LONG).show()
                }
                .subscribe(ActivityConsumer(this, 4), NoOpErrorConsumer))
    }

    fun startCrop(imageUri: Uri) {
        // Every crop writes to the same file in filesDir, so each crop overwrites the previous
        // result.
        val destination = Uri.fromFile(File(filesDir, "photo_temp.jpg"))
        val uCrop: UCrop = UCrop.of(imageUri,
                destination)
        val options = UCrop.Options()

        val width = DisplayUtils.getScreenWidth(DisplayMetrics(), this).toFloat()
        val height = DisplayUtils.getScreenHeight(DisplayMetrics(), this).toFloat()
        // Index 2 selects "ORIGINAL", which uses the screen size as its ratio; for example, a
        // 1080×2340 screen offers a 1080:2340 crop that matches the display.
        options.setAspectRatioOptions(2,
                AspectRatio("1:1", 1f, 1f),
                AspectRatio("1:2", 1f, 2f),
                AspectRatio("ORIGINAL", width, height),
                AspectRatio("3:4", 3f, 4f),
                AspectRatio("9:16", 9f, 16f)
        )
        uCrop.withOptions(options)
        uCrop.start(this)
    }

    fun saveToGallery() {
        showLoading(getString(R.string.saving_photo))
        // Glide first downloads the photo's path into a local File. Only then is that file passed
        // to WallpaperFileSaver on the io scheduler.
        Glide.with(this)
                .downloadOnly()
                .load(photo!!.path)
                .into(object : CustomTarget<File>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        val observable = Observable.fromCallable(WallpaperFileSaver(this@PhotoViewActivity, resource))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                        // A LambdaObserver is built explicitly because it is itself a Disposable
                        // and can be added to disposables. Its result goes to ActivityConsumer
                        // index 8 and its errors to EmptyConsumer.
                        val observer = LambdaObserver<Any?>(ActivityConsumer(this@PhotoViewActivity, 8), EmptyConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        observable.subscribe(observer)
                        disposables.add(observer)
                    }
                })
    }

    fun toggleFavorite(photoId: String) {
        val viewModel = photoViewModel
        // The subscription is added to the view model's disposables, not the activity's, so it
        // follows the view model's lifetime. ViewModelConsumer indices 3 and 4 receive the
        // lookup's success and error.
        viewModel.disposables.add(viewModel.photoRepository.findFavById(photoId).applySchedulers(viewModel.schedulerProvider)
                .subscribe(ViewModelConsumer(viewModel, 3), ViewModelConsumer(viewModel, 4)))
    }

    fun setWallpaper(wallpaperType: WallpaperType, resultUri: Uri?) {
        showLoading(getString(R.string.setting_wallpaper))
        // The stored counter goes up by one on each call; for example, 0 (the default when unset)
        // becomes 1. apply() writes it asynchronously.
        val parallaxCount = preferences.sharedPreferences.getInt("set_wallpaper_parallax", 0) + 1
        // Checking treeCount skips building the log string when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("save $parallaxCount to set_wallpaper_parallax")
        }
        val editor = preferences.sharedPreferences.edit()
        editor.putInt("set_wallpaper_parallax", parallaxCount)
        editor.apply()
        // WallpaperSetter runs on an io thread with the given uri and type. Its result reaches
        // ActivityConsumer index 3 on the main thread, and errors go to NoOpAction.
        val observable = Observable.fromCallable(WallpaperSetter(this, resultUri, wallpaperType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        val observer = LambdaObserver<Any?>(ActivityConsumer(this, 3), NoOpAction, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        observable.subscribe(observer)
        disposables.add(observer)
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * As an inner class it reads the activity's current photos list. Each page gets a new
     * PhotoViewFragment that receives its photo as a parcelable under the "photo" key.
     */
    inner class PhotoPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = photos.size

        override fun createFragment(position: Int): Fragment {
            val fragment = PhotoViewFragment()
            val args = Bundle()
            val photo = photos.get(position)
            args.putParcelable("photo", photo)
            fragment.arguments = args
            return fragment
        }
    }

    /** Looks up a view of this screen by id, for the callbacks written in Java. */
    fun findCachedViewById(id: Int): View? = findViewById(id)
}
