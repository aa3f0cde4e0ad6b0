/*
 * A generic RecyclerView adapter that owns a list of items and, on bind, passes the item at each
 * position to the holder's bind method. Subclasses supply only onCreateViewHolder. Every method
 * that changes the list calls notifyDataSetChanged, so the whole list redraws.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sg.com.brivazo.buyer.views.holders.BaseViewHolder;

public abstract class BaseListAdapter<VH extends BaseViewHolder<Item>, Item> extends RecyclerView.Adapter<VH> {
    protected LayoutInflater inflater;
    private List<Item> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * position must lie in 0..size-1, or List.set throws.
     */
    public void replaceItem(int position, Item item) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    public void addItems(List<Item> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the given list itself, so addItems and replaceItem then change the caller's list
     * directly.
     */
    public void setItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
