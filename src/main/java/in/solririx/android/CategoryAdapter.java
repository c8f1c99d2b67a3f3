/*
 * RecyclerView adapter that shows each Category's name field as one row and reports taps to an
 * optional listener. The caller supplies the row layout, whose root must be a TextView because
 * binding casts itemView to one. The list is kept by reference, not copied, so later changes to it
 * need a notify call before they show.
 */
package in.solririx.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CategoryAdapter adapter, View view, int position);
    }

    private final int layoutId;
    private final List<Category> categories;
    private final Context context;
    private OnItemClickListener listener;

    public CategoryAdapter(int layoutId, List<Category> categories, Context context) {
        this.layoutId = layoutId;
        this.categories = categories;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) { this.listener = listener; }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row;
        // attachToRoot is false because RecyclerView adds the view itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(categories.get(position).getString("name"));
        holder.itemView.setOnClickListener(view -> {
            // Reads the position at tap time rather than capturing the bound one, so a row moved
            // since binding reports where it is now; during a layout change this can be
            // NO_POSITION, which is -1.
            if (listener != null) listener.onItemClick(this, view, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() { return categories.size(); }
}
