/*
 * Room entity for a sticker pack in the stickerPack table, keyed by identifier. It holds display,
 * publisher and link details, plus the owning category id that pack lookups filter on. The
 * constructor fills only the descriptive strings, so categoryId, totalSize, the store links and
 * the whitelist flag stay at their defaults until they are assigned separately.
 */
package in.solririx.android;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity(tableName = "stickerPack")
public class StickerPack {
    @PrimaryKey @NonNull public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String trayImageUrl;
    public String categoryId;
    public String iosAppStoreLink;
    public long totalSize;
    public String androidPlayStoreLink;
    /**
     * This field is private, so Room reads and writes its column through isWhitelisted and
     * setWhitelisted, and those accessor names must stay matched to the field.
     */
    private boolean isWhitelisted;
    /**
     * This is not a column. Stickers live in their own table and are found by matching
     * Sticker.packId to this pack's identifier.
     */
    @Ignore private List<Sticker> stickers;

    public StickerPack(@NonNull String identifier, String name, String publisher, String trayImageFile,
                       String publisherEmail, String publisherWebsite, String privacyPolicyWebsite,
                       String licenseAgreementWebsite, String trayImageUrl) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.trayImageUrl = trayImageUrl;
    }

    public boolean isWhitelisted() { return isWhitelisted; }

    public void setWhitelisted(boolean whitelisted) { isWhitelisted = whitelisted; }

    public void setStickers(List<Sticker> stickers) { this.stickers = stickers; }
}
