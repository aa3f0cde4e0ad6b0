/*
 * Shows one reward-point entry as a day number, a month-and-year line, the reason and the
 * formatted point count. It has no listener and handles no tap.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import sg.com.brivazo.buyer.model.RewardPoint;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * Points history row: the date, the reason and the points.
 */
public class PointsHistoryViewHolder extends BaseViewHolder<RewardPoint> {

    TextView tvDay;
    TextView tvMonthYear;
    TextView tvReason;
    TextView tvPoint;

    public PointsHistoryViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(RewardPoint item) {
        this.item = item;
        tvDay.setText(String.valueOf(this.item.getDay()));
        // Month and year are joined with one space, in that order.
        tvMonthYear.setText(this.item.getMonth() + " " + this.item.getYear());
        tvReason.setText(this.item.getReason());
        tvPoint.setText(AppUtils.formatNumber(this.item.getPoint()));
    }
}
