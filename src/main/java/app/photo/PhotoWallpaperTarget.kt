package app.photo

import android.graphics.drawable.Drawable
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import java.io.File

class PhotoWallpaperTarget(private val activity: PhotoViewActivity) : d3.c_2<File>() {

    override fun h(placeholder: Drawable?) {

    }

    /**
     * Same chain as PhotoImageTarget, but with WallpaperCopier mode 0 and ActivityConsumer code 6;
     * errors are only printed.
     */
    override fun a(resource: File, transition: e3.b_2<in File>?) {
        val image = resource
        val func = WallpaperCopier(image, activity, 0)
        val observer = ga.f_2(
            ActivityConsumer(activity, 6),
            ca.b_2<Throwable> { it.printStackTrace() },
            ea.a_2.b,
            ea.a_2.c
        )
        ka.c_2(func).f(sa.a_2.b).d(observer)
        activity.disposables.b(observer)

    }
}
