/*
 * Short-lived loading screen that fetches the published sticker packs of one category from Parse,
 * stores packs and stickers in the local database, then hands off to StickerPackListActivity and
 * finishes. onCreate starts a performance trace, then either shows an offline error or opens the
 * database, reads the Category extra and starts the query. On every path exactly one of
 * openPackList or showError runs, and each stops that trace.
 */
package in.solririx.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.parse.ParseFile;
import com.parse.ParseQuery;

import in.solririx.android.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class EntryActivity extends BaseActivity {
    private Category category;
    public AppDatabase database;
    private View progressView;
    private Trace trace;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        // Passing 0 for both animations shows this screen with no transition.
        overridePendingTransition(0, 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        progressView = findViewById(R.id.entry_activity_progress);
        FirebasePerformance perf = FirebasePerformance.getInstance();
        trace = perf.newTrace("ek_number_app");
        trace.start();
        // The check runs before the database is opened, so on the offline path database and
        // category stay null and no query starts.
        if(!NetworkUtils.isConnected(this)) {
            progressView.setVisibility(View.GONE);
            showError("Oops! Please check your internet connectivity.");
            return;
        }
        this.database = AppDatabase.open(this);
        // The Category arrives as a parcelable extra from CategoryActivity and also filters the
        // query below.
        this.category = getIntent().getParcelableExtra("category");
        loadStickerPacks();
    }

    private void openPackList() {
        trace.stop();
        progressView.setVisibility(View.GONE);
        final Intent i = new Intent(this, StickerPackListActivity.class);
        i.putExtra("category", category);
        startActivity(i);
        // finish removes this screen, so pressing Back from the list skips the loader.
        finish();
        overridePendingTransition(0, 0);
    }

    private void loadStickerPacks() {
        final List<StickerPack> allStickerPacks = new ArrayList<>();
        final ParseQuery<StickerPackObject> query = ParseQuery.getQuery(StickerPackObject.class);
        // The query returns only published packs of this category, ordered by sort_order. include
        // fetches the related sticker objects with each pack, so getList below returns full
        // objects.
        query.whereEqualTo("published", true);
        query.orderByAscending("sort_order");
        query.include("stickers");
        query.whereEqualTo("category", category);
        query.findInBackground((packs, e) -> {
            // On failure Parse delivers no result list
            if (e != null) {
                showError(e.getMessage());
                return;
            }
            for (StickerPackObject stickerPackObj : packs) {
                final ParseFile trayImageFile = stickerPackObj.getParseFile("tray_image_file");
                // A pack without a tray image is skipped entirely, and so is one whose stickers
                // list is null.
                if (trayImageFile != null) {
                    final StickerPack stickerPack = new StickerPack(stickerPackObj.getObjectId(), stickerPackObj.getName(), "Acme",
                            trayImageFile.getName(), "", "", "", "", trayImageFile.getUrl());
                    final List<StickerObject> stickers = stickerPackObj.getList("stickers");
                    final List<Sticker> realStickers = new ArrayList<>();
                    if (stickers != null) {
                        for (StickerObject stickerObject : stickers) {
                            final ParseFile imageFile = stickerObject.getParseFile("image_file");
                            //noinspection ConstantConditions
                            if (imageFile == null) continue;
                            final ParseFile imageFilePng = stickerObject.getParseFile("image_file_png");
                            // Each sticker needs both its image file and its PNG file. Missing
                            // either drops that sticker, while the rest of the pack is kept.
                            if (imageFilePng == null) continue;
                            final String emoji = stickerObject.getEmoji();
                            final Sticker sticker = new Sticker(imageFile.getName(), new ArrayList<>(),
                                    imageFile.getUrl(), imageFilePng.getUrl(), emoji);
                            sticker.imageFile = imageFile;
                            sticker.imageFilePng = imageFilePng;
                            sticker.imageFilePngUrl = imageFilePng.getUrl();
                            sticker.emoji = emoji;
                            sticker.imageFileUrl = imageFile.getUrl();
                            sticker.sortOrder = stickerObject.getInt("sort_order");
                            // packId ties each stored sticker to the pack's identifier, which is
                            // the Parse objectId passed to the StickerPack constructor.
                            sticker.packId = stickerPack.identifier;
                            // Each sticker is written to the database as soon as it is built,
                            // before its pack is stored.
                            database.stickerDao().insert(sticker);
                            realStickers.add(sticker);
                        }
                        stickerPack.trayImageFile = trayImageFile.getName();
                        stickerPack.setStickers(realStickers);
                        stickerPack.categoryId = category.getObjectId();
                        allStickerPacks.add(stickerPack);
                    }
                }
                database.stickerPackDao().insert(allStickerPacks);
            }
            // Reached once all packs are handled; even with an empty result this still opens the
            // list.
            openPackList();
        });
    }

    /**
     * Stops the trace, hides the spinner and shows the message in the error view through the
     * error_message format string. The screen stays open and offers no retry.
     */
    private void showError(String errMessage) {
        trace.stop();
        progressView.setVisibility(View.GONE);
        final String logMessage = "error fetching sticker packs, " + errMessage;
        Log.e("EntryActivity", logMessage);
        TextView errorView = findViewById(R.id.error_message);
        errorView.setText(getString(R.string.error_message, errMessage));

    }
}
