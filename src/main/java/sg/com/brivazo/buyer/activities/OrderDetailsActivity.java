/*
 * Loads one order by id through OrderViewModel, fills the summary views and gives the item list to
 * OrderDetailsItemAdapter, which reports row taps back through onItemSelected. onCreate only sets
 * up the views and reads the id; the fetch runs in onResume, so the screen refreshes each time it
 * comes back to the foreground. A confirm or cancel goes through a dialog, then updateOrderItem,
 * then a reload. The shared loadingDialog is shown before each request and dismissed by the reload
 * or invoice callback.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.text.MessageFormat;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.OrderDetailsItemAdapter;
import sg.com.brivazo.buyer.api.model.OrderDetailResponse;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.listener.OnQuantityListener;
import sg.com.brivazo.buyer.model.OrderItemDetail;
import sg.com.brivazo.buyer.model.OrderSummary;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;

/**
 * Shows one regular order: summary and items. A delivered item can be confirmed and a pending one
 * cancelled; the invoice opens as a PDF.
 */
public class OrderDetailsActivity extends BaseActivity implements OnQuantityListener {
    /**
     * Private extra key: only newIntent writes it and only onCreate reads it, so both must keep
     * using this constant.
     */
    private static final String IE_KEY_ORDER_ID = "IE_KEY_ORDER_ID";

    // Item status codes sent by the server, and the order_status values sent back for an item.
    private static final int ITEM_PENDING = 1, ITEM_DELIVERED = 3;
    private static final int STATUS_CONFIRM = 4, STATUS_CANCEL = 5;

    /**
     * Not private because OrderDetailsActivity_ViewBinding, in the same package, assigns these
     * views directly when ButterKnife.bind runs in onCreate; they are null before that and after
     * unbind.
     */
    Toolbar toolbar;
    TextView tvOrderId;
    TextView tvOrderStatus;
    TextView tvOrderDateTime;
    RecyclerView rvOrderDetailsItem;
    TextView tvAddress;
    TextView tvEpcCode;
    TextView tvPreferDate;
    TextView tvOrderRemarkTitle;
    TextView tvOrderRemark;
    TextView tvUsedPointTitle;
    TextView tvUsedPoint;
    TextView tvDeliveryFee;
    TextView tvTotalPrice;

    private OrderDetailsItemAdapter itemAdapter;
    private LoadingDialog loadingDialog;
    private OrderViewModel orderViewModel;

    /**
     * Order id from the launching intent; it is -1 when the extra is missing, and that value is
     * still sent with every request.
     */
    private int orderId;

