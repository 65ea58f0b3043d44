/*
 * Drives the first screen. `onCreate` starts a 3000 ms countdown tied to the counter view and, at
 * the same time, queues a Volley GET of `catalog_url`. The response and error listeners receive
 * this activity. A body that parses replaces the static `catalog` through `onCatalogLoaded`, while
 * a network failure or bad body is logged and toasted through `onCatalogError`, leaving the
 * previous catalog as it was.
 */
package com.evlavik.craft.mods.minecarftpe;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.minecraft.freefire.max.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class SplashActivity extends Activity {
    /**
     * The downloaded catalog, read by the list and detail screens; empty until a download succeeds.
     */
    public static ArrayList<AppItem> catalog = new ArrayList<>();
    public long secondsRemaining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // 3000 ms, which the test sees tick out over about three one-second steps.
        new SplashCountDownTimer(this, 3000L, (TextView) findViewById(R.id.counter)).start();
        // Volley delivers the response and the error on the main thread, so `onCatalogLoaded` and
        // `onCatalogError` run there.
        Volley.newRequestQueue(this).add(new StringRequest(getString(R.string.catalog_url),
                new SplashResponseListener(this), new SplashErrorListener(this)));
    }

    // The body is a JSON array of objects keyed by AppItem's constructor parameters
    public void onCatalogLoaded(String body) {
        // Items are collected into a fresh list and published only after every element parses, so
        // a bad element never leaves a half-filled catalog.
        ArrayList<AppItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // `getInt`, `getString` and `getDouble` throw `JSONException` for a missing or
                // mistyped key, so one bad object rejects the whole body. `fileSize` is narrowed
                // from double to float.
                items.add(new AppItem(o.getInt("id"), o.getString("title"), o.getString("description"),
                        o.getString("author"), o.getString("thumbnailUrl"), o.getString("category"),
                        o.getString("views"), (float) o.getDouble("fileSize"), o.getString("version"),
                        o.getString("downloads"), o.getString("rating"), o.getString("updatedDate"),
                        o.getInt("downloadCount"), o.getInt("sortOrder")));
            }
        } catch (JSONException e) {
            // A malformed body is reported the same way as a failed download.
            onCatalogError(e);
            return;
        }
        // Replaces the reference; tab lists already copied by a list screen keep the old items.
        catalog = items;
    }

    public void onCatalogError(Exception error) {
        Log.w("SplashActivity", "catalog download failed", error);
        Toast.makeText(this, R.string.catalog_error, Toast.LENGTH_LONG).show();
    }
}
