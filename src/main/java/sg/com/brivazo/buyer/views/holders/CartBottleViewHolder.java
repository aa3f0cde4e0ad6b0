/*
 * Renders one cart line with image, type name, price with currency unit, company and quantity. The
 * user can change the quantity in place or open more actions. bind must run first: it stores item
 * and writes the count text that the plus and minus handlers parse back. A quantity change updates
 * both the shown count and item, then passes item to the listener.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.CartItem;
import sg.com.brivazo.buyer.listener.OnActionListener;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CartBottleViewHolder extends BaseViewHolder<CartItem>  {

    ImageView ivBottleType;
    TextView tvBottleTypeName;
    TextView tvBottlePrice;
    TextView tvCompanyName;
    TextView tvCount;

    private OnActionListener listener;

    public CartBottleViewHolder(View itemView, OnActionListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(CartItem item) {
        this.item = item;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.baseline_image_black_24);
        Glide.with(ivBottleType.getContext()).load(this.item.getImage1()).apply(options).into(ivBottleType);
        tvBottleTypeName.setText(this.item.getTypeName());
        tvBottlePrice.setText(MessageFormat.format("{0} {1}",
                AppUtils.formatNumber(this.item.getPrice()),
                tvBottlePrice.getContext().getString(R.string.unit_kyat_symbol)));
        // The count is written as plain decimal text because tvAddClicked and tvSubClicked read it
        // back with Integer.parseInt.
        tvCount.setText(""+this.item.getQuantity());
        tvCompanyName.setText(this.item.getCompanyName());
    }

    void ivMoreClicked(View view){
        AppUtils.disableTemporarily(view);
        listener.onActionClick(view, item.getBottleTypeId());
    }

    @Override
    public void onClick(View view) {
        listener.onCartItemClick(item);
    }

    void tvAddClicked(){
        int count = Integer.parseInt(tvCount.getText().toString());
        // Quantity is capped at 99. For example, 98 becomes 99 and notifies; after that, further
        // plus taps change nothing and skip the listener.
        if(count < 99) {
            count++;
            tvCount.setText(""+count);
            item.setQuantity(count);
            listener.onQuantityChanged(item);
        }
    }

    void tvSubClicked(){
        int count = Integer.parseInt(tvCount.getText().toString());
        // Minus stops at 1. So 2 becomes 1, and a further tap neither changes the count nor
        // notifies.
        if(count > 1) {
            count--;
            tvCount.setText(""+count);
            item.setQuantity(count);
            listener.onQuantityChanged(item);
        }
    }

}
