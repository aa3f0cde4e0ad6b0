/*
 * Loads the buyer's points history into a swipe-to-refresh list each time the fragment resumes or
 * the list is pulled down. onCreateView binds the views and builds the view model, loading dialog
 * and adapter, all of which loadPointsHistory uses, so it must run before onResume. Results arrive
 * through LiveData observed with the fragment as lifecycle owner.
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
import sg.com.brivazo.buyer.adapters.PointsHistoryAdapter;
import sg.com.brivazo.buyer.viewmodel.ConfigViewModel;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

/**
 * Lists the buyer's points history. The rows are the data returned by ConfigViewModel.getPointList,
 * handed to the adapter unchanged.
 */
public class PointsHistoryFragment extends BaseFragment {

    SmartRecyclerView rvPointsHistory;
    SwipeRefreshLayout swipeRefreshLayout;
    EmptyViewPod vpEmpty;

    private ConfigViewModel viewModel;
    private PointsHistoryAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * The swipe spinner is cleared right away and the loading dialog covers the wait. A failed
     * response or a null item list leaves the old rows in place. The dialog is dismissed in both
     * cases, after any new items are set.
     */
    private void loadPointsHistory() {
        loadingDialog.show();
        swipeRefreshLayout.setRefreshing(false);
        viewModel.getPointList(getContext()).observe(this, response -> {
            if (response.isSucceed() && response.getItems() != null) {
                adapter.setItems(response.getItems());
            }
            loadingDialog.dismiss();
        });
    }

    public static PointsHistoryFragment newInstance() {
        return new PointsHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points_history, container, false);
        // Must precede the lines below, which read the bound fields.
        ButterKnife.bind(this, view);

        viewModel = ViewModelProviders.of(this).get(ConfigViewModel.class);

        loadingDialog = new LoadingDialog(requireContext());

        adapter = new PointsHistoryAdapter(getContext());
        rvPointsHistory.setAdapter(adapter);
        rvPointsHistory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The empty-state view gets its icon and text once here, then is registered as the
        // recycler's empty view.
        vpEmpty.showEmptyState(R.drawable.ic_empty_point, getString(R.string.lbl_emtpy_point));
        rvPointsHistory.setEmptyView(vpEmpty);

        swipeRefreshLayout.setOnRefreshListener(this::loadPointsHistory);

        return view;
    }

    /**
     * Reloading on each resume keeps the list current after the user leaves and returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadPointsHistory();
    }
}
