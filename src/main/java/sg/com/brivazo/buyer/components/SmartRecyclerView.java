package sg.com.brivazo.buyer.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows an optional empty view in place of the list whenever the adapter reports zero items.
 */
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
     * Only onChanged is overridden, so only whole-data-set notifications refresh the empty view;
     * item-range notifications leave it as it was.
     */
    final private AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();

        }
    };

    /**
     * Needs an adapter to be set. With no empty view attached, nothing changes. INVISIBLE keeps
     * each view's layout space.
     */
    private void updateEmptyView() {
        int countItem = getAdapter().getItemCount();
        boolean isEmpty = countItem == 0;
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? VISIBLE : INVISIBLE);
            setVisibility(isEmpty ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();

        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        super.setAdapter(adapter);
        // The adapter must be non-null, since it is registered right after.
        adapter.registerAdapterDataObserver(adapterDataObserver);
        updateEmptyView();
    }

    /**
     * This does not refresh visibility, so set the empty view before setAdapter.
     */
    public void setmEmptyView(View emptyView) {
        this.emptyView = emptyView;

    }
}
