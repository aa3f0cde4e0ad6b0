/*
 * Shows one referred customer's name and referral status text. bind stores the item and sets both
 * views; no tap is handled.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import sg.com.brivazo.buyer.model.ReferralInfo;

/**
 * Referred user row: the customer's name and the referral status.
 */
public class ReferralDetailViewHolder extends BaseViewHolder<ReferralInfo> {

    TextView tvCustomerName;
    TextView tvStatus;

    public ReferralDetailViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(ReferralInfo item) {
        this.item = item;
        tvCustomerName.setText(this.item.getCustomerName());
        tvStatus.setText(this.item.getStatus());
    }
}
