/*
 * Connects an AddressListViewHolder to its row layout using ButterKnife helpers. The constructor
 * looks up three text views by id and assigns them to the holder's fields. It also puts a
 * debouncing click listener on the edit icon that forwards to ivEditClicked. unbind reverses this
 * and may run only once.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class AddressListViewHolder_ViewBinding implements Unbinder {
    private AddressListViewHolder target;

    /**
     * Kept only so unbind can still reach the edit icon and detach its listener.
     */
    private View viewIvEdit;

    public AddressListViewHolder_ViewBinding(final AddressListViewHolder holder, View view){
        this.target = holder;
        final View ivEdit;
        holder.tvAddressName = Utils.findRequiredViewAsType(view, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        holder.tvTownship = Utils.findRequiredViewAsType(view, R.id.tv_township, "field 'tvTownship'", TextView.class);
        holder.tvAddressDetails = Utils.findRequiredViewAsType(view, R.id.tv_address_details, "field 'tvAddressDetails'", TextView.class);
        // The icon is only a click target, not a holder field, so it is fetched without a cast.
        // The description string names the method, and appears in the exception raised if the id
        // is missing from the layout.
        ivEdit = Utils.findRequiredView(view, R.id.iv_edit, "method 'ivEditClicked'");
        viewIvEdit = ivEdit;
        ivEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.ivEditClicked(view);
            }
        });
    }

    /**
     * Everything is released here, so the holder drops its view references.
     */
    @Override
    public void unbind() {
        AddressListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddressName = null;
        target.tvTownship = null;
        target.tvAddressDetails = null;

        // The anonymous listener holds the holder, so detaching it stops the icon from keeping the
        // holder reachable.
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
    }
}
