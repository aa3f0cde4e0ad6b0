/*
 * Connects SearchActivity to its layout. The constructor looks up the list, the search field and
 * the empty view by id, stores them in the activity's fields, and wires the back and search icons
 * to ivBackClicked and ivSearchClicked. unbind undoes this once, clearing those fields and
 * detaching both listeners; a second call throws IllegalStateException.
 */
package sg.com.brivazo.buyer.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Nulled at the start of unbind; a null here is how a repeated unbind is detected.
     */
    private SearchActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View viewIvBack;
    private View viewIvSearch;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has another type, and the quoted field name
        // appears in that error.
        target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company_list, "field 'rvCompany'", SmartRecyclerView.class);
        target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'etSearchText'", EditText.class);
        target.vpEmpty = Utils.findRequiredViewAsType(source, R.id.vp_empty, "field 'vpEmpty'", EmptyViewPod.class);
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackClicked'");
        // Debounced so a quick burst of taps counts as one click; the handler also disables the
        // view briefly.
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivBackClicked(v);
            }
        });
        viewIvSearch = Utils.findRequiredView(source, R.id.iv_search, "method 'ivSearchClicked'");
        viewIvSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivSearchClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCompany = null;
        target.etSearchText = null;
        target.vpEmpty = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
