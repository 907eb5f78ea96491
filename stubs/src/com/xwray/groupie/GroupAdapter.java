// Stand-in for Groupie GroupAdapter (add, clear): inflates each item's layout and binds it through the item.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.xwray.groupie.kotlinandroidextensions.Item;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Item> items = new ArrayList<>();

    public void add(Item item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public int getItemViewType(int position) { return items.get(position).getLayout(); }

    /**
     * Groupie returns the item's own id; this stub uses the item's identity hash instead.
     */
    @Override
    public long getItemId(int position) { return System.identityHashCode(items.get(position)); }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) new com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        items.get(position).bind((com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder) holder, position);
    }
}
