/*
 * Turns each reply row into an ApprochList from its title key. A row without that key fails the
 * whole parse.
 */
package com.app.paediatrics.parsers;

import com.app.paediatrics.bean.ApprochList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApprochListParser extends ListParser<ApprochList> {

    public ApprochListParser(String response) {
        super(response);
    }

    @Override
    ApprochList item(JSONObject item) throws JSONException {
        return new ApprochList(item.getString("title"));
    }
}
