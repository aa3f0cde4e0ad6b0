/*
 * Assigns the six views of a news card to a NewsViewHolder's fields by id, and nulls them again in
 * unbind, which throws if run twice. No click listeners are set here.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class NewsViewHolder_ViewBinding implements Unbinder {
    private NewsViewHolder target;

    public NewsViewHolder_ViewBinding(final NewsViewHolder holder, View view){
        this.target = holder;
        holder.ivCompanyLogo = Utils.findRequiredViewAsType(view, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
        holder.tvCompanyName = Utils.findRequiredViewAsType(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        holder.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The etvBriefName field is typed as TextView against id etv_brief_name. The lookup throws
        // if the view there is not a TextView or a subclass of it.
        holder.etvBriefName = Utils.findRequiredViewAsType(view, R.id.etv_brief_name, "field 'etvBriefName'", TextView.class);
        holder.ivNewsImage = Utils.findRequiredViewAsType(view, R.id.iv_news_image, "field 'ivNewsImage'", ImageView.class);
        // A missing iv_news2 id fails the whole binding, even though bind may later hide that
        // view.
        holder.ivNews2 = Utils.findRequiredViewAsType(view, R.id.iv_news2, "field 'ivNews2'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCompanyLogo = null;
        target.tvCompanyName = null;
        target.tvDate = null;
        target.etvBriefName = null;
        target.ivNewsImage = null;
        target.ivNews2 = null;
    }
}
