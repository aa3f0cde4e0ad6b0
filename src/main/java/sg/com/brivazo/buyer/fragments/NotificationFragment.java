/*
 * Builds a paged notification list from two view model queries: a refresh query whose result
 * replaces the adapter's items, and a page query keyed by the adapter's next offset whose result
 * is appended. The adapter, the endless-scroll listener and the loading dialog are shared by both
 * queries. A page shorter than twenty items pauses the scroll listener. Every refresh response
 * resumes it, dismisses the dialog shown at creation and stops the swipe spinner. Resuming the
 * fragment asks the hosting MainActivity to update its badges.
 */
package sg.com.brivazo.buyer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.NotificationAdapter;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.activities.OrderDetailsActivity;
import sg.com.brivazo.buyer.activities.PackageOrderDetailsActivity;
import sg.com.brivazo.buyer.listener.OnRangeUpdateListener;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.components.EndlessScrollListener;
import sg.com.brivazo.buyer.viewmodel.CatalogRepository;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

/**
 * Shows the notification list. Pull-to-refresh reloads the first page, scrolling appends further
 * pages, and taps reported through onNotificationSelected open order screens.
 */
public class NotificationFragment extends BaseFragment implements OnRangeUpdateListener {

	SwipeRefreshLayout swipeRefreshLayout;

	SmartRecyclerView rvNotification;

	EmptyViewPod vpEmpty;

	ProgressView progressBar;

	private NotificationAdapter adapter;

	private CatalogRepository viewModel;

	private EndlessScrollListener paginationListener;

	private LoadingDialog loadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater,
											ViewGroup container,
											Bundle savedInstanceState) {

		View view =
				inflater.inflate(R.layout.fragment_notifications, container, false);
		ButterKnife.bind(this, view);
		// Scoped to this fragment, so repeated view creation within the same fragment instance
		// gets the same view model.
		viewModel = ViewModelProviders.of(this).get(CatalogRepository.class);

		loadingDialog = new LoadingDialog(requireContext());
		// Dismissed only in the refresh observer, so it stays up until the first refresh response
		// arrives, successful or not.
		loadingDialog.show();

		adapter = new NotificationAdapter(getContext(), this);
		rvNotification.setAdapter(adapter);
		rvNotification.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL,
				false));

		//Handle Empty view
		vpEmpty.showEmptyState(R.drawable.ic_empty_notification,
				getString(R.string.lbl_empty_notification));
		rvNotification.setEmptyView(vpEmpty);

		swipeRefreshLayout.setOnRefreshListener(() -> {
			swipeRefreshLayout.setRefreshing(true);
			refreshNotifications();
		});

		// Must be assigned before the refreshNotifications call below, because the refresh
		// observer calls resumeLoading on it.
		paginationListener = new EndlessScrollListener(this::loadNotifications);
		rvNotification.addOnScrollListener(paginationListener);

		refreshNotifications();

		return view;
	}

	/**
	 * Each call registers a new observer for the page that starts at the adapter's current offset.
	 * On failure or null data the items stay unchanged and the listener is not paused; only the
	 * progress bar is hidden.
	 */
	private void loadNotifications() {
		progressBar.setVisibility(View.VISIBLE);
		viewModel.getNotificationsPage(getContext(), adapter.nextOffset()).observe(this, response -> {
			if (response.isSucceed() && response.getData() != null) {
				adapter.addItems(response.getData());
				// A short page means there is nothing more to load
				if (response.getData().size() < 20) {
					// A page of 12 items pauses loading. A page of exactly 20 does not, so a last
					// full page is followed by one more request, and its shorter or empty result
					// pauses loading.
					paginationListener.pauseLoading();
				}
			}
			progressBar.setVisibility(View.GONE);
		});
	}

	public static NotificationFragment newInstance() {
		return new NotificationFragment();
	}

	/**
	 * The adapter's items are replaced only on success, but resumeLoading runs in either case, so
	 * scrolling can still request pages after a failed refresh.
	 */
	private void refreshNotifications() {
		viewModel.getNotifications(getContext()).observe(this, response -> {
			if (response.isSucceed() && response.getData() != null) {
				adapter.setItems(response.getData());
			}

			paginationListener.resumeLoading();
			loadingDialog.dismiss();
			swipeRefreshLayout.setRefreshing(false);
		});
	}

	@Override
	public void onNotificationSelected(int orderId, int packageId, int notificationType) {
		Intent intent;
		// A package order needs both ids above zero. With only orderId positive, a single order
		// opens. If orderId is not positive, nothing opens, whatever packageId is.
		if (packageId > 0 && orderId > 0) {
			intent = PackageOrderDetailsActivity.newIntent(getContext(), packageId, orderId);
		} else if (orderId > 0) {
			// Type 5 applies only when there is no positive packageId. It opens MainActivity with
			// arguments 4 and 1 instead of order details.
			if (notificationType == 5) {
				intent = MainActivity.createIntent(requireActivity(),
						4,
						1);
			} else {
				intent = OrderDetailsActivity.newIntent(getContext(), orderId);
			}
		}
		else return;

		startActivity(intent);
	}

	/**
	 * The host context is cast to MainActivity, so this fragment must be hosted by one or the cast
	 * fails.
	 */
	@Override
	public void onResume() {
		super.onResume();

		((MainActivity)requireContext()).updateBadges();
	}
}
