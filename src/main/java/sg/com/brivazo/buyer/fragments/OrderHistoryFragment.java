/*
 * Shows the buyer's order history in a swipe-to-refresh list and opens a details screen for a
 * chosen order. onCreateView binds the views, creates the loading dialog, view model and adapter,
 * and hooks the refresh gesture to loadOrderHistory. onResume calls the same loader, so those
 * fields must already exist when it runs. The adapter receives this fragment as its
 * OnSlotChangeListener, whose onOrderSelected starts one of two activities.
 */
package sg.com.brivazo.buyer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.OrderHistoryAdapter;
import sg.com.brivazo.buyer.activities.OrderDetailsActivity;
import sg.com.brivazo.buyer.activities.PackageOrderDetailsActivity;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.listener.OnSlotChangeListener;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class OrderHistoryFragment extends BaseFragment implements OnSlotChangeListener {

    SmartRecyclerView rvOrderHistory;
    SwipeRefreshLayout swipeRefreshLayout;
    EmptyViewPod vpEmpty;

    private LoadingDialog loadingDialog;

    private OrderViewModel viewModel;
    private OrderHistoryAdapter adapter;

    /**
     * Stops the swipe spinner at once and shows the loading dialog instead. The result is observed
     * with this fragment as lifecycle owner. Only a successful response with a non-null item list
     * replaces the adapter's rows; on failure the previous list stays, but the dialog is still
     * dismissed.
     */
    private void loadOrderHistory() {
        loadingDialog.show();
        swipeRefreshLayout.setRefreshing(false);
        viewModel.getOrderHistory(requireContext()).observe(this, response -> {
            loadingDialog.dismiss();
            if (response.isSucceed() && response.getItems() != null) {
                adapter.setItems(response.getItems());
            }
        });
    }

    public static OrderHistoryFragment newInstance() {
        return new OrderHistoryFragment();
    }

    /**
     * With packageId 3 and orderId 17, PackageOrderDetailsActivity opens with both ids; with
     * packageId 0 or below, only orderId goes to OrderDetailsActivity.
     */
    @Override
    public void onOrderSelected(int orderId, int packageId) {
        // Orders that belong to a package open the package details screen
        startActivity(packageId > 0 ? PackageOrderDetailsActivity.newIntent(getContext(), packageId, orderId) : OrderDetailsActivity.newIntent(getContext(), orderId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        // Binding has to run first, because every line below uses the view fields it fills.
        ButterKnife.bind(this, view);

        loadingDialog = new LoadingDialog(requireContext());

        viewModel = ViewModelProviders.of(this).get(OrderViewModel.class);

        adapter = new OrderHistoryAdapter(getContext(), this);
        rvOrderHistory.setAdapter(adapter);
        rvOrderHistory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        vpEmpty.showEmptyState(R.drawable.ic_empty_order, getString(R.string.lbl_empty_order_history));
        rvOrderHistory.setEmptyView(vpEmpty);

        swipeRefreshLayout.setOnRefreshListener(this::loadOrderHistory);

        return view;
    }

    /**
     * Loads on every resume, not just the first, so the list is fetched again when the user
     * returns to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadOrderHistory();
    }
}
