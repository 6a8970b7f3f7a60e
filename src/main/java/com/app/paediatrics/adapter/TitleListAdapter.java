/*
 * Base of the list adapters: a subclass decides a row's text through getTitle and may act on a tap
 * through onItemClick. Rows are inflated from list_item, and each holder finds its item_title view
 * once. onBindViewHolder fills that view and attaches a listener that calls back with the bound
 * item.
 */
package com.app.paediatrics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.paediatrics.R;

import java.util.ArrayList;

/**
 * Shows each item's title in a row of its own; a tap on a row goes to onItemClick.
 */
abstract class TitleListAdapter<T> extends RecyclerView.Adapter<TitleListAdapter.ViewHolder> {

    final Context context;
    /**
     * The adapter holds the caller's list itself, not a copy. It must not be null, since
     * getItemCount reads its size, and later changes show only after a notify call such as the one
     * in updateList.
     */
    private ArrayList<T> list;

    TitleListAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String getTitle(T item);

    /**
     * Does nothing unless an adapter opens its items.
     */
    void onItemClick(T item) {
    }

    /**
     * Shows the given items in place of the current ones, as the search box narrows the list.
     */
    public void updateList(ArrayList<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params but is not attached; the
        // RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final T item = list.get(position);
        holder.title.setText(getTitle(item));
        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_title);
        }
    }
}
