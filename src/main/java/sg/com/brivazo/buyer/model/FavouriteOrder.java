/*
 * Holds a saved favourite order linking customer, package and order ids to a name and a list of
 * OrderLine entries. It can come from JSON or be filled in code through the setters. The name is
 * stored through AppUtils.decode and returned through AppUtils.encode.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.utils.AppUtils;

public class FavouriteOrder {

    @SerializedName("ezy_order_fav_id")
    private int favId;

    @SerializedName("ezy_customer_id")
    private int customerId;

    @SerializedName("ezy_package_id")
    private int packageId;

    @SerializedName("ezy_order_id")
    private int orderId;

    @SerializedName("order_name")
    private String name;

    /**
     * The deleted flag has a setter but no getter here.
     */
    @SerializedName("deleted")
    private int deleted;

    public int getOrderId() {
        return orderId;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setName(String name) {
        this.name = AppUtils.decode(name);
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getItems.
     */
    public void setItems(List<OrderLine> items) {
        this.items = items;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    @SerializedName("order_items")
    private List<OrderLine> items;

    public List<OrderLine> getItems() {
        return items;
    }

    public void setFavId(int favId) {
        this.favId = favId;
    }

    public String getName() {
        return AppUtils.encode(name);
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
