package sg.com.brivazo.buyer.listener;

import sg.com.brivazo.buyer.model.CompanyNews;

public interface OnOptionListener {

    /**
     * Receives the tapped news item.
     */
    void onNewsSelected(CompanyNews news);
}
