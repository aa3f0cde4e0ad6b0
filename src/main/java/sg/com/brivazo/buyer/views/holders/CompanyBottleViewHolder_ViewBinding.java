/*
 * Binds the seven view fields of a CompanyBottleViewHolder by id. The add-to-cart label gets a
 * debouncing click listener that calls tvAddToCartClicked, and the package icon gets one that
 * calls ivPackageAvailableSignClicked. Those two views serve both as holder fields and as click
 * targets, so each is looked up once and then cast. unbind nulls every field, detaches both
 * listeners and throws if called twice.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class CompanyBottleViewHolder_ViewBinding implements Unbinder {
    private CompanyBottleViewHolder target;

    /**
     * These are held apart from the holder's fields so unbind can still reach both views to detach
     * their listeners. The holder's own copies are nulled first.
     */
    private View viewTvAddToCart;
    private View viewIvPackageAvailableSign;

    public CompanyBottleViewHolder_ViewBinding(final CompanyBottleViewHolder holder, View view){
        this.target = holder;
        final View tvAddToCart, ivPackageAvailableSign;
        holder.ivBottle = Utils.findRequiredViewAsType(view, R.id.iv_bottle, "field 'ivBottle'", ImageView.class);
        holder.tvBottleName = Utils.findRequiredViewAsType(view, R.id.tv_bottle_name, "field 'tvBottleName'", TextView.class);
        holder.tvBottlePrice = Utils.findRequiredViewAsType(view, R.id.tv_bottle_price, "field 'tvBottlePrice'", TextView.class);
        holder.tvBottleType = Utils.findRequiredViewAsType(view, R.id.tv_bottle_type, "field 'tvBottleType'", TextView.class);
        // findRequiredView fetches the untyped view, and castView then checks that it is a
        // TextView before it goes into the field. The description names both the field and the
        // method, so a missing id or wrong type reports which binding needed it.
        tvAddToCart = Utils.findRequiredView(view, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'tvAddToCartClicked'");
        holder.tvAddToCart = Utils.castView(tvAddToCart, R.id.tv_add_to_cart, "field 'tvAddToCart'", TextView.class);
        viewTvAddToCart = tvAddToCart;
        tvAddToCart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.tvAddToCartClicked();
            }
        });
        holder.tvOutOfStock = Utils.findRequiredViewAsType(view, R.id.tv_out_of_stock, "field 'tvOutOfStock'", TextView.class);
        ivPackageAvailableSign = Utils.findRequiredView(view, R.id.iv_package_available_sign, "field 'ivPackageAvailableSign' and method 'ivPackageAvailableSignClicked'");
        holder.ivPackageAvailableSign = Utils.castView(ivPackageAvailableSign, R.id.iv_package_available_sign, "field 'ivPackageAvailableSign'", ImageView.class);
        viewIvPackageAvailableSign = ivPackageAvailableSign;
        ivPackageAvailableSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.ivPackageAvailableSignClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyBottleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBottle = null;
        target.tvBottleName = null;
        target.tvBottlePrice = null;
        target.tvBottleType = null;
        target.tvAddToCart = null;
        target.tvOutOfStock = null;
        target.ivPackageAvailableSign = null;

        // The anonymous listeners hold the holder, so clearing them stops these views from keeping
        // it reachable.
        viewTvAddToCart.setOnClickListener(null);
        viewTvAddToCart = null;
        viewIvPackageAvailableSign.setOnClickListener(null);
        viewIvPackageAvailableSign = null;
    }
}
