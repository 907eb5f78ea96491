/*
 * Room entity for the photo table, filled by PhotoRepositoryImpl.getPhoto from each fetched pin.
 */
package app.local;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored board pin. album is the board slug ("album-a3"), tag the album name it belongs to
 * ("album a"), which getPhotoFromLocal queries.
 */
@Entity(tableName = "photo")
public class LocalPhoto {
    /**
     * The pin id; storing a pin again replaces its row.
     */
    @PrimaryKey
    @NonNull
    public String id = "";
    @NonNull
    public String path = "";
    @NonNull
    public String thumbnail = "";
    public String album;
    /**
     * Nullable columns, though getPhoto always sets both.
     */
    public String tag;
    @NonNull
    public String created = "";
    public boolean isFromNotif;
}
