// Stand-in for SearchableSpinner (com.toptoche.searchablespinnerlibrary) - stand-in: not the library's code.
// A framework Spinner whose touch-up opens a dialog: title, a search field and the adapter's items
// filtered by the typed text; picking one selects it in the spinner.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableSpinner extends Spinner implements View.OnTouchListener {

    /**
     * Stays null unless set, so the dialog has no title, while the library's dialog shows a
     * default one.
     */
    private String title;

    public SearchableSpinner(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getAdapter() != null) {
            showSearchDialog();
        }
        return true;
    }

    private void showSearchDialog() {
        final SpinnerAdapter adapter = getAdapter();
        final Context context = getContext();

        final EditText search = new EditText(context);
        search.setSingleLine(true);
        search.setHint(android.R.string.search_go);
        final ListView list = new ListView(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(search);
        body.addView(list);

        final List<Integer> positions = new ArrayList<>();
        final ArrayAdapter<String> shown = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(shown);
        filter(adapter, "", positions, shown);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(body)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(adapter, s.toString(), positions, shown);
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(positions.get(position));
            dialog.dismiss();
        });
        dialog.show();
    }

    /** Fills shown with the items containing the text (any case) and positions with their places in the adapter. */
    private static void filter(SpinnerAdapter adapter, String text, List<Integer> positions, ArrayAdapter<String> shown) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        positions.clear();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            String label = item == null ? "" : item.toString();
            if (label.toLowerCase(Locale.ROOT).contains(needle)) {
                positions.add(i);
                labels.add(label);
            }
        }
        shown.clear();
        shown.addAll(labels);
    }
}
