package sg.com.brivazo.buyer.components;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private boolean loadingInProgress = false;

    private int firstVisibleItemPosition = RecyclerView.NO_POSITION;
    private int visibleItemCount;
    private boolean paused = false;
    private OnLoadMoreListener onLoadMoreListener;
    private int totalItemCount;
    private int previousDy;

    public EndlessScrollListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void resumeLoading() {
        paused = false;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Fires on the idle state when visibleItemCount + firstVisibleItemPosition >=
            // totalItemCount, e.g. 5 + 15 >= 20. Before any scroll or layout the first position
            // is NO_POSITION, so such an idle does not qualify.
            if(!paused && (visibleItemCount + firstVisibleItemPosition >= totalItemCount) && !loadingInProgress) {
                // Blocks repeat calls on later idle states until a page comes in. resumeLoading
                // only clears paused, not this flag.
                loadingInProgress = true;
                onLoadMoreListener.onLoadMore();
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // allow another load once the scroll delta drops or the item count changes (a page came in)
        if(dy<previousDy || recyclerView.getLayoutManager().getItemCount() != totalItemCount)
        {
            loadingInProgress = false;

        }
        visibleItemCount = Objects.requireNonNull(recyclerView.getLayoutManager()).getChildCount();
        totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // This throws unless the layout manager is a LinearLayoutManager; requireNonNull above
        // throws if none is set.
        firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        previousDy = dy;

    }

    public void pauseLoading() {
        paused = true;

    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }


}
