/*
 * Full-screen gallery that shows the remote images from the image_urls extra in a zoomable
 * ScrollGalleryView with thumbnails, and can share the first image. The share item loads that
 * image with Picasso into a Target held in a field. It writes the bitmap to a PNG in the app
 * cache, turns the file into a FileProvider content URI and starts a send intent. A progress
 * dialog covers the time between the load and its result.
 */
package in.solririx.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GalleryViewActivity extends BaseActivity {

    ScrollGalleryView galleryView;
    private ArrayList<String> imageUrls;
    // Picasso holds a Target only weakly; this keeps the share's until its image arrives.
    private Target shareTarget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the flags hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery_view);
        galleryView = findViewById(R.id.scroll_gallery_view);
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The extra must be present, because the loop below and the share check both use the list
        // without a null check.
        imageUrls = getIntent().getStringArrayListExtra("image_urls");
        List<MediaInfo> remoteImages = new ArrayList<>();
        for (String imageUrl: imageUrls) {
            // Each URL is wrapped in a RemoteImage loader and becomes one gallery item, in the
            // order of the extra.
            remoteImages.add(MediaInfo.mediaLoader(new RemoteImage(imageUrl)));
        }
        // Sets thumbnail size 100 and turns zoom on; the gallery's fragments are managed through
        // this activity's support fragment manager.
        galleryView
                .setThumbnailSize(100)
                .setFragmentManager(getSupportFragmentManager())
                .setZoom(true)
                .addMedia(remoteImages);
    }

    /**
     * Saves a Bitmap into disk for sharing.
     *
     * @param bitmap the bitmap to share.
     * @return the content URI of the saved file, or null if writing failed.
     */
    private Uri saveBitmapForSharing(Bitmap bitmap){
        // Get access to the URI for the bitmap
        Uri bmpUri = null;
        // Every share reuses cache/images/shared_image.png, so a new share overwrites the previous
        // file.
        File imagesFolder = new File(getCacheDir(), "images");
        try {
            imagesFolder.mkdirs(); // don't forget to make the directory
            File file = new File(imagesFolder, "shared_image.png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 80 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.flush();
            out.close();
            // wrap File object into a content provider.
            // NOTE: authority here should match authority in manifest declaration
            bmpUri = FileProvider.getUriForFile(this, "in.solririx.android", file);
        } catch (IOException e) {
            // On failure bmpUri stays null, which the caller treats as nothing to share.
            Log.d("GalleryViewActivity", "IOException while trying to write file for sharing: " + e.getMessage());
        }
        return bmpUri;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item with at least one URL does anything. The method returns true for
        // every item, so none reach the superclass.
        if (item.getItemId() == R.id.share && !imageUrls.isEmpty()) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait..");
            progressDialog.show();
            // Assigning the Target to shareTarget keeps it reachable until a callback fires; a
            // second tap replaces it.
            Picasso.get().load(imageUrls.get(0)).into(shareTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Uri uri = saveBitmapForSharing(bitmap);
                    progressDialog.dismiss();
                    // The dialog is dismissed before this check, so it closes even when saving
                    // failed.
                    if (uri == null) return;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The grant lets the receiving app read the content URI without storage access
                    // of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/png");
                    startActivity(shareIntent);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // On a failed load only the dialog closes, and nothing is shared.
                    progressDialog.dismiss();
                }
            });
        }
        return true;
    }
}
