package app.photo

import android.graphics.drawable.Drawable
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import java.io.File

class PhotoDownloadTarget(private val activity: PhotoViewActivity) : d3.c_2<File>() {
    override fun h(placeholder: Drawable?) {

    }

    override fun a(resource: File, transition: e3.b_2<in File>?) {
        val image = resource
        val func = WallpaperCopier(image, activity, 1)
        val observer = ga.f_2(
            ActivityConsumer(activity, 9),
            ca.b_2<Throwable> { it.printStackTrace() },
            ea.a_2.b,
            ea.a_2.c
        )
        // Unlike the other two targets, this chain adds b(aa.a_2.a()) before f; it uses
        // WallpaperCopier mode 1 and ActivityConsumer code 9.
        ka.c_2(func).b(aa.a_2.a())
            .f(sa.a_2.b)
            .d(observer)
        activity.disposables.b(observer)

    }
}
