package sg.com.brivazo.buyer.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;

public class DaySingleSelectViewHolder_ViewBinding implements Unbinder {

    public DaySingleSelectViewHolder_ViewBinding(final DaySingleSelectViewHolder holder, View view){
        final View view1;
        // The same tv_name view is both the label and the tap target, so tapping the text is what
        // fires clDateClicked.
        view1 = Utils.findRequiredView(view, R.id.tv_name, "field 'tvName' and method 'clDateClicked'");
        holder.tvName = Utils.castView(view1, R.id.tv_name, "field 'tvName'", TextView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                holder.clDateClicked(view);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
