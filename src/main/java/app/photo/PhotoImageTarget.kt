package app.photo

import android.graphics.drawable.Drawable
import id.quadanix.btsjungkookwallpaper.presentation.main.PhotoViewActivity
import java.io.File

class PhotoImageTarget(private val activity: PhotoViewActivity) : d3.c_2<File>() {

    /**
     * Left empty, so the placeholder is never used.
     */
    override fun h(placeholder: Drawable?) {

    }

    /**
     * The file goes to TempPhotoCopier; the result reaches ActivityConsumer with code 5, and
     * errors are only printed.
     */
    override fun a(resource: File, transition: e3.b_2<in File>?) {
        val image = resource
        val func = TempPhotoCopier(image, activity)
        val observer = ga.f_2(
            ActivityConsumer(activity, 5),
            ca.b_2<Throwable> { it.printStackTrace() },
            ea.a_2.b,
            ea.a_2.c
        )
        ka.c_2(func).f(sa.a_2.b).d(observer)
        // The observer joins activity.disposables and shares that collection's lifetime.
        activity.disposables.b(observer)

    }
}
