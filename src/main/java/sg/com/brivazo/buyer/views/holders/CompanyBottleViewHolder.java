/*
 * Displays one bottle type from a company catalogue: name, price with currency unit, category and
 * image. Stock and package indicators are switched from the item's flags. Row taps report the
 * bottle type, the add label reports its id for the cart, and the package icon passes its own
 * view. bind must have stored item before any handler runs.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.BottleType;
import sg.com.brivazo.buyer.listener.OnPackageListener;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CompanyBottleViewHolder extends BaseViewHolder<BottleType>  {

    ImageView ivBottle;
    TextView tvBottleName;
    TextView tvBottlePrice;
    TextView tvBottleType;
    TextView tvAddToCart;
    TextView tvOutOfStock;
    ImageView ivPackageAvailableSign;

    private OnPackageListener listener;

    public CompanyBottleViewHolder(View itemView, OnPackageListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(BottleType item) {
        this.item = item;
        tvBottleName.setText(this.item.getTypeName());

        tvBottlePrice.setText(MessageFormat.format("{0} {1}",
                AppUtils.formatNumber(this.item.getPrice()),
                tvBottlePrice.getContext().getString(R.string.unit_kyat_symbol)));

        tvBottleType.setText(this.item.getCategoryName());

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.baseline_image_black_24);
        Glide.with(ivBottle.getContext()).load(this.item.getImage1()).apply(options).into(ivBottle);

        // A stock value of zero hides the add label and shows the out-of-stock label. INVISIBLE
        // keeps the add label's space, so the two labels swap in place. Both branches set both
        // views because a reused holder may still carry the other state.
        if (this.item.getInStock() == 0) {
            tvAddToCart.setVisibility(View.INVISIBLE);
            tvOutOfStock.setVisibility(View.VISIBLE);
        } else {
            tvAddToCart.setVisibility(View.VISIBLE);
            tvOutOfStock.setVisibility(View.INVISIBLE);
        }

        // Only the value 1 shows the package icon. Any other value removes it with GONE, so it
        // takes no space.
        if(this.item.getIsPackage() == 1){
            ivPackageAvailableSign.setVisibility(View.VISIBLE);
        }else{
            ivPackageAvailableSign.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        AppUtils.disableTemporarily(view);
        listener.onBottleTypeSelected(item);
    }

    void tvAddToCartClicked(){
        listener.onAddToCart(item.getBottleTypeId());
    }

    void ivPackageAvailableSignClicked(View view){
        listener.onTapPackageAvailableSign(view);
    }

}
