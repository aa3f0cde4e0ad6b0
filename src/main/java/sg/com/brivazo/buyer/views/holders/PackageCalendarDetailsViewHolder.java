/*
 * Shows one scheduled package delivery and reports taps on its more icon. bind fills the package
 * name, the estimate date, the per-trip count and the status text from the stored schedule.
 * ivMoreClicked is called by the listener that PackageCalendarDetailsViewHolder_ViewBinding puts
 * on the icon, and it reads the same stored item.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.PackageSchedule;
import sg.com.brivazo.buyer.listener.OnItemActionListener;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * One scheduled delivery of a calendar day. The more icon reports the schedule id, its estimate
 * date ("y-M-d") and its status.
 */
public class PackageCalendarDetailsViewHolder extends BaseViewHolder<PackageSchedule> {

    TextView tvPackageName;
    TextView tvEstimateDate;
    TextView tvItemPerTrip;
    TextView tvOrderStatus;
    ImageView ivMore;

    private OnItemActionListener listener;

    public PackageCalendarDetailsViewHolder(View view, OnItemActionListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(PackageSchedule item) {
        this.item = item;
        tvPackageName.setText(this.item.getPackageName());
        tvEstimateDate.setText(this.item.getEstimateDate());
        // The count and the bottles label are joined by one space, so a count of 3 shows as 3
        // followed by the label.
        tvItemPerTrip.setText(this.item.getNoOfItemPerTrip() + " " + tvItemPerTrip.getContext().getString(R.string.lbl_bottles));
        tvOrderStatus.setText(this.item.getOrderStatusText());
    }

    void ivMoreClicked(View view) {
        AppUtils.disableTemporarily(view);
        listener.onItemAction(view, item.getPackageEstimateDatetimeId(), item.getEstimateDate(), item.getStatus());
    }
}
