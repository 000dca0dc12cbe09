/*
 * Reads the bundled asset Main/pages.json and keeps each entry of its "pages" array as a Page,
 * keyed by the page's id. load catches a missing file or bad JSON: it logs the error and returns
 * whatever pages were read before the failure.
 */
package com.branelor;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

// The app's pages, read from the data file of its bundled project folder.
public class AppData {

    /**
     * Keeps the file's order, so the first page in the file stays first; a repeated id replaces
     * the earlier page but keeps its slot.
     */
    private final Map<String, Page> pages = new LinkedHashMap<>();

    public static AppData load(Context context) {
        AppData appData = new AppData();
        try (InputStream input = context.getAssets().open("Main/pages.json")) {
            JSONArray pages = new JSONObject(new Scanner(input, "UTF-8").useDelimiter("\\A").next()).getJSONArray("pages");
            for (int i = 0; i < pages.length(); i++) {
                Page page = new Page(pages.getJSONObject(i));
                appData.pages.put(page.getId(), page);
            }
        } catch (IOException | JSONException e) {
            Log.e("AppData", "load pages", e);
        }
        return appData;
    }

    public Map<String, Page> getPages() {
        return pages;
    }
}
