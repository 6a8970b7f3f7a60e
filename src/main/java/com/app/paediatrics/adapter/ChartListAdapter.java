/*
 * Lists charts by title. onItemClick is not overridden, so tapping a row has no effect.
 */
package com.app.paediatrics.adapter;

import android.content.Context;

import com.app.paediatrics.bean.ChartList;

import java.util.ArrayList;

public class ChartListAdapter extends TitleListAdapter<ChartList> {

    public ChartListAdapter(Context context, ArrayList<ChartList> list) {
        super(context, list);
    }

    @Override
    String getTitle(ChartList item) {
        return item.getTitle();
    }
}
