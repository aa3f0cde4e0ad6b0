/*
 * Shows Company items in view_item_company rows and gives every holder the same
 * OnDateSelectListener, so a date chosen in any row reaches one callback.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnDateSelectListener;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.views.holders.CompanyViewHolder;

public class CompanyAdapter extends BaseListAdapter<CompanyViewHolder, Company> {
    private OnDateSelectListener listener;

    public CompanyAdapter(Context context, OnDateSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_company, parent, false);
        return new CompanyViewHolder(view, listener);
    }
}
