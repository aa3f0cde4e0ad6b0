/*
 * Subclasses set item in bind and read it in their click handlers, so item is null until the first
 * bind.
 */
package sg.com.brivazo.buyer.views.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Row holder of the list adapters: binds the row's views through its _ViewBinding, keeps the item
 * of the last bind and passes row taps to onClick.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected T item;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so the subclass view fields are set before a subclass
        // constructor body or bind uses them.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public abstract void bind(T item);

    @Override
    public void onClick(View view) {
    }
}
