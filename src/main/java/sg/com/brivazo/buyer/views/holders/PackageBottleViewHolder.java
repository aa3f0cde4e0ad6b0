/*
 * Shows one package plan with its checkbox, type name, bottle count and price, and turns a tap
 * into a toggle request. bind copies the plan's enabled flag into the checkbox. onClick never
 * changes the plan or the checkbox itself; it only asks the OnSlotToggleListener for the opposite
 * state, so the row's look changes only when it is bound again.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.MessageFormat;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnSlotToggleListener;
import sg.com.brivazo.buyer.model.BottleTrip;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * Package plan row. The selection is kept in the plan's enabled flag; a tap asks the listener to
 * toggle it.
 */
public class PackageBottleViewHolder extends BaseViewHolder<BottleTrip> {

    CheckBox cbSelected;
    TextView tvTypeName;
    TextView tvNoOfBottles;
    TextView tvPrice;

    private OnSlotToggleListener listener;

    public PackageBottleViewHolder(View itemView, OnSlotToggleListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(BottleTrip item) {
        this.item = item;
        cbSelected.setChecked(this.item.isEnabled());
        tvTypeName.setText(this.item.getTypeName());
        tvNoOfBottles.setText(MessageFormat.format("{0} {1}", this.item.getNoOfBottles(),
                tvNoOfBottles.getContext().getString(R.string.unit_bottles_symbol)));
        tvPrice.setText(MessageFormat.format("{0} {1}", AppUtils.formatNumber(this.item.getPrice()),
                tvPrice.getContext().getString(R.string.unit_kyat_symbol)));
    }

    @Override
    public void onClick(View view) {
        AppUtils.disableTemporarily(view);
        // The plan id travels as ezy_bottle_type_id.
        listener.onPackageToggled(getAdapterPosition(), item.getBottleTypeId(), !item.isEnabled());
    }
}
