/*
 * Robolectric tests of the sticker path against seeded server data. EntryActivity copies a
 * category's published packs and stickers into Room and hands off to StickerPackListActivity,
 * which opens GalleryViewActivity with PNG URLs. The gallery's share item writes a PNG to the
 * cache and sends it. The helpers read the Festivals category and the sticker PNG URLs straight
 * from Parse, so the expected values come from the server rather than from constants.
 */
package in.solririx.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import in.solririx.android.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerFlowTest {

    /**
     * getFirst throws ParseException when no category has that name, so the test fails at once.
     */
    private static Category festivals() throws ParseException {
        return ParseQuery.getQuery(Category.class).whereEqualTo("name", "Festivals").getFirst();
    }

    /** The seeded published pack's PNG URLs, by sort_order. */
    private static List<String> pngUrls() throws ParseException {
        final List<String> urls = new ArrayList<>();
        // Reads every Sticker row on the server, so the result matches one pack only while no
        // other stickers exist.
        for (StickerObject sticker : ParseQuery.getQuery(StickerObject.class).orderByAscending("sort_order").find()) {
            urls.add(sticker.getParseFile("image_file_png").getUrl());
        }
        return urls;
    }

    /** Opens the category as the grid does; returns EntryActivity once it has cached the packs. */
    private static EntryActivity loadPacks(Category category) throws InterruptedException {
        // Passes the Category as a parcelable extra under the category key, as the grid does.
        final EntryActivity activity = Robolectric.buildActivity(EntryActivity.class,
                new Intent().putExtra("category", category)).setup().get();
        // Polls until EntryActivity calls finish, which it does after starting the pack list.
        Wait.until(activity::isFinishing);
        return activity;
    }

    @Test
    public void entryCachesThePublishedPacksAndTheirStickersThenOpensThePackList() throws Exception {
        final Category festivals = festivals();
        final EntryActivity entry = loadPacks(festivals);
        final Intent started = shadowOf(entry).getNextStartedActivity();
        // The hand-off intent must name StickerPackListActivity and carry the same category on.
        assertEquals(StickerPackListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(festivals.getObjectId(), started.<Category>getParcelableExtra("category").getObjectId());

        // Reads the activity's own database field, so the checks see the Room instance it wrote.
        final AppDatabase database = entry.database;
        final List<StickerPack> packs = database.stickerPackDao().getByCategoryId(festivals.getObjectId());
        // Festivals must have exactly one published pack, Diwali, whose tray file name ends in
        // _triangle.png.
        assertEquals(1, packs.size());
        assertEquals("Diwali", packs.get(0).name);
        assertTrue(packs.get(0).trayImageFile.endsWith("_triangle.png"));
        final List<Sticker> stickers = database.stickerDao().getByPackId(packs.get(0).identifier);
        // Compares the first two cached PNG URLs, in sortOrder, against the server's order, then
        // checks the first sticker's emoji.
        assertEquals(pngUrls(), Arrays.asList(stickers.get(0).imageFilePngUrl, stickers.get(1).imageFilePngUrl));
        assertEquals("🪔", stickers.get(0).emoji);

        // A second load of the same category must still leave two stickers for the pack.
        assertEquals(2, loadPacks(festivals).database.stickerDao().getByPackId(packs.get(0).identifier).size());
    }

    @Test
    public void entrySkipsAStickerThatHasNoPng() throws Exception {
        // Builds a temporary published pack in a new category; its first sticker has an image_file
        // but no image_file_png.
        final StickerObject withPng = ParseQuery.getQuery(StickerObject.class).getFirst();
        final StickerObject noPng = new StickerObject();
        noPng.put("image_file", withPng.getParseFile("image_file"));
        noPng.save();
        final Category category = new Category();
        category.save();
        final StickerPackObject pack = new StickerPackObject();
        pack.put("published", true);
        pack.put("category", category);
        pack.put("tray_image_file", withPng.getParseFile("image_file"));
        // noPng comes first, so the one row that survives must be the later sticker, withPng.
        pack.put("stickers", Arrays.asList(noPng, withPng));
        pack.save();
        try {
            // The pack's objectId serves as the Room packId, as this lookup shows.
            final List<Sticker> stickers = loadPacks(category).database.stickerDao().getByPackId(pack.getObjectId());
            assertEquals(1, stickers.size());
            assertEquals(withPng.getParseFile("image_file_png").getUrl(), stickers.get(0).imageFilePngUrl);
        } finally {
            // Deletes the temporary server rows even when an assertion fails, so later queries,
            // such as the one in pngUrls, see only the seeded data.
            for (ParseObject object : Arrays.asList(pack, noPng, category)) object.delete();
        }
    }

    @Test
    public void entryOfflineShowsTheConnectivityError() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // A null active network is what NetworkUtils.isConnected reads as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final EntryActivity activity = Robolectric.buildActivity(EntryActivity.class,
                new Intent().putExtra("category", festivals())).setup().get();
        // Expects the error_message string formatted with the connectivity text, shown in the
        // error_message view.
        assertEquals(context.getString(R.string.error_message, "Oops! Please check your internet connectivity."),
                activity.<TextView>findViewById(R.id.error_message).getText().toString());
    }

    @Test
    public void packListOpensTheGalleryWithThePackPngsInSortOrder() throws Exception {
        final StickerPackListActivity activity = Robolectric.buildActivity(StickerPackListActivity.class,
                shadowOf(loadPacks(festivals())).getNextStartedActivity()).setup().get();
        final RecyclerView packList = activity.findViewById(R.id.sticker_pack_list);
        assertEquals("Diwali", ((TextView) packList.getChildAt(0)).getText().toString());
        packList.getChildAt(0).performClick();
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), started.getComponent().getClassName());
        // Tapping Diwali must send the server's PNG URLs, in sort order, under image_urls.
        assertEquals(pngUrls(), started.getStringArrayListExtra("image_urls"));
    }

    @Test
    public void galleryShowsTheImagesAndSharesTheFirstAsPng() throws Exception {
        // Registers Picasso's provider under the app's authority, so Picasso.get has a context in
        // the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "in.solririx.android.com.squareup.picasso");
        final ArrayList<String> urls = new ArrayList<>(pngUrls());
        final GalleryViewActivity activity = Robolectric.buildActivity(GalleryViewActivity.class,
                new Intent().putStringArrayListExtra("image_urls", urls)).setup().get();
        final ScrollGalleryView gallery = activity.findViewById(R.id.scroll_gallery_view);
        // The gallery's first child holds the large image; its second child wraps the thumbnail
        // strip, which must hold two thumbnails.
        final ImageView large = (ImageView) gallery.getChildAt(0);
        Wait.until(() -> large.getDrawable() != null);
        assertEquals(2, ((ViewGroup) ((ViewGroup) gallery.getChildAt(1)).getChildAt(0)).getChildCount());

        Picasso.get().invalidate(urls.get(0)); // so the share loads it again, into a target held weakly
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        // Forces a collection, so the share succeeds only if the load target is kept reachable
        // until the image arrives.
        System.gc();
        // The share runs asynchronously; peekNextStartedActivity checks for the intent without
        // taking it off the queue.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        final Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // The stream URI must be the app's content URI for images/shared_image.png.
        assertEquals(Uri.parse("content://in.solririx.android/images/shared_image.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The file sits under the cache directory at the same images/shared_image.png path as the
        // URI.
        final File file = new File(activity.getCacheDir(), "images/shared_image.png");
        final byte[] png = Files.readAllBytes(file.toPath());
        // The file must begin with the PNG signature bytes and decode into a bitmap.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    @Test
    public void galleryOfAPackWithoutPngsSharesNothing() {
        Robolectric.setupContentProvider(PicassoProvider.class, "in.solririx.android.com.squareup.picasso");
        final GalleryViewActivity activity = Robolectric.buildActivity(GalleryViewActivity.class,
                new Intent().putStringArrayListExtra("image_urls", new ArrayList<>())).setup().get();
        // With an empty URL list there is nothing to share, so the menu item starts no activity.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
