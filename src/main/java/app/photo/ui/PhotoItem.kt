/*
 * Binds one Photo into an item_row_photo row for a Groupie list. The labelNew badge appears only
 * for a photo flagged isFromNotif whose created time is under one day old. The thumbnail loads
 * through Glide only when it is non-empty, and a click goes to a PhotoClickListener built from
 * this item.
 */
package app.photo.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.photo.PhotoClickListener
import app.view.hide
import app.view.show
import com.bumptech.glide.Glide
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import id.quadanix.btsjungkookwallpaper.R
import id.quadanix.btsjungkookwallpaper.domain.Photo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class PhotoItem(val photo: Photo, val onPhotoClick: (Photo) -> Unit) : Item() {

    override fun getLayout(): Int {
        return R.layout.item_row_photo
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        if (photo.isFromNotif) {
            val created = photo.created
            val calendar = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // createdDate starts as the current time, so if created fails to parse, the difference
            // is about zero and the badge shows.
            val createdDate = Date(System.currentTimeMillis())
            try {
                val parsed = dateFormat.parse(created)
                if (parsed != null) {
                    createdDate.time = parsed.time
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val diff = calendar.time.time - createdDate.time
            // The conversion truncates toward zero: 23 hours 59 minutes gives 0 days and shows the
            // badge, while 30 hours (108,000,000 ms) gives 1 and hides it. A created time in the
            // future gives a negative difference, which also shows the badge.
            val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            if (days < 1) {
                (viewHolder.itemView.findViewById<View>(R.id.labelNew) as AppCompatTextView?)!!.show()
            } else {
                (viewHolder.itemView.findViewById<View>(R.id.labelNew) as AppCompatTextView).hide()
            }
        } else {
            (viewHolder.itemView.findViewById<View>(R.id.labelNew) as AppCompatTextView).hide()
        }

        val photoView = viewHolder.itemView.findViewById<View>(R.id.photo) as AppCompatImageView
        val thumbnail = photo.thumbnail
        // With an empty thumbnail, Glide is skipped and no placeholder is set.
        if (thumbnail.isNotEmpty()) {
            Glide.with(photoView.context).load(thumbnail).placeholder(R.drawable.placeholder_image).into(photoView)
        }
        // The listener gets the whole item, so both photo and onPhotoClick are available to it.
        viewHolder.itemView.setOnClickListener(PhotoClickListener(this))
    }

    companion object {
        const val defaultValue = 0
    }
}
