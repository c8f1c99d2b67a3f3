package in.solririx.android.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import in.solririx.android.Sticker;
import in.solririx.android.StickerPack;

@Database(entities = {StickerPack.class, Sticker.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract StickerDao stickerDao();

    // Its implementation is written by hand, so Room does not generate one.
    public StickerPackDao stickerPackDao() { return new StickerPackDao_Impl(this); }
}
