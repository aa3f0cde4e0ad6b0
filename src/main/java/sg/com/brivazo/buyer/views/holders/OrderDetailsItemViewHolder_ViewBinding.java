/*
 * Binds an OrderDetailsItemViewHolder to its row. Five display views are looked up by type. The
 * two proof-of-delivery images are looked up, cast and given debounced listeners that call the
 * holder's ivDeliveryImageClicked and ivDeliverySignatureClicked. Those two views are also kept in
 * fields so that unbind can detach the listeners before dropping its references. The anonymous
 * listeners capture the holder, so it stays reachable from the views until unbind runs.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class OrderDetailsItemViewHolder_ViewBinding implements Unbinder {
    private OrderDetailsItemViewHolder target;

    private View viewIvDeliveryImage;
    private View viewIvDeliverySignature;

    public OrderDetailsItemViewHolder_ViewBinding(final OrderDetailsItemViewHolder holder, View view){
        this.target = holder;
        final View ivDeliveryImage, ivDeliverySignature;
        holder.ivItemImage = Utils.findRequiredViewAsType(view, R.id.iv_item_image, "field 'ivItemImage'", ImageView.class);
        holder.tvItemName = Utils.findRequiredViewAsType(view, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        holder.tvItemPrice = Utils.findRequiredViewAsType(view, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
        holder.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        holder.tvQuantity = Utils.findRequiredViewAsType(view, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
        // findRequiredView only checks that the id is present; the separate castView then checks
        // that the view is an ImageView, and each failure message names what needed the view.
        ivDeliveryImage = Utils.findRequiredView(view, R.id.iv_delivery_image, "field 'ivDeliveryImage' and method 'ivDeliveryImageClicked'");
        holder.ivDeliveryImage = Utils.castView(ivDeliveryImage, R.id.iv_delivery_image, "field 'ivDeliveryImage'", ImageView.class);
        viewIvDeliveryImage = ivDeliveryImage;
        // Debounced so that a double tap on the photo opens one picture screen.
        ivDeliveryImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.ivDeliveryImageClicked(view);
            }
        });
        ivDeliverySignature = Utils.findRequiredView(view, R.id.iv_delivery_signature, "field 'ivDeliverySignature' and method 'ivDeliverySignatureClicked'");
        holder.ivDeliverySignature = Utils.castView(ivDeliverySignature, R.id.iv_delivery_signature, "field 'ivDeliverySignature'", ImageView.class);
        viewIvDeliverySignature = ivDeliverySignature;
        ivDeliverySignature.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.ivDeliverySignatureClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailsItemViewHolder target = this.target;
        // The target is cleared before the fields, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemImage = null;
        target.tvItemName = null;
        target.tvItemPrice = null;
        target.tvStatus = null;
        target.tvQuantity = null;
        target.ivDeliveryImage = null;
        target.ivDeliverySignature = null;

        // Clearing the listeners ends the views' hold on the anonymous classes and, through them,
        // on the holder.
        viewIvDeliveryImage.setOnClickListener(null);
        viewIvDeliveryImage = null;
        viewIvDeliverySignature.setOnClickListener(null);
        viewIvDeliverySignature = null;
    }
}
