package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import c.c.c.l_2;
import c.c.c.o;

import f.a.i_2;
import f.a.m.b.a_2;
import f.a.s.b_2;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.CartItemsResponse;
import sg.com.brivazo.buyer.api.model.DataPackageResponse;
import sg.com.brivazo.buyer.api.model.InvoiceResponse;
import sg.com.brivazo.buyer.api.model.OrderPreviewResponse;
import sg.com.brivazo.buyer.api.model.PackagePlansResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**.
 * View model for fetching order data by Order Id & Package Id
 */
public class OrderViewModel2 extends BaseViewModel {

    /**
     * orderData is shared by the detail, status, cancel, update, confirm and pay requests. Each
     * load method that uses it replaces it with a new instance before sending, so a LiveData
     * returned by an earlier call gets no results from later ones.
     */
    private p<AccountResponse> orderData;
    private p<InvoiceResponse> sellerOrderData;
    private p<OrderPreviewResponse> packageDetailData;
    private p<DataPackageResponse> packageListData;
    private p<PackagePlansResponse> bottleTypeData;
    private p<CartItemsResponse> bottleTypeListData;

    /**
     * initApi() runs here, so it has already run before any load method can reach ApiClient.
     */
    public OrderViewModel2() {
        initApi();
    }

    /**
     * Every request method returns the field rather than a local instance, so the load method must
     * assign the field first. If it were still null, the caller would get null back and the write
     * in the callback would throw NullPointerException.
     */
    private LiveData<AccountResponse> requestOrderDetail(l_2 apiRequest) {

        ApiClient.getOrderDetail(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse accountResponse) {
                        // The field is read when this runs, not when the request was sent. If
                        // another load method has replaced orderData in between, this result goes
                        // into the newer instance.
                        orderData.b(accountResponse);
                    }

                    // Left empty, so nothing is written to orderData for a Throwable and observers
                    // see no value for that request. The same holds for every request in this
                    // class.
                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return orderData;
    }

