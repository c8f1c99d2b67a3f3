/*
 * Robolectric tests against the server's seeded data. They check that the application loads
 * exactly two config rows, and that CategoryActivity lists the categories in its grid and opens
 * EntryActivity for the one tapped.
 */
package in.solririx.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void appLoadsEveryConfigRow() throws InterruptedException {
        final SolriRix app = (SolriRix) RuntimeEnvironment.getApplication();
        // The configs fill in after startup, so the test waits for the count to reach two before
        // reading either value.
        Wait.until(() -> app.configs.size() == 2);
        assertEquals("https://www.youtube.com/@acme-stickers", app.configs.get("youtube_url"));
        assertEquals("https://products.acme.example/", app.configs.get("products_url"));
    }

    @Test
    public void gridShowsCategoriesBySortOrderAndOpensTheTappedOne() throws InterruptedException {
        final CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        assertNotNull(activity.<NavigationView>findViewById(R.id.nav_view));
        // Checks only that the banner view exists and is an AdView, not that an ad loaded.
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        final RecyclerView grid = activity.findViewById(R.id.rv_category);
        // Rows appear after the category query returns; Festivals then Love is the expected server
        // sort order.
        Wait.until(() -> grid.getChildCount() == 2);
        assertEquals("Festivals", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("Love", ((TextView) grid.getChildAt(1)).getText().toString());

        // Taps the second row; the started intent must name EntryActivity and carry that same
        // Category as a parcelable extra.
        grid.getChildAt(1).performClick();
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Love", started.<Category>getParcelableExtra("category").getString("name"));
    }
}
