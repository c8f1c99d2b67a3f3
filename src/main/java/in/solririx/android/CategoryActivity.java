/*
 * Home screen that lists sticker categories from Parse in a two-column grid and hosts a navigation
 * drawer of links, store pages, chat intents and an idea form. onCreate wires the toolbar, the
 * drawer toggle and the drawer listener, then queries the categories in the background. The
 * adapter is created only when that query returns, and tapping a cell passes the chosen Category
 * to EntryActivity. Drawer choices go through handleNavigation, which reads optional URLs from the
 * application's configs map and falls back to fixed addresses when a key is missing or empty. The
 * toggle built in onCreate is synced later in onPostCreate.
 */
package in.solririx.android;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.parse.ParseQuery;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CategoryActivity extends BaseActivity {

    /**
     * Stays null until the category query succeeds; nothing in this class reads it before then.
     */
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Opens the configured cl_url in WebViewActivity. configs is filled asynchronously at startup,
     * so before that fetch returns, get yields null and TextUtils.isEmpty swaps in the default
     * address.
     */
    private void openDeveloperSite(View view) {
        String url = ((SolriRix) getApplication()).configs.get("cl_url");
        if(TextUtils.isEmpty(url)) url = "https://globex.example";
        final Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "Globex");
        startActivity(intent);
    }

    /**
     * Acts on one drawer item, then always closes the drawers and returns true so the item stays
     * marked as selected. An id with no matching case is only checked, and the drawer is closed.
     */
    private boolean handleNavigation(MenuItem item) {
        item.setChecked(true);
        Intent intent;
        String url;
        switch (item.getItemId()) {
            case R.id.facebook:
                url = "https://fb.com/acme";
                openUrl(url);
                break;
            case R.id.insta:
                url = "https://instagram.com/acme";
                openUrl(url);
                break;
            case R.id.twitter:
                url = "https://twitter.com/acme";
                openUrl(url);
                break;
            case R.id.youtube:
                // Uses the same fallback as the other config keys: a null or empty youtube_url,
                // for example before the Config query finishes, becomes the fixed channel address.
                url = ((SolriRix)getApplication()).configs.get("youtube_url");
                if(TextUtils.isEmpty(url)) url = "https://www.youtube.com/@acme";
                openUrl(url);
                break;
            case R.id.nav_share_app:
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Download Acme Stickers now!  https://play.google.com/store/apps/details?id=in.solririx.android");
                intent.setType("text/plain");
                // Wrapping the intent in a chooser makes the system ask every time instead of
                // reusing a default sharing app.
                intent = Intent.createChooser(intent, getResources().getText(R.string.send_to));
                startActivity(intent);
                break;
            case R.id.nav_check_update:
            // Both items fall through to the same Play Store page, built from this app's own
            // package name.
            case R.id.nav_rate_us:
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store out of this app's back stack, and MULTIPLE_TASK opens
                // it as a separate task. NEW_DOCUMENT exists only from Lollipop, so older releases
                // get just the other two flags.
                int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                        Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK : Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                goToMarket.addFlags(flags);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles market: links, the same page opens through an http URL,
                    // usually in a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;
            case R.id.nav_products:
                // Products, offers and how-to-use each open WebViewActivity with a config URL or
                // its fallback. The title extra is passed alongside it.
                url = ((SolriRix) getApplication()).configs.get("products_url");
                if(TextUtils.isEmpty(url)) url = "https://acme.example";
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "Acme");
                startActivity(intent);
                break;
            case R.id.nav_offers:
                url = ((SolriRix) getApplication()).configs.get("offers_url");
                if(TextUtils.isEmpty(url)) url = "https://acme.example";
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "Acme");
                startActivity(intent);
                break;
            case R.id.how_to_use:
                url = ((SolriRix) getApplication()).configs.get("how_to_use_url");
                if(TextUtils.isEmpty(url)) url = "https://www.youtube.com/@acme";
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "Acme");
                startActivity(intent);
                break;
            case R.id.citrusleaf:
                url = ((SolriRix) getApplication()).configs.get("cl_url");
                if(TextUtils.isEmpty(url)) url = "https://globex.example";
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "Globex");
                startActivity(intent);
                break;
            case R.id.nav_custome_sticker:
                PackageManager packageManager = getPackageManager();
                // The message is URL-encoded into the text query parameter, and the intent is
                // pinned to the WhatsApp package. resolveActivity returns null when that app isn't
                // installed, so then nothing starts and no message is shown.
                Intent i = new Intent(Intent.ACTION_VIEW);
                try{
                    String msg = "Hi i want custom whatsApp stickers .";
                    url = "https://api.whatsapp.com/send?phone="+ "910000000000" +"&text=" + URLEncoder.encode(msg, "UTF-8");
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i);
                    }
                }catch (Exception e){
                    // URLEncoder.encode with a named charset declares
                    // UnsupportedEncodingException; any exception in this block is only printed.
                    e.printStackTrace();
                }
                break;
            case R.id.whatsapp:
                packageManager = getPackageManager();
                // Follows the same flow as the custom sticker case, with a shorter greeting.
                i = new Intent(Intent.ACTION_VIEW);
                try{
                    String msg = "Hi!";
                    url = "https://api.whatsapp.com/send?phone="+ "910000000000" +"&text=" + URLEncoder.encode(msg, "UTF-8");
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.nav_share_ideas:
                LayoutInflater layoutInflater = getLayoutInflater();
                // Inflated with a null parent because the dialog supplies its own container
                // through setView.
                final View view = layoutInflater.inflate(R.layout.dialog_share_your_idea, null);
                final EditText tvPhoneNo = view.findViewById(R.id.tv_phone_no);
                final EditText tvDescription = view.findViewById(R.id.tv_description);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Share Your Ideas With Us");
                builder.setPositiveButton("Share", (dialog, which) -> {
                    // Input is rejected only when both fields are empty, so a phone number alone
                    // or a description alone is enough to save.
                    if(TextUtils.isEmpty(tvPhoneNo.getText()) && TextUtils.isEmpty(tvDescription.getText()))
                        Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
                    else {
                        saveIdea(tvPhoneNo.getText().toString(), tvDescription.getText().toString());
                        dialog.dismiss();
                    }
                }).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                builder.setView(view);
                builder.setCancelable(false);
                builder.setCancelable(true);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
        }
        drawerLayout.closeDrawers();
        return true;
    }

    /**
     * Lets the system pick the app that views the URI, such as a browser or the site's own app.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Writes one document with description and phoneNo fields to the Firestore ideas collection.
     * The add is asynchronous and its listeners only log the new id or the error. The thank-you
     * toast shows at once, whatever the outcome.
     */
    private void saveIdea(String phoneNo, String description) {
        Map<String, Object> idea = new HashMap<>();
        idea.put("description", description);
        idea.put("phoneNo", phoneNo);
        FirebaseFirestore.getInstance()
                .collection("ideas")
                .add(idea)
                .addOnSuccessListener(documentReference -> Log.d("sticker_pack_list", "DocumentSnapshot added with ID: " + documentReference.getId()))
                .addOnFailureListener(e -> Log.w("sticker_pack_list", "Error adding document", e));
        Toast.makeText(this, "Thanks for sharing your idea!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        drawerLayout = findViewById(R.id.drawer_layout);
        recyclerView = findViewById(R.id.rv_category);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toggle ties the toolbar's navigation icon to the drawer. It is kept in a field
        // because onPostCreate needs it.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // A single-color ColorStateList forces black text and icons for every item state.
        navigationView.setItemTextColor(ColorStateList.valueOf(Color.BLACK));
        navigationView.setItemIconTintList(ColorStateList.valueOf(Color.BLACK));
        navigationView.setNavigationItemSelectedListener(this::handleNavigation);

        // Uses two columns; the adapter is attached later, once the categories arrive.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        ParseQuery<Category> query = ParseQuery.getQuery(Category.class);
        // Categories come back ordered by their sort_order column, lowest first.
        query.orderByAscending("sort_order");
        // The callback gets either a list or an exception. On error the grid stays empty and only
        // a log line is written.
        query.findInBackground((categories, e) -> {
            if (e == null) {
                adapter = new CategoryAdapter(R.layout.item_category_activity, categories, getApplicationContext());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((itemAdapter, view, position) -> {
                    Intent intent = new Intent(getApplicationContext(), EntryActivity.class);
                    // position indexes the same list given to the adapter, so the tapped cell maps
                    // to that Category, which travels as a parcelable extra.
                    intent.putExtra("category", categories.get(position));
                    startActivity(intent);
                });
            } else {
                Log.d("ParseERROR", "error" + e);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        TextView tvDeveloper = findViewById(R.id.tv_citrusleaf);
        tvDeveloper.setVisibility(View.GONE);
        tvDeveloper.setOnClickListener(this::openDeveloperSite);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button opens the drawer from the start edge; every other item goes to
        // the superclass.
        if(item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer icon with the drawer's restored open or closed state. It runs here
        // because that state is restored after onCreate returns.
        drawerToggle.syncState();
    }

}
