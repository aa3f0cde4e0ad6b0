/*
 * Shows one delivery day as a rounded label, green when selected and gray otherwise, and on a tap
 * asks the listener to change the selection. It leaves item and the label's look unchanged itself.
 * The new state therefore shows only once the row is bound again.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.DeliveryDay;
import sg.com.brivazo.buyer.listener.OnDateChangeListener;
import sg.com.brivazo.buyer.utils.AppUtils;

public class DaySingleSelectViewHolder extends BaseViewHolder<DeliveryDay> {

    TextView tvName;

    private OnDateChangeListener listener;

    public DaySingleSelectViewHolder(View view, OnDateChangeListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(DeliveryDay item) {
        this.item = item;
        tvName.setText(this.item .getName());
        // Text stays white in both states; only the background changes. Any nonzero selected value
        // counts as selected.
        if(this.item.getSelected() == 0){
            tvName.setTextColor(itemView.getContext().getResources().getColor(R.color.white_full));
            tvName.setBackgroundResource(R.drawable.bg_round_gray_fill);
        }else{
            tvName.setTextColor(itemView.getContext().getResources().getColor(R.color.white_full));
            tvName.setBackgroundResource(R.drawable.bg_round_green_fill);
        }
    }

    void clDateClicked(View view){
        AppUtils.disableTemporarily(view);
        // passes the toggled selection state for this day
        listener.onDaySelectionChanged(getAdapterPosition(), item.getDeliveryDayId(), item.getSelected()==0?1:0);
    }
}
