/*
 * Robolectric tests for CategoryActivity's navigation drawer and the screens it launches. They
 * cover opening and closing the drawer, social links, sharing, store links, in-app web pages,
 * WhatsApp chats and the idea dialog. The field initializers give each test a freshly set-up
 * activity. The choose helper fires a menu item and returns the next intent started, and install
 * registers fake apps so intent resolution can succeed or fail. Tests that need config URLs wait
 * for the application's configs first.
 */
package in.solririx.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with its own newly
     * created activity and drawer.
     */
    private final CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

    /** Lets the drawer's slide run its frames. */
    private void settle() {
        // Twenty steps of 50 ms give the slide one second of frames; computeScroll advances the
        // drawer's animation on each step, so the drawer reaches its open or closed state.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    private Intent choose(int itemId) {
        // Dispatches the item as a tap on it would, through the NavigationView's own menu.
        activity.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(itemId, 0);
        // This consumes the queued intent and returns null when the item started nothing, which
        // the WhatsApp test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Installs an app whose activity views the scheme's URLs. */
    private void install(String packageName, String scheme) {
        final ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        // The class name is the package plus .Main; any name works as long as the same component
        // is given the filter.
        final ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(component);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity intents carry CATEGORY_DEFAULT, so the filter needs that category
        // to match them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void homeOpensTheDrawerAndAChosenItemIsCheckedAndClosesIt() {
        // The home button acts as the drawer toggle, so after settling the drawer must be open.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        choose(R.id.twitter);
        // The chosen item stays checked even though choosing it launches another screen.
        assertTrue(activity.<NavigationView>findViewById(R.id.nav_view).getMenu().findItem(R.id.twitter).isChecked());
        settle();
        // Uses isDrawerVisible rather than isDrawerOpen, so a drawer caught partway through
        // closing still fails the check.
        assertFalse(drawer.isDrawerVisible(Gravity.START));
    }

    @Test
    public void linkItemsViewTheirUrlsAndYoutubeTakesTheConfig() throws InterruptedException {
        // The YouTube URL comes from the configs, so the test waits for it; the other three URLs
        // are fixed.
        Wait.until(() -> ((SolriRix) activity.getApplication()).configs.containsKey("youtube_url"));
        // items and urls are parallel arrays, compared index by index.
        final int[] items = {R.id.facebook, R.id.insta, R.id.twitter, R.id.youtube};
        final String[] urls = {"https://fb.com/acme", "https://instagram.com/acme", "https://twitter.com/acme",
                "https://www.youtube.com/@acme-stickers"};
        for (int i = 0; i < items.length; i++) {
            final Intent started = choose(items[i]);
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(urls[i], started.getDataString());
        }
    }

    @Test
    public void shareAppOffersAChooserForText() {
        // Sharing wraps an ACTION_SEND plain-text intent in a chooser, and the text must carry the
        // app's store details link.
        final Intent chooser = choose(R.id.nav_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=in.solririx.android"));
    }

    @Test
    public void storeItemsOpenTheStoreOrElseTheWebStore() {
        // checkActivities(true) makes startActivity throw unless some activity matches, so which
        // URL is started depends on the fake apps installed.
        shadowOf(activity.getApplication()).checkActivities(true);
        install("org.browser", "http");
        // With only an http handler installed, the market link cannot resolve, so rate us falls
        // back to the web store URL.
        assertEquals("http://play.google.com/store/apps/details?id=in.solririx.android", choose(R.id.nav_rate_us).getDataString());
        install("org.store", "market");
        // Once a market handler exists, check update gets the market URL directly.
        assertEquals("market://details?id=in.solririx.android", choose(R.id.nav_check_update).getDataString());
    }

    @Test
    public void pageItemsOpenTheirWebPageWithTheConfigUrlFirst() throws InterruptedException {
        // The products page takes its URL from the configs, so the test waits for products_url.
        Wait.until(() -> ((SolriRix) activity.getApplication()).configs.containsKey("products_url"));
        // Each item must open WebViewActivity with the url and title extras given at the same
        // index in pages.
        final int[] items = {R.id.nav_products, R.id.nav_offers, R.id.how_to_use, R.id.citrusleaf};
        final String[][] pages = {{"https://products.acme.example/", "Acme"}, {"https://acme.example", "Acme"},
                {"https://www.youtube.com/@acme", "Acme"}, {"https://globex.example", "Globex"}};
        for (int i = 0; i < items.length; i++) {
            final Intent started = choose(items[i]);
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(pages[i][0], started.getStringExtra("url"));
            assertEquals(pages[i][1], started.getStringExtra("title"));
        }
        // The tv_citrusleaf text view opens the same page as the citrusleaf menu item.
        activity.findViewById(R.id.tv_citrusleaf).performClick();
        assertEquals("https://globex.example", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void webPageLoadsItsUrlUnderItsTitle() {
        // Builds the page directly with the two extras it reads, bypassing the drawer.
        final WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("url", "https://acme.example").putExtra("title", "Acme")).setup().get();
        // The WebView is the content view's first child, since the activity sets it as its whole
        // content.
        final WebView webView = (WebView) page.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals("https://acme.example", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Acme", page.getTitle().toString());
    }

    @Test
    public void whatsappItemsChatOnlyWhenWhatsappIsThere() {
        // Before any app handles the chat link, the item starts nothing.
        assertNull(choose(R.id.whatsapp));
        install("com.whatsapp", "https");
        // Phone and message travel in the query string, with the message URL-encoded.
        assertEquals("https://api.whatsapp.com/send?phone=910000000000&text=Hi%21", choose(R.id.whatsapp).getDataString());
        // The custom sticker item also targets the com.whatsapp package, with its own message.
        final Intent custom = choose(R.id.nav_custome_sticker);
        assertEquals("com.whatsapp", custom.getPackage());
        assertTrue(custom.getDataString().contains("&text=Hi+i+want+custom+whatsApp+stickers+."));
    }

    @Test
    public void anIdeaNeedsAFieldAndThenGoesToFirestore() throws InterruptedException {
        // The first try submits the dialog with its field left empty, and the app must reject it
        // with a toast.
        choose(R.id.nav_share_ideas);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main thread so the toast is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());

        choose(R.id.nav_share_ideas);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.<EditText>findViewById(R.id.tv_description).setText("A cricket pack");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thanks for sharing your idea!", ShadowToast.getTextOfLatestToast());
        // The save finishes asynchronously, so the test waits for the first sticker_pack_list log
        // entry and checks that it names a document ID made of word characters.
        Wait.until(() -> !ShadowLog.getLogsForTag("sticker_pack_list").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("sticker_pack_list").get(0).msg.matches("DocumentSnapshot added with ID: \\w+"));
    }
}
