/*
 * Robolectric test that a BottomFadingRecyclerView scrolled into the middle of a long list shows
 * no fade at its top edge.
 */
package in.solririx.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomFadingRecyclerViewTest {

    @Test
    public void scrolledHalfwayItFadesAtTheBottomOnly() {
        final BottomFadingRecyclerView list = new BottomFadingRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                final View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

            @Override
            public int getItemCount() { return 100; }
        });
        // Measures and lays out by hand, since the view has no window, so the list gets a 100 by
        // 300 size and its rows exist before scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 300);
        // 100 rows of 50 pixels give 5000 pixels of content in a 300-pixel view, so scrolling by
        // 1000 leaves content both above and below.
        list.scrollBy(0, 1000);
        // This confirms the setup rather than the behaviour: the list can scroll both up and down
        // at this point.
        assertTrue(list.canScrollVertically(-1) && list.canScrollVertically(1));
        // A top strength of zero while content sits above is the behaviour under test; the bottom
        // edge's strength is not checked here.
        assertEquals(0f, list.getTopFadingEdgeStrength(), 0f);
    }
}
