/*
 * Lists the packs cached for the category given in the intent, and on a tap opens the gallery with
 * that pack's sticker PNG URLs. Both the pack query and the sticker query run on the main thread,
 * which AppDatabase allows. The pack list is read once in onCreate and is not refreshed while the
 * screen stays open.
 */
package in.solririx.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.solririx.android.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class StickerPackListActivity extends BaseActivity {
    private AppDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        database = AppDatabase.open(this);
        // A Category extra is required; without it, category is null and the getObjectId call on
        // the next line throws NullPointerException.
        final Category category = getIntent().getParcelableExtra("category");
        final List<StickerPack> packs = database.stickerPackDao().getByCategoryId(category.getObjectId());
        final BottomFadingRecyclerView packList = findViewById(R.id.sticker_pack_list);
        packList.setLayoutManager(new LinearLayoutManager(this));
        packList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Uses the platform's single-text row layout, whose root is a TextView, which is
                // why binding can cast itemView to one.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final StickerPack pack = packs.get(position);
                ((TextView) holder.itemView).setText(pack.name);
                // Captures the pack bound at this position, so a tap opens exactly the pack whose
                // name the row shows.
                holder.itemView.setOnClickListener(view -> openGallery(pack));
            }

            @Override
            public int getItemCount() { return packs.size(); }
        });
    }

    /**
     * Collects PNG URLs in the order getByPackId returns, which is sortOrder, so the gallery
     * images follow the pack's own order.
     */
    private void openGallery(StickerPack pack) {
        final ArrayList<String> imageUrls = new ArrayList<>();
        for (Sticker sticker : database.stickerDao().getByPackId(pack.identifier)) {
            imageUrls.add(sticker.imageFilePngUrl);
        }
        // An ArrayList is needed because putStringArrayListExtra takes one; the gallery reads the
        // list back under the image_urls key.
        startActivity(new Intent(this, GalleryViewActivity.class).putStringArrayListExtra("image_urls", imageUrls));
    }
}
