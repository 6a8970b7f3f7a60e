/*
 * Turns each reply row into a ScoreList from its title key. A row without that key fails the whole
 * parse.
 */
package com.app.paediatrics.parsers;

import com.app.paediatrics.bean.ScoreList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreListParser extends ListParser<ScoreList> {

    public ScoreListParser(String response) {
        super(response);
    }

    @Override
    ScoreList item(JSONObject item) throws JSONException {
        return new ScoreList(item.getString("title"));
    }
}
