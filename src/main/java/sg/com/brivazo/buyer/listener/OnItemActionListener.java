package sg.com.brivazo.buyer.listener;

import android.view.View;

public interface OnItemActionListener {

    /**
     * data1 (a String) and data2 (an int) carry whatever each caller passes.
     */
    void onItemAction(View view, int itemId, String data1, int data2);
}
