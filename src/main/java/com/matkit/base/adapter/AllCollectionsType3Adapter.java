/*
 * Base row adapter. items holds the rows, label picks each row's text and onItemClick decides the
 * reaction to a tap. Subclasses override those two hooks, while inflating and binding stay here.
 */
package com.matkit.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.graphql.GraphQlSchema.ResponseModel;

import java.util.ArrayList;
import java.util.List;

// One item_row per collection; the other collection and order adapters change the label and click.
public class AllCollectionsType3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclasses may assign this field directly, as the order adapters do.
     */
    public List items = new ArrayList();

    public void setCollections(List collections, int page) {
        // Copied, so later changes to the caller's list cannot alter the rows without a notify.
        items = new ArrayList(collections);
        notifyDataSetChanged();
    }

    public String label(Object item) {
        return ((ResponseModel) item).getString("title");
    }

    /**
     * Does nothing by default, so taps have no effect unless a subclass overrides this.
     */
    public void onItemClick(View row, Object item) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title_text)).setText(label(item));
        // The listener is reset on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(row -> onItemClick(row, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
