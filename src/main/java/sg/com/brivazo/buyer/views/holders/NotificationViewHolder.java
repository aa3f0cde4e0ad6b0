/*
 * Fills a notification row in bind and, on a row tap, sends that row's ids and type to the
 * OnRangeUpdateListener given by the adapter. BaseViewHolder sets the row view's click listener.
 * The item used is the one stored by the last bind, so a recycled row reports its current
 * notification.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnRangeUpdateListener;
import sg.com.brivazo.buyer.model.Notification;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * Notification row with the company logo, title, text and time.
 */
public class NotificationViewHolder extends BaseViewHolder<Notification> {

    ImageView ivCompanyLogo;
    TextView tvTitle;
    TextView tvDescription;
    TextView tvDatetime;

    private OnRangeUpdateListener listener;

    public NotificationViewHolder(View view, OnRangeUpdateListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(Notification item) {
        // Stored for onClick; a tap before the first bind would find it null.
        this.item = item;
        tvTitle.setText(this.item.getTitle());
        tvDescription.setText(this.item.getDescription());
        tvDatetime.setText(this.item.getDatetime());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.baseline_image_black_24);
        // Glide replaces any request still loading into this recycled view, so an earlier
        // notification's logo does not land here; the placeholder shows until the new logo loads.
        Glide.with(ivCompanyLogo.getContext()).load(this.item.getCompanyLogoUrl()).apply(options).into(ivCompanyLogo);
    }

    /**
     * Hands the order, the package and the notification type to the listener, which opens the
     * matching screen.
     */
    @Override
    public void onClick(View view) {
        AppUtils.disableTemporarily(view);
        listener.onNotificationSelected(item.getMainOrderId(), item.getPackageId(), item.getNotificationType());
    }
}
