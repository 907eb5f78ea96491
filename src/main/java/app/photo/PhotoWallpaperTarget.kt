/*
 * Takes the file Glide has fetched and runs a WallpaperCopier on it in mode 0 on an io thread. The
 * result goes to ActivityConsumer with code 6; errors are only printed.
 */
package app.photo

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import java.io.File

class PhotoWallpaperTarget(private val activity: PhotoViewActivity) : CustomTarget<File>() {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val copier = WallpaperCopier(resource, activity, 0)
        val observer = LambdaObserver<Any?>(
            ActivityConsumer(activity, 6),
            Consumer<Throwable> { it.printStackTrace() },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        // With no observeOn in the chain, the consumer runs on the io thread rather than the main
        // thread.
        Observable.fromCallable(copier).subscribeOn(Schedulers.io()).subscribe(observer)
        // Adding the observer lets the activity dispose of a copy that is still running.
        activity.disposables.add(observer)

    }
}
