/*
 * Lists CartCompany items in view_item_checkout rows. Each holder is built from its view alone,
 * with no callback passed in.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.CartCompany;
import sg.com.brivazo.buyer.views.holders.CheckoutViewHolder;

public class CheckoutAdapter extends BaseListAdapter<CheckoutViewHolder, CartCompany> {

    public CheckoutAdapter(Context context) {
        super(context);
    }

    @Override
    public CheckoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_checkout, parent, false);
        return new CheckoutViewHolder(view);
    }
}
