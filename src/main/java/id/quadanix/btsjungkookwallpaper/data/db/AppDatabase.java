/*
 * Room database over both tables; its two DAOs share it, so writes through either reach one
 * invalidation tracker.
 */
package id.quadanix.btsjungkookwallpaper.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dao.FavoriteDao;
import app.dao.PhotoDao;
import app.local.FavoritePhoto;
import app.local.LocalPhoto;

@Database(entities = {LocalPhoto.class, FavoritePhoto.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract PhotoDao photoDao();

    public abstract FavoriteDao favoriteDao();
}
