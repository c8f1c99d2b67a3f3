/*
 * Room access to cached stickers: insert one row, or read one pack's rows in order.
 */
package in.solririx.android.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.solririx.android.Sticker;

import java.util.List;

@Dao
public interface StickerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Sticker sticker);

    /**
     * Rows come back sorted by sortOrder, so callers get stickers in pack order; stickers with
     * equal sortOrder values have no defined order between them.
     */
    @Query("SELECT * FROM Sticker WHERE packId = :packId ORDER BY sortOrder")
    List<Sticker> getByPackId(String packId);
}
