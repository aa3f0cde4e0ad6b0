package sg.com.brivazo.buyer.api.model.postal;

import java.util.List;

import c.c.c.x.c_2;
import sg.com.brivazo.buyer.model.common.ApiResponse;
import sg.com.brivazo.buyer.model.common.Township;

/**
 * Holds a status and a list of Township entries as data.
 */
public class CartSummaryListResponse {
    @c_2("status")
    private ApiResponse status;

    @c_2("data")
    private List<Township> data;

    public List<Township> getData() {
        return data;
    }

    public ApiResponse getStatus() {
        return status;
    }
}
