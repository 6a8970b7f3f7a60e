/*
 * Lists scores by title. onItemClick is not overridden, so tapping a row has no effect.
 */
package com.app.paediatrics.adapter;

import android.content.Context;

import com.app.paediatrics.bean.ScoreList;

import java.util.ArrayList;

public class ScoreListAdapter extends TitleListAdapter<ScoreList> {

    public ScoreListAdapter(Context context, ArrayList<ScoreList> list) {
        super(context, list);
    }

    @Override
    String getTitle(ScoreList item) {
        return item.getTitle();
    }
}
