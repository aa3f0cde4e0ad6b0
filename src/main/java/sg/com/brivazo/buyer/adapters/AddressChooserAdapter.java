/*
 * Supplies rows for a list of location names, inflating one view_item_address_chooser row per
 * string and showing that string in its TextView.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sg.com.brivazo.buyer.R;

public class AddressChooserAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount returns 0 until setItems is called.
     */
    private List<String> items = new ArrayList<>();

    public AddressChooserAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws. A null list would make
     * getCount throw when it calls size.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.view_item_address_chooser, null);
        ((TextView) view.findViewById(R.id.tv_location_name)).setText(items.get(position));
        return view;
    }
}
