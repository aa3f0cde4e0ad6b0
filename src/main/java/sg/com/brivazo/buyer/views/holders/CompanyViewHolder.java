/*
 * Fills a company list row with name, category list, optional distance, rating and logo. Row taps
 * are reported to the listener with the bound company. bind stores item, which onClick reads
 * later.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.listener.OnDateSelectListener;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CompanyViewHolder extends BaseViewHolder<Company>{

    ImageView ivCompanyLogo;
    TextView tvCompanyName;
    TextView tvCategory;
    TextView tvDistance;
    RatingBar ratingBar;

    private OnDateSelectListener listener;

    public CompanyViewHolder(View view, OnDateSelectListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(Company item) {
        this.item = item;
        tvCompanyName.setText(this.item.getCompanyName());
        tvCategory.setText(this.item.getCategoryList());
        // A null distance hides the label. The else branch must make it visible again, or a holder
        // reused from a row without a distance would stay hidden.
        if(this.item.getDistanceInKm() == null) {
            tvDistance.setVisibility(View.GONE);
        }else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(this.item.getDistanceInKm());
        }
        ratingBar.setRating(this.item.getRating());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.baseline_image_black_24);
        // Glide shows the placeholder while the logo loads. Loading into the same view cancels any
        // earlier request for it, so a recycled row does not end up with the previous company's
        // logo.
        Glide.with(ivCompanyLogo.getContext()).load(this.item.getLogoUrl()).apply(options).into(ivCompanyLogo);
    }

    @Override
    public void onClick(View view) {
        AppUtils.disableTemporarily(view);
        listener.onCompanySelected(item);
    }
}
