/*
 * Shows a single photo passed in as the "photo" Parcelable argument. Glide loads it from the
 * photo's path into an image card. Until loading succeeds a spinner stays visible; on success the
 * card gets rounded corners and elevation. Clicks on the card go to a PhotoClickListener built
 * with this fragment.
 */
package app.gallery

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import click.PhotoClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.view.hide
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.domain.Photo

class PhotoViewFragment : Fragment() {

    var photo: Photo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Stays null when there are no arguments or no "photo" entry, in which case no image
            // is requested.
            photo = it.getParcelable("photo")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_photo_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card and spinner are looked up as nullable, and the ?. calls below skip whichever
        // one the layout lacks.
        val cardImage = view.findViewById<CardView?>(R.id.cardImage)
        val spinKit = view.findViewById<View?>(R.id.spin_kit)
        val imgPhoto = view.findViewById<ImageView>(R.id.imgPhoto)

        photo?.let {
            Glide.with(requireContext())
                .load(photo?.path)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        cardImage?.radius = 5F
                        cardImage?.cardElevation = 5F
                        spinKit?.hide()
                        // Returning false leaves Glide to put the drawable into imgPhoto itself.
                        return false
                    }

                    // Returning false lets Glide handle the failure as usual. The spinner is never
                    // hidden and the card keeps its default look.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                })
                .into(imgPhoto)
        }

        // Set even when there is no photo, so the card still reacts to clicks without an image.
        cardImage?.setOnClickListener(PhotoClickListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
