/*
 * Shows one company's block in an order confirmation: its name, then a table with one row per cart
 * item. Each row gives the unit price times quantity and the line total. Rows are rebuilt from the
 * company's item list on every bind.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.CartCompany;
import sg.com.brivazo.buyer.model.CartItem;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CheckoutViewHolder extends BaseViewHolder<CartCompany> {

    TextView tvCompanyName;
    TableLayout tlConfirmation;

    public CheckoutViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(CartCompany item) {
        this.item = item;
        tvCompanyName.setText(this.item.getCompanyName());

        // The holder is reused for other companies, so old rows are cleared first. Without this,
        // rows from earlier binds would pile up above the new ones.
        tlConfirmation.removeAllViews();
        for (int i = 0; i < item.getItems().size(); i++){
            CartItem cartItem = item.getItems().get(i);
            // Each row shows price, unit and quantity, plus price*quantity formatted by
            // formatNumber. For example, price 1500 and quantity 3 give a line total of 4500. An
            // empty item list leaves the table with no rows.
            TableRow tableRow = (TableRow) LayoutInflater.from(tlConfirmation.getContext()).inflate(R.layout.table_row_order_confirmation, null);
            ((TextView) tableRow.findViewById(R.id.tv_item_name)).setText(cartItem.getTypeName());
            ((TextView) tableRow.findViewById(R.id.tv_item_price)).setText(String.format("%s %s x %s", AppUtils.formatNumber(cartItem.getPrice()), tlConfirmation.getContext().getString(R.string.unit_kyat_symbol), cartItem.getQuantity()));
            ((TextView) tableRow.findViewById(R.id.tv_quantity)).setText(String.format("%s %s", AppUtils.formatNumber(cartItem.getPrice() * cartItem.getQuantity()), tlConfirmation.getContext().getString(R.string.unit_kyat_symbol)));
            tlConfirmation.addView(tableRow);
        }
    }
}
