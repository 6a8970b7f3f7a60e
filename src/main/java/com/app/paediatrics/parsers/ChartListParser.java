package com.app.paediatrics.parsers;

import com.app.paediatrics.bean.ChartList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns each reply row into a ChartList from its title key. A row without that key fails the whole
 * parse.
 */
public class ChartListParser extends ListParser<ChartList> {

    public ChartListParser(String response) {
        super(response);
    }

    @Override
    ChartList item(JSONObject item) throws JSONException {
        return new ChartList(item.getString("title"));
    }
}
