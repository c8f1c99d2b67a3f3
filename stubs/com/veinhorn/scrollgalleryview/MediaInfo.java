// Stand-in for the ScrollGalleryView library: one image of the gallery, with the loader that fetches it.
package com.veinhorn.scrollgalleryview;

public final class MediaInfo {
    final MediaLoader loader;

    private MediaInfo(MediaLoader loader) { this.loader = loader; }

    public static MediaInfo mediaLoader(MediaLoader loader) { return new MediaInfo(loader); }
}
