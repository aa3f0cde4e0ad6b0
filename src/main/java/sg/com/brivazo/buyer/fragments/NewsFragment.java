/*
 * Shows a list of company news that loads its first page on creation or pull-to-refresh and
 * appends further pages as the list is scrolled, through EndlessScrollListener. refreshNews
 * replaces the items and resumes paging; loadMoreNews appends the page at the adapter's next
 * offset and pauses paging when a page comes back short. Tapping an item opens its detail screen.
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

import com.rey.material.widget.ProgressView;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.NewsDetailsActivity;
import sg.com.brivazo.buyer.adapters.NewsAdapter;
import sg.com.brivazo.buyer.components.EndlessScrollListener;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.model.CompanyNews;
import sg.com.brivazo.buyer.viewmodel.OrderRepository;
import sg.com.brivazo.buyer.listener.OnOptionListener;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class NewsFragment extends BaseFragment implements OnOptionListener {

    ProgressView progressBar;

    SwipeRefreshLayout swipeRefreshLayout;

    SmartRecyclerView rvNews;

    EmptyViewPod vpEmpty;

    private NewsAdapter newsAdapter;

    /**
     * Shown once in onCreateView and dismissed by each refresh response, including the first one.
     */
    private LoadingDialog progressDialog;

    /**
     * Supplies the first page through getNews and every later page through getNewsPage.
     */
    private OrderRepository newsViewModel;

    private EndlessScrollListener endlessScrollListener;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void onNewsSelected(CompanyNews news) {
        startActivity(NewsDetailsActivity.createIntent(getContext(), news));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        newsViewModel = ViewModelProviders.of(this).get(OrderRepository.class);

        newsAdapter = new NewsAdapter(getContext(), this);

        // Shown before the first request, so the initial load blocks the screen; later refreshes
        // use the swipe indicator instead.
        progressDialog = new LoadingDialog(requireContext());
        progressDialog.show();

        rvNews.setAdapter(newsAdapter);
        rvNews.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        vpEmpty.showEmptyState(R.drawable.ic_empty_news, getString(R.string.lbl_emtpy_news));
        rvNews.setEmptyView(vpEmpty);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            refreshNews();
        });

        // Created before refreshNews runs, so the first response can call resumeLoading on it.
        endlessScrollListener = new EndlessScrollListener(this::loadMoreNews);
        rvNews.addOnScrollListener(endlessScrollListener);

        refreshNews();


        return view;
    }


    private void loadMoreNews() {
        progressBar.setVisibility(View.VISIBLE);
        newsViewModel.getNewsPage(requireContext(), newsAdapter.nextOffset()).observe(this, listResponse -> {
            if (listResponse.isSucceed() && listResponse.getData() != null) {
                newsAdapter.addItems(listResponse.getData());
                // A short page means there is nothing more to load.
                if (listResponse.getData().size() < 10) {
                    endlessScrollListener.pauseLoading();
                }
            }
            progressBar.setVisibility(View.GONE);
        });
    }

    private void refreshNews() {
        newsViewModel.getNews(requireContext()).observe(this, listResponse -> {
            // A failed response or one without data keeps the current items but still resumes
            // paging and clears both loading indicators.
            if (listResponse.isSucceed() && listResponse.getData() != null) {
                newsAdapter.setItems(listResponse.getData());
            }
            endlessScrollListener.resumeLoading();
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
        });
    }

}
