/*
 * Application class that sets up image loading, ads, messaging and the Parse client at process
 * start. It then loads Config rows into the shared configs map, which activities read with
 * fallbacks. The map fills only when the background query returns.
 */
package in.solririx.android;

import android.app.Application;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.HashMap;
import java.util.List;

public class SolriRix extends Application {
    public final HashMap<String, String> configs = new HashMap<>();

    @Override public void onCreate() {
        super.onCreate();

        Fresco.initialize(this);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseInstanceId.getInstance().getToken();
        // Parse subclasses are registered before Parse.initialize, which the Parse SDK requires
        // for typed queries to return these classes.
        ParseObject.registerSubclass(StickerPackObject.class);
        ParseObject.registerSubclass(StickerObject.class);
        ParseObject.registerSubclass(Category.class);
        // The server address comes from the parse.server system property when it is set, and
        // otherwise from the default.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId("YOUR_PARSE_APP_ID")
                .clientKey("YOUR_PARSE_CLIENT_KEY")
                .server(System.getProperty("parse.server", "http://parse.example"))
                .build()
        );
        Log.d("parse", ParseInstallation.getCurrentInstallation().getInstallationId());
        fetchConfigs();
    }

    public void fetchConfigs() {
        final ParseQuery<ParseObject> query = ParseQuery.getQuery("Config");
        query.findInBackground(this::applyConfigs);
    }

    private void applyConfigs(List<ParseObject> configs, ParseException e) {
        if(e == null) {
            for (ParseObject config : configs) {
                // Each row maps name to value_column. A repeated name keeps the last row's value,
                // and a missing field stores null.
                this.configs.put(config.getString("name"), config.getString("value_column"));
            }
        } else {
            // On error the map stays as it was, so readers fall back to their defaults.
            Log.e("AcmeConfigs", e.getMessage(), e);
        }
    }

}
