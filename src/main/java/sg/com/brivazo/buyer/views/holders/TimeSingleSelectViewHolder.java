/*
 * Shows a delivery time slot as a chip whose background marks the selected value: 0 is gray and
 * anything else is green. clTimeClicked is reached through the debounced listener set by
 * TimeSingleSelectViewHolder_ViewBinding. It leaves both the slot and the chip unchanged and sends
 * the position, the time id and the wanted new value to the OnValueChangeListener. The chip's look
 * changes only when the chip is bound again.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.DeliveryTimeSlot;
import sg.com.brivazo.buyer.listener.OnValueChangeListener;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * Time chip whose selection is decided by the listener. A tap never changes the item or its look
 * here.
 */
public class TimeSingleSelectViewHolder extends BaseViewHolder<DeliveryTimeSlot> {

    TextView tvName;

    private OnValueChangeListener listener;

    public TimeSingleSelectViewHolder(View view, OnValueChangeListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(DeliveryTimeSlot item) {
        this.item = item;
        tvName.setText(this.item.getName());
        if(this.item.getSelected() == 0){
            tvName.setTextColor(itemView.getContext().getResources().getColor(R.color.white_full));
            tvName.setBackgroundResource(R.drawable.bg_round_gray_fill);
        }else{
            tvName.setTextColor(itemView.getContext().getResources().getColor(R.color.white_full));
            tvName.setBackgroundResource(R.drawable.bg_round_green_fill);
        }
    }

    void clTimeClicked(View view){
        AppUtils.disableTemporarily(view);
        // passes the toggled selection state for this time slot
        listener.onTimeSelectionChanged(getAdapterPosition(), item.getDeliveryTimeId(), item.getSelected()==0?1:0);
    }
}
