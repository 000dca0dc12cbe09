/*
 * Builds one page from a JSON object: its id, an email, a map of string properties and the ordered
 * list of cover names. A missing id, properties object or covers array throws JSONException, which
 * ends AppData.load's loop.
 */
package com.branelor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Page {

    private final String id;
    private final Map<String, String> properties = new HashMap<>();
    private final ArrayList<String> covers = new ArrayList<>();
    private final String email;

    public Page(JSONObject json) throws JSONException {
        id = json.getString("id");
        // Unlike the other fields, email is optional: when it is absent, optString gives an empty
        // string rather than null.
        email = json.optString("email");
        JSONObject props = json.getJSONObject("properties");
        for (Iterator<String> keys = props.keys(); keys.hasNext(); ) {
            String key = keys.next();
            properties.put(key, props.getString(key));
        }
        JSONArray coverNames = json.getJSONArray("covers");
        for (int i = 0; i < coverNames.length(); i++)
            covers.add(coverNames.getString(i));
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Returns the list itself, whose type fits Bundle.putStringArrayList in MainActivity.
     */
    public ArrayList<String> getCovers() {
        return covers;
    }

    public String getEmail() {
        return email;
    }
}
