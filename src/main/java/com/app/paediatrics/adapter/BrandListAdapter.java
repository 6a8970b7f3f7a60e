/*
 * Lists brands by name. A tap copies all seven values of the tapped brand into string extras and
 * starts BrandActivity, whose keys must match these exactly.
 */
package com.app.paediatrics.adapter;

import android.content.Context;
import android.content.Intent;

import com.app.paediatrics.activity.BrandActivity;
import com.app.paediatrics.bean.BrandList;

import java.util.ArrayList;

public class BrandListAdapter extends TitleListAdapter<BrandList> {

    public BrandListAdapter(Context context, ArrayList<BrandList> list) {
        super(context, list);
    }

    @Override
    String getTitle(BrandList brand) {
        return brand.getName();
    }

    /**
     * Opens the brand's details with the extras that BrandActivity reads.
     */
    @Override
    void onItemClick(BrandList brand) {
        // context is the one given to the constructor. No new-task flag is set, so it must be an
        // Activity for startActivity to work.
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra("name", brand.getName());
        intent.putExtra("strength", brand.getStrength());
        intent.putExtra("composition", brand.getComposition());
        intent.putExtra("indication", brand.getIndication());
        intent.putExtra("dose", brand.getDose());
        intent.putExtra("contraindication", brand.getContraindication());
        intent.putExtra("adverse", brand.getAdverse());
        context.startActivity(intent);
    }
}
