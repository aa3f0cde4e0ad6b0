package sg.com.brivazo.buyer.api.model.postal;

import c.c.c.x.c_2;
import sg.com.brivazo.buyer.model.common.Address;
import sg.com.brivazo.buyer.model.common.ApiResponse;

/**
 * Holds a status and a single Address as data.
 */
public class CartItemResponse {
    @c_2("status")
    private ApiResponse status;
    @c_2("data")
    private Address data;

    public Address getData() {
        return data;
    }

    public ApiResponse getStatus() {
        return status;
    }
}
