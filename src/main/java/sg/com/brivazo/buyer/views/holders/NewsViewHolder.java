/*
 * Renders a company news card with the company name, date, description, company logo and up to two
 * optional pictures. Taps are reported with the bound news item. The same placeholder options are
 * reused for all three image loads.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.CompanyNews;
import sg.com.brivazo.buyer.listener.OnOptionListener;
import sg.com.brivazo.buyer.utils.AppUtils;

public class NewsViewHolder extends BaseViewHolder<CompanyNews>{

    ImageView ivCompanyLogo;
    TextView tvCompanyName;
    TextView tvDate;
    TextView etvBriefName;
    ImageView ivNewsImage;
    ImageView ivNews2;

    private OnOptionListener listener;

    public NewsViewHolder(View view, OnOptionListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(CompanyNews item) {
        this.item = item;
        tvCompanyName.setText(this.item.getCompanyName());
        tvDate.setText(this.item.getDate());
        etvBriefName.setText(this.item.getNewsDescription());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.baseline_image_black_24);
        Glide.with(ivCompanyLogo.getContext()).load(this.item.getCompanyLogo()).apply(options).into(ivCompanyLogo);
        // A null first image removes that view with GONE, so the card collapses. The visible
        // branch must reset VISIBLE, because a reused holder may have hidden the view for an
        // earlier card.
        if(this.item.getImage1() != null) {
            ivNewsImage.setVisibility(View.VISIBLE);
            Glide.with(ivNewsImage.getContext()).load(this.item.getImage1()).apply(options).into(ivNewsImage);
        }else{
            ivNewsImage.setVisibility(View.GONE);
        }
        // The second picture follows the same rule on its own, so either, both or neither can
        // show. For example, if only image2 is set, only ivNews2 is visible.
        if(this.item.getImage2() != null) {
            ivNews2.setVisibility(View.VISIBLE);
            Glide.with(ivNews2.getContext()).load(this.item.getImage2()).apply(options).into(ivNews2);
        }else{
            ivNews2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        AppUtils.disableTemporarily(view);
        listener.onNewsSelected(item);
    }
}
