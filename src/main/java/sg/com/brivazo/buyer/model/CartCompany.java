/*
 * Groups cart lines under one company. getItems returns the parsed list field itself, and the
 * company name passes through AppUtils.encode.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.utils.AppUtils;

public class CartCompany {

    @SerializedName("ezy_company_id")
    private int companyId;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("items")
    private List<CartItem> items;

    public List<CartItem> getItems() {
        return items;
    }

    public String getCompanyName() {
        return AppUtils.encode(companyName);
    }
}