    private LiveData<AccountResponse> requestOrderStatus(l_2 apiRequest) {

        ApiClient.getOrderStatus(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse accountResponse) {
                        orderData.b(accountResponse);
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

    private LiveData<InvoiceResponse> requestSellerOrder(l_2 apiRequest) {

        ApiClient.getSellerOrder(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<InvoiceResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(InvoiceResponse invoiceResponse) {
                        sellerOrderData.b(invoiceResponse);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return sellerOrderData;
    }

    private LiveData<PackagePlansResponse> requestBottleType(l_2 apiRequest) {

        ApiClient.getBottleType(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<PackagePlansResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(PackagePlansResponse packagePlansResponse) {
                        bottleTypeData.b(packagePlansResponse);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return bottleTypeData;
    }

    private LiveData<DataPackageResponse> requestPackageList(l_2 apiRequest) {

        ApiClient.getPackageList(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<DataPackageResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(DataPackageResponse dashBoardResponse) {
                        packageListData.b(dashBoardResponse);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return packageListData;
    }

    private LiveData<OrderPreviewResponse> requestPackageDetail(l_2 apiRequest) {

        ApiClient.getPackageDetail(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<OrderPreviewResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(OrderPreviewResponse packagePlanResponse) {
                        packageDetailData.b(packagePlanResponse);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return packageDetailData;
    }


    private LiveData<AccountResponse> requestOrderCancel(l_2 apiRequest) {

        ApiClient.cancelOrder(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse accountResponse) {
                        orderData.b(accountResponse);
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

    private LiveData<CartItemsResponse> requestBottleTypeList(l_2 apiRequest) {

        ApiClient.getBottleTypeList(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<CartItemsResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(CartItemsResponse accountResponse) {
                        bottleTypeListData.b(accountResponse);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return bottleTypeListData;
    }

    private LiveData<AccountResponse> requestOrderUpdate(l_2 apiRequest) {

        ApiClient.updateOrder(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse accountResponse) {
                        orderData.b(accountResponse);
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

    private LiveData<AccountResponse> requestOrderConfirm(l_2 apiRequest) {

        ApiClient.confirmOrder(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse accountResponse) {
                        orderData.b(accountResponse);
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

    private LiveData<AccountResponse> requestOrderPay(l_2 apiRequest) {

        ApiClient.payOrder(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse accountResponse) {
                        orderData.b(accountResponse);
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
     * Adds no parameters of its own, so only what ApiRequestFactory puts in is sent, and the
     * request goes to getOrderStatus.
     */
    public LiveData<AccountResponse> loadOrder(Context context) {
        o params = new o();
        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        orderData = new p<>();

        return requestOrderStatus(apiRequest);
    }

    /**
     * ezyType is sent under ezy_bottle_type_id.
     */
    public LiveData<PackagePlansResponse> loadBottleType(Context context, int ezyType) {
        o params = new o();
        params.a("ezy_bottle_type_id", ezyType);
        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        bottleTypeData = new p<>();

        return requestBottleType(apiRequest);
    }

    /**
     * Sends both ids to getOrderDetail. The result lands in the shared orderData.
     */
    public LiveData<AccountResponse> loadOrderByPackage(Context context, int orderId, int packageId) {
        o params = new o();
        params.a("ezy_order_id", orderId);
        params.a("ezy_package_id", packageId);
        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        orderData = new p<>();
        return requestOrderDetail(apiRequest);
    }


    /**
     * orderId is sent under ezy_order_prefer_datetime_id, not ezy_order_id, and the request goes
     * to confirmOrder.
     */
    public LiveData<AccountResponse> loadOrderPreferDatetime(Context context, int orderId, int dayId, int timeId) {
        o params = new o();
        params.a("ezy_order_prefer_datetime_id", orderId);
        params.a("ezy_day_id", dayId);
        params.a("ezy_time_id", timeId);
        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        orderData = new p<>();
        return requestOrderConfirm(apiRequest);
    }

    /**
     * packageId is sent under ezy_bottle_type_id. is_delete is added only when isDelete is true;
     * otherwise the key is absent rather than 0.
     */
    public LiveData<CartItemsResponse> loadBottleTypeDeletable(Context context, int packageId, boolean isDelete) {
        o params = new o();
        params.a("ezy_bottle_type_id", packageId);

        if(isDelete){
            params.a("is_delete",1);
        }
        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        bottleTypeListData = new p<>();
        return requestBottleTypeList(apiRequest);
    }


    /**
     * The request comes from the caller as given, so ApiRequestFactory is not applied here. It
     * goes to payOrder, and the result replaces orderData like the other order calls.
     */
    public LiveData<AccountResponse> loadOrderFromRequest(l_2 apiRequest) {

        orderData = new p<>();
        return requestOrderPay(apiRequest);
    }

    public LiveData<DataPackageResponse> loadPackages(Context context) {
        o params = new o();
        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        packageListData = new p<>();

        return requestPackageList(apiRequest);
    }

    /**
     * Sends only orderId, to cancelOrder, and the result lands in orderData.
     */
    public LiveData<AccountResponse> loadOrderById(Context context, int orderId) {
        o params = new o();
        params.a("ezy_order_id", orderId);
        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        orderData = new p<>();
        return requestOrderCancel(apiRequest);
    }

    /**
     * userId is sent under ezy_order_id and packageId under ezy_package_id, and isSeller is always
     * false from this method. Resetting sellerOrderData before the params are built works the same
     * as the other methods, since it only has to precede requestSellerOrder.
     */
    public LiveData<InvoiceResponse> loadSellerOrder(Context context, int packageId, int userId) {

        sellerOrderData = new p<>();
        o params = new o();
        params.a("ezy_order_id", userId);
        params.a("ezy_package_id", packageId);
        params.a("isSeller", false);

        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        return requestSellerOrder(apiRequest);
    }

    /**
     * Uses the same key mapping as loadSellerOrder (userId as ezy_order_id) but sends no isSeller
     * flag.
     */
    public LiveData<OrderPreviewResponse> loadPackageDetail(Context context, int packageId, int userId) {

        packageDetailData = new p<>();
        o params = new o();
        params.a("ezy_order_id", userId);
        params.a("ezy_package_id", packageId);

        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        return requestPackageDetail(apiRequest);
    }

    /**
     * Sends packageId and the bottle count as no_of_bottles to updateOrder.
     */
    public LiveData<AccountResponse> loadOrderByBottles(Context context, int packageId, int bottles) {
        o params = new o();
        params.a("ezy_package_id", packageId);
        params.a("no_of_bottles", bottles);
        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        orderData = new p<>();

        return requestOrderUpdate(apiRequest);
    }
}
