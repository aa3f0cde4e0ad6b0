/*
 * Looks up the company name text and the confirmation table by id and stores them in a
 * CheckoutViewHolder. unbind nulls both fields and throws on a repeated call. No click listeners
 * are attached, so nothing else needs releasing.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class CheckoutViewHolder_ViewBinding implements Unbinder {
    private CheckoutViewHolder target;

    public CheckoutViewHolder_ViewBinding(final CheckoutViewHolder holder, View view){
        this.target = holder;
        // Each lookup throws if its id is absent from the inflated layout, so the row layout must
        // contain both ids.
        holder.tvCompanyName = Utils.findRequiredViewAsType(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        holder.tlConfirmation = Utils.findRequiredViewAsType(view, R.id.tl_confirmation, "field 'tlConfirmation'", TableLayout.class);
    }

    @Override
    public void unbind() {
        CheckoutViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompanyName = null;
        target.tlConfirmation = null;
    }
}
