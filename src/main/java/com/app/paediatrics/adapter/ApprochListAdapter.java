/*
 * Lists approaches by title. onItemClick is not overridden, so tapping a row does nothing.
 */
package com.app.paediatrics.adapter;

import android.content.Context;

import com.app.paediatrics.bean.ApprochList;

import java.util.ArrayList;

public class ApprochListAdapter extends TitleListAdapter<ApprochList> {

    public ApprochListAdapter(Context context, ArrayList<ApprochList> list) {
        super(context, list);
    }

    @Override
    String getTitle(ApprochList item) {
        return item.getTitle();
    }
}
