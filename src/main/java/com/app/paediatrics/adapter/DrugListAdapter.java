/*
 * Lists drugs by title. A tap copies the tapped drug's id, title and five HTML values into string
 * extras and starts DrugActivity.
 */
package com.app.paediatrics.adapter;

import android.content.Context;
import android.content.Intent;

import com.app.paediatrics.activity.DrugActivity;
import com.app.paediatrics.bean.DrugList;

import java.util.ArrayList;

public class DrugListAdapter extends TitleListAdapter<DrugList> {

    public DrugListAdapter(Context context, ArrayList<DrugList> list) {
        super(context, list);
    }

    @Override
    String getTitle(DrugList drug) {
        return drug.getTitle();
    }

    /**
     * Opens the drug's details with the extras that DrugActivity reads.
     */
    @Override
    void onItemClick(DrugList drug) {
        // This runs from the row listener that TitleListAdapter attaches, with the item bound to
        // that row.
        Intent intent = new Intent(context, DrugActivity.class);
        intent.putExtra("id", drug.getId());
        intent.putExtra("title", drug.getTitle());
        intent.putExtra("dose", drug.getDose());
        // The key is drug_class, not the getter's name; DrugListParser reads the same spelling
        // from the reply.
        intent.putExtra("drug_class", drug.getDrugClass());
        intent.putExtra("indication", drug.getIndication());
        intent.putExtra("contraindication", drug.getContraindication());
        intent.putExtra("adverse", drug.getAdverse());
        context.startActivity(intent);
    }
}
