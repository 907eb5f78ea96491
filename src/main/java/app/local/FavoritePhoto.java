/*
 * Room entity for the favorite table; its columns copy a Photo's fields, keyed by photoId.
 */
package app.local;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A favourite photo. */
@Entity(tableName = "favorite")
public class FavoritePhoto {
    @PrimaryKey
    @NonNull
    public String photoId = "";
    @NonNull
    public String path = "";
    @NonNull
    public String thumbnail = "";
    /**
     * The only nullable column, matching Photo's nullable album.
     */
    public String album;
    @NonNull
    public String created = "";
    public boolean isFromNotif;
}
