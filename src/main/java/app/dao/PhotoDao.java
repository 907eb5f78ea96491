/*
 * Room generates the subclass and hands it the database through the constructor. Sorting by
 * LENGTH(album) before album puts "x-10" ahead of "x-9", which plain text order would reverse.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import app.local.LocalPhoto;

import java.util.List;

@Dao
public abstract class PhotoDao {
    // Its invalidation tracker tells the repository when a table changed.
    public final RoomDatabase database;

    public PhotoDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Rows with an existing id are replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<LocalPhoto> photos);

    // An album name, or one board's slug (a favourite opens its board's photos).
    // Newest board first (the update flows read the board number from the first row), then pins
    // in the order they were stored.
    @Query("SELECT * FROM photo WHERE tag = :tag OR album = :tag ORDER BY LENGTH(album) DESC, album DESC, rowid")
    public abstract List<LocalPhoto> getByTag(String tag);

    /**
     * Matches tag only; a board slug passed here counts nothing unless it equals a tag.
     */
    @Query("SELECT COUNT(*) FROM photo WHERE tag = :tag")
    public abstract int count(String tag);
}
