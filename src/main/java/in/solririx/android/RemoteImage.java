/*
 * Gallery media item for one remote image URL, which it loads into the view through Picasso's
 * shared instance whenever the gallery asks for it.
 */
package in.solririx.android;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.veinhorn.scrollgalleryview.MediaLoader;

public class RemoteImage implements MediaLoader {
    private final String url;

    public RemoteImage(String url) { this.url = url; }

    @Override
    public void loadMedia(Context context, ImageView imageView) {
        Picasso.get().load(url).into(imageView);
    }
}
