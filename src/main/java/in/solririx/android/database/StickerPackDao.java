/*
 * Plain interface for the pack cache; AppDatabase builds its StickerPackDao_Impl directly each
 * time stickerPackDao is called.
 */
package in.solririx.android.database;

import in.solririx.android.StickerPack;

import java.util.List;

public interface StickerPackDao {
    void insert(List<StickerPack> stickerPacks);

    List<StickerPack> getAll();

    StickerPack getByIdentifier(String identifier);

    List<StickerPack> getByCategoryId(String categoryId);
}
