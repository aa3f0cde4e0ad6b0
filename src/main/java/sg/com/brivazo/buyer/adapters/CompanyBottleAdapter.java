/*
 * Shows BottleType items in view_item_company_bottle rows. Each holder receives the shared
 * OnPackageListener, so a choice in any row reports to the adapter's creator.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnPackageListener;
import sg.com.brivazo.buyer.model.BottleType;
import sg.com.brivazo.buyer.views.holders.CompanyBottleViewHolder;

public class CompanyBottleAdapter extends BaseListAdapter<CompanyBottleViewHolder, BottleType> {
    private OnPackageListener listener;

    public CompanyBottleAdapter(Context context, OnPackageListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public CompanyBottleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_company_bottle, parent, false);
        return new CompanyBottleViewHolder(view, listener);
    }
}
