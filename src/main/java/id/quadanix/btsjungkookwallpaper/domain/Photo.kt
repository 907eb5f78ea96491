/*
 * Value type with hand-written Parcelable support.
 */
package id.quadanix.btsjungkookwallpaper.domain

import android.os.Parcel
import android.os.Parcelable

/** A board pin: full-size image, thumbnail, board slug and when it was stored ("yyyy-MM-dd HH:mm"). */
data class Photo(
    val photoId: String,
    val path: String,
    val thumbnail: String,
    val album: String?,
    val created: String,
    val isFromNotif: Boolean
) : Parcelable {
    /**
     * Fields go out in declaration order; createFromParcel must read them back in exactly this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(photoId)
        dest.writeString(path)
        dest.writeString(thumbnail)
        dest.writeString(album)
        dest.writeString(created)
        // The flag travels as an int, 1 for true and 0 for false.
        dest.writeInt(if (isFromNotif) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel) =
            Photo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<Photo>(size)
    }
}
