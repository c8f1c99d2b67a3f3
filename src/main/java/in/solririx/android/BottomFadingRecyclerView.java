/*
 * A RecyclerView that fades only at its bottom edge. The three constructors pass straight through,
 * and the top fading edge strength is fixed at zero.
 */
package in.solririx.android;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context) { super(context); }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning zero suppresses the top fade whatever the scroll position, while the bottom edge
     * keeps the default behavior.
     */
    @Override
    protected float getTopFadingEdgeStrength() { return 0.0f; }

}
