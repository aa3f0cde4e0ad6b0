/*
 * Shows one OrderItemDetail per row and sends taps in two directions. A row tap goes to the
 * OnQuantityListener, which in OrderDetailsActivity chooses confirm, cancel or nothing. Taps on
 * the delivery photo or signature open PictureViewActivity directly with that image's URL.
 * OrderDetailsItemViewHolder_ViewBinding attaches the two image handlers, and every handler reads
 * the item from the last bind.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.PictureViewActivity;
import sg.com.brivazo.buyer.model.OrderItemDetail;
import sg.com.brivazo.buyer.listener.OnQuantityListener;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * One item of a regular order, with its status and, once delivered, the delivery photo and
 * signature (a tap opens the picture). A row tap reports the item; the screen confirms or cancels
 * it.
 */
public class OrderDetailsItemViewHolder extends BaseViewHolder<OrderItemDetail> {

    ImageView ivItemImage;
    TextView tvItemName;
    TextView tvItemPrice;
    TextView tvStatus;
    TextView tvQuantity;
    ImageView ivDeliveryImage;
    ImageView ivDeliverySignature;

    private OnQuantityListener listener;

    public OrderDetailsItemViewHolder(View view, OnQuantityListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(OrderItemDetail item) {
        this.item = item;
        // One placeholder setting is shared by the product image and both proof images.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.baseline_image_black_24);
        Glide.with(ivItemImage.getContext()).load(this.item.getImage1()).apply(options).into(ivItemImage);
        tvItemName.setText(this.item.getTypeName());
        tvItemPrice.setText(MessageFormat.format("{0} {1}",
                AppUtils.formatNumber(this.item.getPricePerItem()),
                tvItemPrice.getContext().getString(R.string.unit_kyat_symbol)));
        tvStatus.setText(this.item.getStatusText());
        // Example: a quantity of 3 shows as x 3.
        tvQuantity.setText("x " + this.item.getQuantity());

        // proof of delivery, only when the server has it
        if (this.item.getDeliveryImage() != null) {
            // Visibility is set in both branches because rows are recycled: a row that showed a
            // photo must hide it when its new item has none. A hidden view also takes no taps, so
            // the photo is not tapped while its URL is null.
            ivDeliveryImage.setVisibility(View.VISIBLE);
            Glide.with(ivDeliveryImage.getContext()).load(this.item.getDeliveryImage()).apply(options).into(ivDeliveryImage);
        } else {
            ivDeliveryImage.setVisibility(View.GONE);
        }
        if (this.item.getSignImage() != null) {
            ivDeliverySignature.setVisibility(View.VISIBLE);
            Glide.with(ivDeliverySignature.getContext()).load(this.item.getSignImage()).apply(options).into(ivDeliverySignature);
        } else {
            ivDeliverySignature.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Reports the whole item; the listener reads its status and ids.
        listener.onItemSelected(item);
    }

    void ivDeliveryImageClicked(View view) {
        AppUtils.disableTemporarily(view);
        // Starts the picture screen from the row's own context, so the holder keeps no activity
        // reference.
        view.getContext().startActivity(PictureViewActivity.createIntent(view.getContext(), item.getDeliveryImage()));
    }

    void ivDeliverySignatureClicked(View view) {
        AppUtils.disableTemporarily(view);
        view.getContext().startActivity(PictureViewActivity.createIntent(view.getContext(), item.getSignImage()));
    }
}
