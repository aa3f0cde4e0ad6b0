/*
 * Shows a delivery time slot as a chip and toggles the slot itself on a tap. bind paints the chip
 * gray when the selected value is 0 and green otherwise. clTimeClicked flips the slot with
 * deselect or select, repaints only the background at once, and then hands the changed
 * DeliveryTimeSlot to the OnTimeSlotListener.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.DeliveryTimeSlot;
import sg.com.brivazo.buyer.listener.OnTimeSlotListener;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * Time chip that toggles its own item on tap, unlike TimeSingleSelectViewHolder.
 */
public class TimeViewHolder extends BaseViewHolder<DeliveryTimeSlot> {

    TextView tvName;

    private OnTimeSlotListener listener;

    public TimeViewHolder(View view, OnTimeSlotListener listener) {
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
        // toggle the time slot's selection and its look, then notify with the new state
        if(item.getSelected() == 1){
            tvName.setBackgroundResource(R.drawable.bg_round_gray_fill);
            item.deselect();
        }else{
            tvName.setBackgroundResource(R.drawable.bg_round_green_fill);
            item.select();
        }
        // The listener is called after the item has changed, so it sees the new state.
        listener.onTimeSlotSelected(item);
    }
}
