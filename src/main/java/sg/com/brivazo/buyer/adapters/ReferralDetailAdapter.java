/*
 * Lists ReferralInfo rows from view_item_referral_list. Each holder is built from its view alone,
 * with no callback passed in.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.ReferralInfo;
import sg.com.brivazo.buyer.views.holders.ReferralDetailViewHolder;

public class ReferralDetailAdapter extends BaseListAdapter<ReferralDetailViewHolder, ReferralInfo> {

    public ReferralDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ReferralDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_referral_list, parent, false);
        return new ReferralDetailViewHolder(view);
    }
}
