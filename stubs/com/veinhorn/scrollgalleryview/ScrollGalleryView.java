// Stand-in for the ScrollGalleryView library: a large image above a scrolling row of thumbnails of the
// given size; tapping a thumbnail shows its image large. It neither zooms nor swipes.
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class ScrollGalleryView extends LinearLayout {
    private final ImageView image;
    private final LinearLayout thumbnails;
    private int thumbnailSize;

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        thumbnails = new LinearLayout(context);
        final HorizontalScrollView row = new HorizontalScrollView(context);
        row.addView(thumbnails);
        addView(row);
    }

    public ScrollGalleryView setThumbnailSize(int size) {
        thumbnailSize = size;
        return this;
    }

    /**
     * Ignored; the library uses the fragment manager for its pager of large images.
     */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) { return this; }

    public ScrollGalleryView setZoom(boolean zoom) { return this; }

    public ScrollGalleryView addMedia(List<MediaInfo> media) {
        for (MediaInfo info : media) {
            final ImageView thumbnail = new ImageView(getContext());
            thumbnails.addView(thumbnail, new LayoutParams(thumbnailSize, thumbnailSize));
            info.loader.loadMedia(getContext(), thumbnail);
            thumbnail.setOnClickListener(view -> info.loader.loadMedia(getContext(), image));
        }
        if (!media.isEmpty()) media.get(0).loader.loadMedia(getContext(), image);
        return this;
    }
}
