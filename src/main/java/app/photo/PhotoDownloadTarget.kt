/*
 * Takes the file Glide has fetched and runs a WallpaperCopier on it in mode 1 on an io thread. It
 * hands the copier's result to ActivityConsumer with code 9 on the main thread; errors are only
 * printed.
 */
package app.photo

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import java.io.File

class PhotoDownloadTarget(private val activity: PhotoViewActivity) : CustomTarget<File>() {
    /**
     * Nothing is held from the loaded file, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val copier = WallpaperCopier(resource, activity, 1)
        val observer = LambdaObserver<Any?>(
            ActivityConsumer(activity, 9),
            Consumer<Throwable> { it.printStackTrace() },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        // Unlike the other two targets, this chain adds observeOn before subscribeOn; it uses
        // WallpaperCopier mode 1 and ActivityConsumer code 9.
        Observable.fromCallable(copier).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
        // Adding the observer lets the activity dispose of a copy that is still running.
        activity.disposables.add(observer)

    }
}
