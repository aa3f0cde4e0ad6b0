package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
    private MutableLiveData<AccountResponse> orderData;
    private MutableLiveData<InvoiceResponse> sellerOrderData;
    private MutableLiveData<OrderPreviewResponse> packageDetailData;
    private MutableLiveData<DataPackageResponse> packageListData;
    private MutableLiveData<PackagePlansResponse> bottleTypeData;
    private MutableLiveData<CartItemsResponse> bottleTypeListData;

    /**
     * initApi() runs here, so it has already run before any load method can reach ApiClient.
     */
    public OrderViewModel2() {
        initApi();
    }

    /**
     * Every request method keeps the field's instance in a local and returns it, so the load method
     * must assign the field first. If it were still null, the caller would get null back and the
     * write in the callback would throw NullPointerException.
     */
    private LiveData<AccountResponse> requestOrderDetail(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderData = this.orderData;

        apiService.submitPackagePoint(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        // orderData here is the local, read when the request was sent. If another
                        // load method has replaced the field in between, this result still goes
                        // into this call's instance.
                        orderData.setValue(accountResponse);
                    }

                    // Left empty, so nothing is written to orderData for a Throwable: its screen
                    // shows a failed reply's message. So are bottle type (its list is read
                    // unchecked), package cart (any reply counts as added) and prefer date (the
                    // message again); the other requests post an empty response.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderData;
    }

    private LiveData<AccountResponse> requestOrderStatus(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderData = this.orderData;

        apiService.deletePackage(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        orderData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        orderData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderData;
    }

    private LiveData<InvoiceResponse> requestSellerOrder(JsonElement apiRequest) {
        final MutableLiveData<InvoiceResponse> sellerOrderData = this.sellerOrderData;

        apiService.getPackageInvoices(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvoiceResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(InvoiceResponse invoiceResponse) {
                        sellerOrderData.setValue(invoiceResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        sellerOrderData.setValue(new InvoiceResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return sellerOrderData;
    }

    private LiveData<PackagePlansResponse> requestBottleType(JsonElement apiRequest) {
        final MutableLiveData<PackagePlansResponse> bottleTypeData = this.bottleTypeData;

        apiService.getPackageBottleList(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PackagePlansResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(PackagePlansResponse packagePlansResponse) {
                        bottleTypeData.setValue(packagePlansResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return bottleTypeData;
    }

    private LiveData<DataPackageResponse> requestPackageList(JsonElement apiRequest) {
        final MutableLiveData<DataPackageResponse> packageListData = this.packageListData;

        apiService.getOrderPackageDateTime(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataPackageResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(DataPackageResponse dashBoardResponse) {
                        packageListData.setValue(dashBoardResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        packageListData.setValue(new DataPackageResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return packageListData;
    }

    private LiveData<OrderPreviewResponse> requestPackageDetail(JsonElement apiRequest) {
        final MutableLiveData<OrderPreviewResponse> packageDetailData = this.packageDetailData;

        apiService.getOrderPackageDetails(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderPreviewResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(OrderPreviewResponse packagePlanResponse) {
                        packageDetailData.setValue(packagePlanResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        packageDetailData.setValue(new OrderPreviewResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return packageDetailData;
    }


    private LiveData<AccountResponse> requestOrderCancel(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderData = this.orderData;

        apiService.submitPackageReorderItem(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        orderData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        orderData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderData;
    }

    private LiveData<CartItemsResponse> requestBottleTypeList(JsonElement apiRequest) {
        final MutableLiveData<CartItemsResponse> bottleTypeListData = this.bottleTypeListData;

        apiService.addPackageToCart(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartItemsResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(CartItemsResponse accountResponse) {
                        bottleTypeListData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return bottleTypeListData;
    }

    private LiveData<AccountResponse> requestOrderUpdate(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderData = this.orderData;

        apiService.submitPackageCount(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        orderData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        orderData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderData;
    }

    private LiveData<AccountResponse> requestOrderConfirm(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderData = this.orderData;

        apiService.submitPackagePreferDate(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        orderData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderData;
    }

    private LiveData<AccountResponse> requestOrderPay(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderData = this.orderData;

        apiService.submitPackageOrder(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        orderData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        orderData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderData;
    }


    /**
     * Adds no parameters of its own, so only what ApiRequestFactory puts in is sent, and the
     * request goes to getOrderStatus.
     */
    public LiveData<AccountResponse> loadOrder(Context context) {
        JsonObject params = new JsonObject();
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        orderData = new MutableLiveData<>();

        return requestOrderStatus(apiRequest);
    }

    /**
     * ezyType is sent under ezy_bottle_type_id.
     */
    public LiveData<PackagePlansResponse> loadBottleType(Context context, int ezyType) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_bottle_type_id", ezyType);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        bottleTypeData = new MutableLiveData<>();

        return requestBottleType(apiRequest);
    }

    /**
     * Sends both ids to getOrderDetail. The result lands in the shared orderData.
     */
    public LiveData<AccountResponse> loadOrderByPackage(Context context, int orderId, int packageId) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_id", orderId);
        params.addProperty("ezy_package_id", packageId);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        orderData = new MutableLiveData<>();
        return requestOrderDetail(apiRequest);
    }


    /**
     * orderId is sent under ezy_order_prefer_datetime_id, not ezy_order_id, and the request goes
     * to confirmOrder.
     */
    public LiveData<AccountResponse> loadOrderPreferDatetime(Context context, int orderId, int dayId, int timeId) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_prefer_datetime_id", orderId);
        params.addProperty("ezy_day_id", dayId);
        params.addProperty("ezy_time_id", timeId);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        orderData = new MutableLiveData<>();
        return requestOrderConfirm(apiRequest);
    }

    /**
     * packageId is sent under ezy_bottle_type_id. is_delete is added only when isDelete is true;
     * otherwise the key is absent rather than 0.
     */
    public LiveData<CartItemsResponse> loadBottleTypeDeletable(Context context, int packageId, boolean isDelete) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_bottle_type_id", packageId);

        if(isDelete){
            params.addProperty("is_delete",1);
        }
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        bottleTypeListData = new MutableLiveData<>();
        return requestBottleTypeList(apiRequest);
    }


    /**
     * The request comes from the caller as given, so ApiRequestFactory is not applied here. It
     * goes to payOrder, and the result replaces orderData like the other order calls.
     */
    public LiveData<AccountResponse> loadOrderFromRequest(JsonElement apiRequest) {

        orderData = new MutableLiveData<>();
        return requestOrderPay(apiRequest);
    }

    public LiveData<DataPackageResponse> loadPackages(Context context) {
        JsonObject params = new JsonObject();
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        packageListData = new MutableLiveData<>();

        return requestPackageList(apiRequest);
    }

    /**
     * Sends only orderId, to cancelOrder, and the result lands in orderData.
     */
    public LiveData<AccountResponse> loadOrderById(Context context, int orderId) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_id", orderId);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        orderData = new MutableLiveData<>();
        return requestOrderCancel(apiRequest);
    }

    /**
     * userId is sent under ezy_order_id and packageId under ezy_package_id, and isSeller is always
     * false from this method. Resetting sellerOrderData before the params are built works the same
     * as the other methods, since it only has to precede requestSellerOrder.
     */
    public LiveData<InvoiceResponse> loadSellerOrder(Context context, int packageId, int userId) {

        sellerOrderData = new MutableLiveData<>();
        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_id", userId);
        params.addProperty("ezy_package_id", packageId);
        params.addProperty("isSeller", false);

        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        return requestSellerOrder(apiRequest);
    }

    /**
     * Uses the same key mapping as loadSellerOrder (userId as ezy_order_id) but sends no isSeller
     * flag.
     */
    public LiveData<OrderPreviewResponse> loadPackageDetail(Context context, int packageId, int userId) {

        packageDetailData = new MutableLiveData<>();
        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_id", userId);
        params.addProperty("ezy_package_id", packageId);

        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        return requestPackageDetail(apiRequest);
    }

    /**
     * Sends packageId and the bottle count as no_of_bottles to updateOrder.
     */
    public LiveData<AccountResponse> loadOrderByBottles(Context context, int packageId, int bottles) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_package_id", packageId);
        params.addProperty("no_of_bottles", bottles);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        orderData = new MutableLiveData<>();

        return requestOrderUpdate(apiRequest);
    }
}
