/*
 * Binds the news details screen's toolbar, texts and images onto the activity's fields and routes
 * taps on the two news images to ivNewsClicked and ivNews2Clicked, each given the tapped view.
 * Views with listeners are also kept here so unbind can detach them. unbind also clears the
 * activity's fields and refuses a second call.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;

    private View viewIvNewsImage;
    private View viewIvNews2;

    public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
        this.target = target;
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
        // etvBriefName is bound as a plain TextView, so the view at that id must be a TextView or
        // a subclass of it.
        target.etvBriefName = Utils.findRequiredViewAsType(source, R.id.etv_brief_name, "field 'etvBriefName'", TextView.class);
        // One lookup serves both the field and the tap handler; the description names both, so a
        // missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.iv_news_image, "field 'ivNewsImage' and method 'ivNewsClicked'");
        target.ivNewsImage = Utils.castView(view, R.id.iv_news_image, "field 'ivNewsImage'", ImageView.class);
        viewIvNewsImage = view;
        // Debounced, so a quick second tap on the image does not run ivNewsClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivNewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news2, "field 'ivNews2' and method 'ivNews2Clicked'");
        target.ivNews2 = Utils.castView(view, R.id.iv_news2, "field 'ivNews2'", ImageView.class);
        viewIvNews2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivNews2Clicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The first unbind nulls target, so a second one throws IllegalStateException.
        NewsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvDate = null;
        target.tvCompanyName = null;
        target.ivCompanyLogo = null;
        target.etvBriefName = null;
        target.ivNewsImage = null;
        target.ivNews2 = null;

        // Removing the listeners cuts the references to the activity that the anonymous listeners
        // hold.
        viewIvNewsImage.setOnClickListener(null);
        viewIvNewsImage = null;
        viewIvNews2.setOnClickListener(null);
        viewIvNews2 = null;
    }
}
