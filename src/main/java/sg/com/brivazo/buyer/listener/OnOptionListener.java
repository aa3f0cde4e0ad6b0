package sg.com.brivazo.buyer.listener;

import sg.com.brivazo.buyer.model.CompanyNews;

public interface OnOptionListener {

    /**
     * The option payload is typed as CompanyNews, so only news items can be passed.
     */
    void onOptionSelected(CompanyNews optionData);
}
