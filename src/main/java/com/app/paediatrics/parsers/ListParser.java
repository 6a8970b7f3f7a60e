/*
 * Base of the parsers: parse reads the reply's data array and lets the subclass's item turn each
 * object into a bean, keeping the array's order.
 */
package com.app.paediatrics.parsers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the items of a reply's "data" array, one bean each.
 */
abstract class ListParser<T> {

    private final String response;

    ListParser(String response) {
        this.response = response;
    }

    public ArrayList<T> parse() throws JSONException {
        // Throws JSONException when the reply is not a JSON object or has no data array. An empty
        // array gives an empty list.
        JSONArray data = new JSONObject(response).getJSONArray("data");
        ArrayList<T> list = new ArrayList<T>();
        for (int i = 0; i < data.length(); i++) {
            list.add(item(data.getJSONObject(i)));
        }
        return list;
    }

    abstract T item(JSONObject item) throws JSONException;
}
