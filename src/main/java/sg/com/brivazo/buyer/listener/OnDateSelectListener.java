package sg.com.brivazo.buyer.listener;

import sg.com.brivazo.buyer.model.Company;

public interface OnDateSelectListener {

    /**
     * Called with the whole Company; the chosen date itself is not an argument.
     */
    void onDateSelected(Company company);
}
