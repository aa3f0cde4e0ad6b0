/*
 * Fills a compact nearby-company row with name, category list, distance and rating, without a
 * logo. Row taps are reported to the listener with the bound company. bind must store item before
 * onClick can pass it on.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import sg.com.brivazo.buyer.model.Company;
import sg.com.brivazo.buyer.listener.OnDateSelectListener;

public class NearByCompanyViewHolder extends BaseViewHolder<Company>{

    TextView tvCompanyName;
    TextView tvCategory;
    TextView tvDistance;
    RatingBar ratingBar;

    private OnDateSelectListener listener;

    public NearByCompanyViewHolder(View view, OnDateSelectListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(Company item) {
        this.item = item;
        tvCompanyName.setText(this.item.getCompanyName());
        tvCategory.setText(this.item.getCategoryList());
        tvDistance.setText(this.item.getDistanceInKm());
        ratingBar.setRating(this.item.getRating());
    }

    @Override
    public void onClick(View view) {
        // Unlike the logo-showing company row, no temporary disable is applied before the listener
        // is notified.
        listener.onCompanySelected(item);
    }
}
