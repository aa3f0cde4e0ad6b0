/*
 * Lists RewardPoint rows from view_item_points_history. Each holder is built from its view alone,
 * with no callback passed in.
 */
package sg.com.brivazo.buyer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.model.RewardPoint;
import sg.com.brivazo.buyer.views.holders.PointsHistoryViewHolder;

public class PointsHistoryAdapter extends BaseListAdapter<PointsHistoryViewHolder, RewardPoint> {
    public PointsHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public PointsHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_item_points_history, parent, false);
        return new PointsHistoryViewHolder(view);
    }
}
