/*
 * Holds a short reference to a bottle type and its order item type. Only the type name and company
 * name are exposed, each through AppUtils.encode; the ids have no getters.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import sg.com.brivazo.buyer.utils.AppUtils;

public class BottleTypeBrief {

    @SerializedName("ezy_bottle_type_id")
    private int bottleTypeId;

    @SerializedName("ezy_order_item_type_id")
    private int orderItemTypeId;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("company_name")
    private String companyName;

    public String getCompanyName() {

        return AppUtils.encode(companyName);
    }

    public String getTypeName() {
        return AppUtils.encode(typeName);
    }



}
