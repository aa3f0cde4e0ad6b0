/*
 * Keeps a list and an optional empty view in step: an observer on the current adapter shows the
 * empty view and hides the list when the item count is zero, and the reverse otherwise. Setting a
 * new adapter moves the observer to it and refreshes the views at once.
 */
package sg.com.brivazo.buyer.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SmartRecyclerView extends RecyclerView {
    private View emptyView;

    public SmartRecyclerView(Context context) {
        super(context);
    }

    public SmartRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Whole-data-set notifications and inserted or removed item ranges refresh the empty view.
     */
    final private AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    /**
     * Does nothing until setEmptyView has been called; INVISIBLE keeps both views' layout space,
     * so swapping them does not shift the layout.
     */
    private void updateEmptyView() {
        boolean isEmpty = getAdapter().getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? VISIBLE : INVISIBLE);
            setVisibility(isEmpty ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();

        if (oldAdapter != null) {
            // Unregistering first stops changes in a replaced adapter from flipping this view's
            // visibility.
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        super.setAdapter(adapter);
        // A null adapter clears the list; there is nothing to watch then.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
            updateEmptyView();
        }
    }

    /**
     * Only stores the view; visibility follows at the next setAdapter or adapter change
     * notification.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

    }
}
