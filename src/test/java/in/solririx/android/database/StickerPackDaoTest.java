/*
 * Checks the sticker-pack DAO on an in-memory Room database: inserts replace rows with the same
 * identifier, lookups return the stored fields, and a failing list insert keeps nothing.
 */
package in.solririx.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;

import in.solririx.android.StickerPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerPackDaoTest {
    /**
     * Built in a field initializer, so each test instance gets its own empty database; main-thread
     * queries are allowed because the tests call the DAO synchronously.
     */
    private final StickerPackDao dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
            .allowMainThreadQueries().build().stickerPackDao();

    /**
     * Fills every constructor argument except identifier and name with fixed values, so packs
     * differ only in identifier, name and category.
     */
    private static StickerPack pack(String identifier, String name, String categoryId) {
        final StickerPack pack = new StickerPack(identifier, name, "Acme", "tray.png", "", "", "", "", "http://tray");
        pack.categoryId = categoryId;
        return pack;
    }

    @Test
    public void storesReplacesAndFindsPacks() {
        final StickerPack diwali = pack("a", "Diwali", "festivals");
        diwali.setWhitelisted(true);
        diwali.totalSize = 42;
        dao.insert(Arrays.asList(diwali, pack("b", "Hearts", "love")));
        // Reuses identifier b, so the stored Hearts row is replaced by Roses rather than added,
        // leaving two rows.
        dao.insert(Collections.singletonList(pack("b", "Roses", "love")));

        assertEquals(2, dao.getAll().size());
        final StickerPack stored = dao.getByIdentifier("a");
        assertEquals("Diwali", stored.name);
        assertEquals("tray.png", stored.trayImageFile);
        assertEquals("festivals", stored.categoryId);
        assertEquals(42, stored.totalSize);
        assertTrue(stored.isWhitelisted());
        assertNull(dao.getByIdentifier("c"));
        final List<StickerPack> love = dao.getByCategoryId("love");
        assertEquals(1, love.size());
        assertEquals("Roses", love.get(0).name);
    }

    @Test
    public void aFailingInsertKeepsNoneOfItsList() {
        // The second pack has a null identifier, which breaks a constraint; the first pack, though
        // valid, must not be left behind.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(Arrays.asList(pack("a", "Diwali", "x"), pack(null, "", "x"))));
        assertTrue(dao.getAll().isEmpty());
    }
}