    public static Intent newIntent(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(IE_KEY_ORDER_ID, orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Must run right after setContentView and before toolbar or rvOrderDetailsItem are used,
        // since the binding fills those fields.
        ButterKnife.bind(this, this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
        loadingDialog = new LoadingDialog(this);
        // Shown here and dismissed by the first loadOrderDetails callback from onResume, whether
        // the load succeeds or not.
        loadingDialog.show();
        orderId = getIntent().getIntExtra(IE_KEY_ORDER_ID, -1);

        orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);

        // The activity is both the context and the OnQuantityListener, so row taps come back to
        // onItemSelected.
        itemAdapter = new OrderDetailsItemAdapter(this, this);
        rvOrderDetailsItem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvOrderDetailsItem.setAdapter(itemAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the invoice viewer or a picture screen,
        // so changes made elsewhere show up.
        loadOrderDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadOrderDetails() {
        // LiveData delivers each result on the main thread to an observer tied to this activity's
        // lifecycle, so the views can be touched directly.
        orderViewModel.orderDetail(getApplicationContext(), orderId).observe(this, response -> {
            if (response.isSucceed()) {
                bindOrderDetails(response);
            }
            // Dismissed on failure too; a failed load leaves the previous content in place and
            // shows no message.
            loadingDialog.dismiss();
        });
    }

    private void bindOrderDetails(OrderDetailResponse response) {
        OrderSummary order = response.getOrder();
        // A missing summary leaves the summary views as they were, but the item list below can
        // still update.
        if (order != null) {
            tvOrderId.setText(order.getOrderNo());
            tvOrderStatus.setText(order.getStatus());
            tvOrderDateTime.setText(order.getOrderDate());
            tvAddress.setText(order.getAddress());
            tvEpcCode.setText(order.getPostalCode());
            // Delivery days and times go on two lines of one view.
            tvPreferDate.setText(order.getDeliveryDays() + "\n" + order.getDeliveryTimes());

            // Null or empty remarks hide both the title and the text. Both branches set
            // visibility, so a reload that clears the remarks hides them again.
            if (!TextUtils.isEmpty(order.getRemarks())) {
                tvOrderRemarkTitle.setVisibility(View.VISIBLE);
                tvOrderRemark.setVisibility(View.VISIBLE);
                tvOrderRemark.setText(order.getRemarks());
            } else {
                tvOrderRemarkTitle.setVisibility(View.GONE);
                tvOrderRemark.setVisibility(View.GONE);
            }

            // Example: 500 used points show as a minus sign, AppUtils.formatNumber(500), a space
            // and the unit symbol; zero or a negative value hides the row.
            if (order.getUsePoint() > 0) {
                tvUsedPointTitle.setVisibility(View.VISIBLE);
                tvUsedPoint.setVisibility(View.VISIBLE);
                tvUsedPoint.setText(String.format("-%s %s", AppUtils.formatNumber(order.getUsePoint()),
                        getString(R.string.unit_kyat_symbol)));
            } else {
                tvUsedPointTitle.setVisibility(View.GONE);
                tvUsedPoint.setVisibility(View.GONE);
            }

            tvDeliveryFee.setText(MessageFormat.format("{0} {1}", AppUtils.formatNumber(order.getAdditionalCharges()), getString(R.string.unit_kyat_symbol)));
            tvTotalPrice.setText(MessageFormat.format("{0} {1}", AppUtils.formatNumber(order.getTotalPrice()), getString(R.string.unit_kyat_symbol)));
        }

        // A null list keeps whatever the adapter showed before rather than clearing it.
        if (response.getOrderItems() != null) {
            itemAdapter.setItems(response.getOrderItems());
        }
    }

    /**
     * Called from OrderDetailsActivity_ViewBinding's debounced click on tv_invoice, and
     * package-private so that class can reach it. On success the PDF URL goes to whichever app
     * handles ACTION_VIEW; on failure the server's message is shown as a toast.
     */
    void tvInvoiceClicked(View view) {
        AppUtils.disableTemporarily(view);
        loadingDialog.show();
        orderViewModel.invoice(getApplicationContext(), orderId).observe(this, result -> {
            if (result.isSucceed()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getPdfUrl())));
            } else {
                Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
            loadingDialog.dismiss();
        });
    }

    /**
     * Sends the item's confirm or cancel for its company, then reloads whatever the outcome.
     */
    private void updateOrderItem(OrderItemDetail item, int orderStatus) {
        loadingDialog.show();
        orderViewModel.updateOrderItem(getApplicationContext(), item.getOrderItemTypeId(), item.getCompanyId(), orderStatus, orderId).observe(this, response -> {
            if (response.isSucceed()) {
                // The toast text follows the requested status: 4 gives the delivery-confirmed text
                // and anything else gives the cancelled text.
                Toast.makeText(this, getString(orderStatus == STATUS_CONFIRM ? R.string.lbl_delivery_confirmed : R.string.lbl_successfully_cancelled), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // The reload runs after a failure too, and its callback dismisses the loading dialog
            // shown above.
            loadOrderDetails();
        });
    }

    /**
     * A delivered item is offered for confirmation and a pending one for cancellation; other
     * items have nothing to do.
     */
    @Override
    public void onItemSelected(OrderItemDetail item) {
        int orderStatus;
        int action;
        // Example: status 3 gives order_status 4 with the confirm-delivery button, and status 1
        // gives 5 with the cancel button. Any other status returns before a dialog is built.
        if (item.getStatus() == ITEM_DELIVERED) {
            orderStatus = STATUS_CONFIRM;
            action = R.string.lbl_confirm_delivery;
        } else if (item.getStatus() == ITEM_PENDING) {
            orderStatus = STATUS_CANCEL;
            action = R.string.lbl_cancel;
        } else {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(item.getTypeName());
        builder.setMessage(item.getStatusText());
        // Nothing is sent until the positive button is pressed; Close only dismisses the dialog.
        builder.setPositiveButton(getString(action), (dialog, which) -> {
            updateOrderItem(item, orderStatus);
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.lbl_close), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onQuantityUpdated(int index, int quantity) {

    }

    @Override
    public void onQuantityChanged(int index, int quantity) {

    }
}
