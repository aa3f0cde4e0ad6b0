package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import c.c.c.l_2;
import c.c.c.o;

import f.a.i_2;
import f.a.n.b_2;

import sg.com.brivazo.buyer.api.model.InvoiceListResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**
 * Order pages use a fixed page size of 10. getOrders and getOrdersPage share orderData, so the
 * newest holder gets every later response.
 */
public class OrderRepository extends BaseViewModel {

    private p<InvoiceListResponse> orderData;

    public OrderRepository() {
        super();
        initApi();
    }

    /**
     * orderData must be assigned before this runs. A failed request posts nothing.
     */
    private LiveData<InvoiceListResponse> fetchOrders(l_2 params) {
        ApiClient.J(params)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<InvoiceListResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(InvoiceListResponse data) {
                        orderData.b(data);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {

                    }
                });
        return orderData;
    }

    /**
     * This is the same request as getOrdersPage(context, 0).
     */
    public LiveData<InvoiceListResponse> getOrders(Context context) {
        orderData = new p<>();

        o requestParams = new o();
        requestParams.a("pageIndex", 0);
        requestParams.a("pageSize", 10);

        o params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchOrders(params);
    }

    /**
     * Only the index varies. The page size stays 10 to match getOrders.
     */
    public LiveData<InvoiceListResponse> getOrdersPage(Context context, int pageIndex) {
        orderData = new p<>();

        o requestParams = new o();
        requestParams.a("pageIndex", pageIndex);
        requestParams.a("pageSize", 10);

        o params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchOrders(params);
    }
}
