/*
 * Wires the bottle details screen's views onto the activity's fields and routes taps on eight of
 * them to its handler methods, then undoes all of it in unbind. The constructor looks up each view
 * in the source hierarchy by id, casts it to the field's declared type and assigns it to the
 * activity, so every such field is set before the activity uses it. Views that carry a click
 * handler are also kept in this object's own fields, because unbind must reach them to remove
 * their listeners even when the activity has no field for them. unbind may run only once per
 * binding.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class CompanyBottleDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind clears it, and that is how a second unbind is detected.
     */
    private CompanyBottleDetailsActivity target;

    /**
     * Each view that received a click listener, kept so unbind can detach the listener; the last
     * five of these have no matching field on the activity.
     */
    private View viewClAddToCart;
    private View viewTvBuyPackage;
    private View viewTvWhatisPackage;
    private View viewIvBack;
    private View viewIvCart;
    private View viewTvSub;
    private View viewTvAdd;
    private View viewTvPackageAddToCart;

    public CompanyBottleDetailsActivity_ViewBinding(final CompanyBottleDetailsActivity target, View source) {
        this.target = target;
        View view;
        target.ivBottleDetailsImage = Utils.findRequiredViewAsType(source, R.id.iv_bottle_details_image, "field 'ivBottleDetailsImage'", ImageView.class);
        target.tvBottleTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottle_title, "field 'tvBottleTitle'", TextView.class);
        target.tvBottlePrice = Utils.findRequiredViewAsType(source, R.id.tv_bottle_price, "field 'tvBottlePrice'", TextView.class);
        target.tvBottleDescription = Utils.findRequiredViewAsType(source, R.id.tv_bottle_description, "field 'tvBottleDescription'", TextView.class);
        // One lookup serves both a field and a handler, and the description names both, so a
        // missing id in the layout gives an error that says which field and method needed it.
        view = Utils.findRequiredView(source, R.id.cl_add_to_cart, "field 'clAddToCart' and method 'tvAddToCartClicked'");
        // Casting apart from the lookup lets the same View reference be reused for the listener
        // below; a view of another class than CardView fails here with the field named.
        target.clAddToCart = Utils.castView(view, R.id.cl_add_to_cart, "field 'clAddToCart'", CardView.class);
        viewClAddToCart = view;
        // A debouncing listener drops a further click that arrives before the previous one has
        // been handled, so a double tap runs the handler once. Handlers declared with a View
        // parameter receive the tapped view; tvBuyPackageClicked and the other handlers without
        // one receive nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvAddToCartClicked(v);
            }
        });
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", ConstraintLayout.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RatingBar.class);
        target.tvBottleTypeCategory = Utils.findRequiredViewAsType(source, R.id.tv_bottle_type_category, "field 'tvBottleTypeCategory'", TextView.class);
        target.rvPackageList = Utils.findRequiredViewAsType(source, R.id.rv_package_list, "field 'rvPackageList'", RecyclerView.class);
        target.tsCartItemCount = Utils.findRequiredViewAsType(source, R.id.ts_cart_item_count, "field 'tsCartItemCount'", TextSwitcher.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy_package, "field 'tvBuyPackage' and method 'tvBuyPackageClicked'");
        target.tvBuyPackage = Utils.castView(view, R.id.tv_buy_package, "field 'tvBuyPackage'", TextView.class);
        viewTvBuyPackage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvBuyPackageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_whatis_package, "field 'tvWhatisPackage' and method 'openPackageInfoDialog'");
        target.tvWhatisPackage = Utils.castView(view, R.id.tv_whatis_package, "field 'tvWhatisPackage'", TextView.class);
        viewTvWhatisPackage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openPackageInfoDialog();
            }
        });
        target.tvPricePerFloor = Utils.findRequiredViewAsType(source, R.id.tv_price_per_floor, "field 'tvPricePerFloor'", TextView.class);
        target.tvOutOfStock = Utils.findRequiredViewAsType(source, R.id.tv_out_of_stock, "field 'tvOutOfStock'", TextView.class);
        // The activity has no field for this view or the four below, so only the listener is set;
        // the lookup still throws if the id is missing, so the layout must contain all five.
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'backBtnClicked'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backBtnClicked(v);
            }
        });
        viewIvCart = Utils.findRequiredView(source, R.id.iv_cart, "method 'ivCartClicked'");
        viewIvCart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivCartClicked(v);
            }
        });
        viewTvSub = Utils.findRequiredView(source, R.id.tv_sub, "method 'tvSubClicked'");
        viewTvSub.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvSubClicked();
            }
        });
        viewTvAdd = Utils.findRequiredView(source, R.id.tv_add, "method 'tvAddClicked'");
        viewTvAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvAddClicked();
            }
        });
        viewTvPackageAddToCart = Utils.findRequiredView(source, R.id.tv_package_add_to_cart, "method 'tvPackageAddToCartClicked'");
        viewTvPackageAddToCart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvPackageAddToCartClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and then clearing target first makes a repeated unbind fail with
        // IllegalStateException instead of touching a released activity.
        CompanyBottleDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops it from holding the view hierarchy after
        // unbinding; code that reads these fields afterwards gets null.
        target.ivBottleDetailsImage = null;
        target.tvBottleTitle = null;
        target.tvBottlePrice = null;
        target.tvBottleDescription = null;
        target.clAddToCart = null;
        target.bottomSheet = null;
        target.tvCompanyName = null;
        target.rbCompany = null;
        target.tvBottleTypeCategory = null;
        target.rvPackageList = null;
        target.tsCartItemCount = null;
        target.tvCount = null;
        target.tvBuyPackage = null;
        target.tvWhatisPackage = null;
        target.tvPricePerFloor = null;
        target.tvOutOfStock = null;

        // Each anonymous listener refers to the activity through its handler call, so removing it
        // before dropping the view reference also cuts that link from the view side.
        viewClAddToCart.setOnClickListener(null);
        viewClAddToCart = null;
        viewTvBuyPackage.setOnClickListener(null);
        viewTvBuyPackage = null;
        viewTvWhatisPackage.setOnClickListener(null);
        viewTvWhatisPackage = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvCart.setOnClickListener(null);
        viewIvCart = null;
        viewTvSub.setOnClickListener(null);
        viewTvSub = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
        viewTvPackageAddToCart.setOnClickListener(null);
        viewTvPackageAddToCart = null;
    }
}
