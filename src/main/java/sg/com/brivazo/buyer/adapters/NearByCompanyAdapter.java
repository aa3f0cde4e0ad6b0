/*
 * Shows Company items in view_item_near_by_company rows, giving every holder the shared
 * OnDateSelectListener.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnDateSelectListener;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.views.holders.NearByCompanyViewHolder;

public class NearByCompanyAdapter extends BaseListAdapter<NearByCompanyViewHolder, Company> {
    private OnDateSelectListener listener;

    public NearByCompanyAdapter(Context context, OnDateSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public NearByCompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_near_by_company, parent, false);
        return new NearByCompanyViewHolder(view, listener);
    }
}
