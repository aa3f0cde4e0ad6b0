/*
 * Holds an order header with its list of OrderItem lines, total price, status text and confirm
 * flag. It is read-only after deserialisation, and every getter returns its field as parsed.
 */
package sg.com.brivazo.buyer.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Order {


    @SerializedName("ezy_order_id")
    private int orderId;

    @SerializedName("ezy_package_id")
    private int packageId;

    /**
     * A String, unlike the other ids, which are ints.
     */
    @SerializedName("ezy_address_id")
    private String addressId;

    @SerializedName("ezy_customer_id")
    private int customerId;

    @SerializedName("address_name")
    private String addressName;

    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("order_date")
    private String orderDate;

    /**
     * The status here is text, while orderStatus is a separate int that has no getter.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("total_price")
    private int totalPrice;

    @SerializedName("order_status")
    private int orderStatus;

    @SerializedName("required_confirm")
    private int requiredConfirm;

    /**
     * Stays null when the JSON has no order_items key; getItems returns this list directly.
     */
    @SerializedName("order_items")
    private List<OrderItem> items;

    public String getOrderDate() {
        return orderDate;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getRequiredConfirm() {
        return requiredConfirm;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalPrice() {
        return totalPrice;
    }
}
