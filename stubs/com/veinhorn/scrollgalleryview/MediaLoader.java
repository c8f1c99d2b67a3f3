// Stand-in for the ScrollGalleryView library, which no registry here serves: loads one image into a view.
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {
    void loadMedia(Context context, ImageView imageView);
}
