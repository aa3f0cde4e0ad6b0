package sg.com.brivazo.buyer.api.model.postal;

import java.util.List;

import c.c.c.x.c_2;
import sg.com.brivazo.buyer.model.common.ApiResponse;
import sg.com.brivazo.buyer.model.common.City;

/**
 * Holds a status and a list of City entries as data.
 */
public class CartItemListResponse {
    @c_2("status")
    private ApiResponse status;
    @c_2("data")
    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public ApiResponse getStatus() {
        return status;
    }
}
