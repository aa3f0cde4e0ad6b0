/*
 * Shows one delivery day as a label that switches between a green selected look and a gray
 * unselected look when tapped. clDateClicked updates the label's look and the item's own selected
 * state together. It then passes the changed item to the listener.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.DeliveryDay;
import sg.com.brivazo.buyer.listener.OnTimeSelectListener;
import sg.com.brivazo.buyer.utils.AppUtils;

public class DayViewHolder extends BaseViewHolder<DeliveryDay> {

    TextView tvName;

    private OnTimeSelectListener listener;

    public DayViewHolder(View view, OnTimeSelectListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(DeliveryDay item) {
        this.item = item;
        tvName.setText(this.item .getName());
        // Any value other than 0 shows green; the text color is white either way.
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
        // toggle the day's selection and its look
        if(item.getSelected() == 1){
            tvName.setTextColor(itemView.getContext().getResources().getColor(R.color.white_full));
            tvName.setBackgroundResource(R.drawable.bg_round_gray_fill);
            item.deselect();
        }else{
            tvName.setTextColor(itemView.getContext().getResources().getColor(R.color.white_full));
            tvName.setBackgroundResource(R.drawable.bg_round_green_fill);
            item.select();
        }
        listener.onDaySelected(item);
    }
}
