/*
 * Room row for one sticker, holding its image URLs, a single emoji and its sort position. The
 * @Ignore fields, the emoji list and the two Parse files, live only in memory and are not saved to
 * the table.
 */
package in.solririx.android;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.parse.ParseFile;

import java.util.List;

// A sticker loaded again for the same pack replaces its row.
@Entity(primaryKeys = {"packId", "imageFileName"})
public class Sticker {
    @NonNull public String packId = "";
    @NonNull public String imageFileName = "";
    public String imageFileUrl;
    public String imageFilePngUrl;
    public String emoji;
    public int sortOrder;
    @Ignore public List<String> emojis;
    @Ignore public ParseFile imageFile;
    @Ignore public ParseFile imageFilePng;

    public Sticker() {}

    // Room builds rows through the no-argument constructor, since this one is ignored; with this
    // one, packId stays empty and sortOrder zero unless they are set afterwards.
    @Ignore
    public Sticker(@NonNull String imageFileName, List<String> emojis, String imageFileUrl, String imageFilePngUrl, String emoji) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
        this.imageFileUrl = imageFileUrl;
        this.imageFilePngUrl = imageFilePngUrl;
        this.emoji = emoji;
    }
}
