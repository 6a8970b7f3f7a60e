/*
 * Turns each reply row into a DrugList from seven keys, drug_class among them. A missing key
 * throws JSONException and fails the whole list, while a numeric id comes back as its text.
 */
package com.app.paediatrics.parsers;

import com.app.paediatrics.bean.DrugList;

import org.json.JSONException;
import org.json.JSONObject;

public class DrugListParser extends ListParser<DrugList> {

    public DrugListParser(String response) {
        super(response);
    }

    @Override
    DrugList item(JSONObject item) throws JSONException {
        return new DrugList(item.getString("id"), item.getString("title"), item.getString("dose"),
                item.getString("drug_class"), item.getString("indication"),
                item.getString("contraindication"), item.getString("adverse"));
    }
}
