/*
 * Gson target for one order: orderObj becomes an OrderSummary and orderItems a list of
 * OrderItemDetail, each returned unchanged by its getter.
 */
package sg.com.brivazo.buyer.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import sg.com.brivazo.buyer.model.OrderItemDetail;
import sg.com.brivazo.buyer.model.OrderSummary;

public class OrderDetailResponse {

    @SerializedName("succeed")
    private boolean succeed;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * These keys are camelCase (orderObj, orderItems), unlike the snake_case keys in most
     * responses, so any rename must match the server's spelling exactly.
     */
    @SerializedName("orderObj")
    private OrderSummary order;

    @SerializedName("orderItems")
    private List<OrderItemDetail> orderItems;


    public OrderSummary getOrder() {
        return order;
    }

    public List<OrderItemDetail> getOrderItems() {
        return orderItems;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
