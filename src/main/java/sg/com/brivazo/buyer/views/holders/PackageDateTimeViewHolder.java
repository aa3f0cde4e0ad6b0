/*
 * Serves two cell kinds, chosen once in the constructor. Type 1 shows only the add label; any
 * other type shows a preference's days and times with the more icon. bind sets the visibility of
 * all four views in both branches. The type-1 branch never reads the item, so a null item is
 * allowed there. ivMoreClicked passes the icon and the stored preference to onPreferenceClick, and
 * onClick passes the stored preference to onPreferenceSelected.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sg.com.brivazo.buyer.model.DeliveryPreference;
import sg.com.brivazo.buyer.listener.OnPreferenceListener;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * Type 0 shows one preferred delivery with its more menu. Type 1 is the trailing add cell; it has
 * no item, so a tap reports null.
 */
public class PackageDateTimeViewHolder extends BaseViewHolder<DeliveryPreference> {

    TextView tvDays;
    TextView tvTimes;
    ImageView ivMore;
    TextView tvAdd;

    private OnPreferenceListener listener;
    private int viewType;

    public PackageDateTimeViewHolder(View view, OnPreferenceListener listener, int viewType) {
        super(view);
        this.listener = listener;
        this.viewType = viewType;
    }

    @Override
    public void bind(DeliveryPreference item) {
        this.item = item;
        if (viewType == 1) {
            tvDays.setVisibility(View.GONE);
            tvTimes.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvDays.setVisibility(View.VISIBLE);
            tvTimes.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            // This branch reads the item, so it needs a non-null preference.
            tvDays.setText(this.item.getDeliveryDays());
            tvTimes.setText(this.item.getDeliveryTimes());
        }
    }

    void ivMoreClicked(View view) {
        AppUtils.disableTemporarily(view);
        listener.onPreferenceClick(view, item);
    }

    @Override
    public void onClick(View view) {
        listener.onPreferenceSelected(item);
    }
}
