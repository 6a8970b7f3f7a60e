/*
 * Turns each reply row into a BrandList from seven string keys. All of them must be present, since
 * getString throws JSONException for a missing one, and one bad row fails the whole list.
 */
package com.app.paediatrics.parsers;

import com.app.paediatrics.bean.BrandList;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandListParser extends ListParser<BrandList> {

    public BrandListParser(String response) {
        super(response);
    }

    @Override
    BrandList item(JSONObject item) throws JSONException {
        return new BrandList(item.getString("name"), item.getString("strength"), item.getString("composition"),
                item.getString("indication"), item.getString("dose"),
                item.getString("contraindication"), item.getString("adverse"));
    }
}
