/*
 * Room generates the implementation; each method runs synchronously on the calling thread.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.local.FavoritePhoto;

import java.util.List;

/** The favourites table. */
@Dao
public interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavoritePhoto photo);

    @Delete
    void delete(FavoritePhoto photo);

    @Query("SELECT * FROM favorite")
    List<FavoritePhoto> getAll();

    /**
     * At most one row, as photoId is the key; empty when the id is no favourite.
     */
    @Query("SELECT * FROM favorite WHERE photoId = :id")
    List<FavoritePhoto> findById(String id);
}
