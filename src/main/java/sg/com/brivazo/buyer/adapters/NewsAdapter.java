/*
 * Shows CompanyNews rows and tracks a paging offset that steps by 10.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.listener.OnOptionListener;
import sg.com.brivazo.buyer.model.CompanyNews;
import sg.com.brivazo.buyer.views.holders.NewsViewHolder;

public class NewsAdapter extends BaseListAdapter<NewsViewHolder, CompanyNews> {
    /**
     * Starts at 0 and goes back to 0 whenever setItems replaces the list. addItems leaves it
     * unchanged.
     */
    private int offset;
    private OnOptionListener listener;

    public NewsAdapter(Context context, OnOptionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_news, parent, false);
        return new NewsViewHolder(view, listener);
    }

    @Override
    public void setItems(List<CompanyNews> items) {
        super.setItems(items);
        offset = 0;
    }

    /**
     * Adds 10 and returns the new value, so after setItems the calls return 10, 20, 30, and so on.
     */
    public int nextOffset() {
        offset += 10;
        return offset;
    }
}
