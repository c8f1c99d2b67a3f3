/*
 * Room database that caches sticker packs and stickers in one file. Callers get an instance
 * through open and reach each table through the two DAO getters.
 */
package in.solririx.android.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import in.solririx.android.Sticker;
import in.solririx.android.StickerPack;

@Database(entities = {StickerPack.class, Sticker.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // The packs are cached from Parse's callback, on the main thread.
    public static AppDatabase open(Context context) {
        // Each call builds a new instance over the same file. When the schema version changes, the
        // tables are dropped and recreated, so cached rows are lost rather than migrated.
        return Room.databaseBuilder(context, AppDatabase.class, "sticker_database")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationFrom(2)
                .build();
    }

    // Room generates this implementation from StickerDao's annotations.
    public abstract StickerDao stickerDao();

    // Its implementation is written by hand, so Room does not generate one.
    public StickerPackDao stickerPackDao() { return new StickerPackDao_Impl(this); }
}
