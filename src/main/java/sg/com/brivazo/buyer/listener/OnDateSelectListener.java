package sg.com.brivazo.buyer.listener;

import sg.com.brivazo.buyer.model.Company;

public interface OnDateSelectListener {

    /**
     * Called with the tapped Company.
     */
    void onCompanySelected(Company company);
}
