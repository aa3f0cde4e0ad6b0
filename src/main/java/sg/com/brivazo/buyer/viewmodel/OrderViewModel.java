/*
 * Sends order, cart, favourite, checkout, invoice and delivery-preference actions to the API and
 * hands each result back as LiveData. A public method sets its holder field first, because the
 * private loader reads the field rather than taking it as an argument. Most methods then pass
 * their JsonObject through ApiRequestFactory.buildRequestParams. Each loader copies the field into
 * a final local, runs the request on the RxJava IO scheduler and sets the value on the Android
 * main thread. Several methods read the customer id from the logged-in user in AppPreferences, so
 * they need a stored user.
 */
package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.CartResponse;
import sg.com.brivazo.buyer.api.model.CheckoutResponse;
import sg.com.brivazo.buyer.api.model.InvoiceResponse;
import sg.com.brivazo.buyer.api.model.OrderDetailResponse;
import sg.com.brivazo.buyer.api.model.PackageListResponse;
import sg.com.brivazo.buyer.api.model.SlotAvailabilityResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppPreferences;

/**
 * Each public method stores a new holder in the matching field, builds a JSON body and starts one
 * request through the matching private loader. The returned holder receives the response object
 * of its own call, or an empty one on a failure, except for add to cart, order item, invoice and
 * cancel, whose screens show a failed reply's message. Several endpoints share one field, so
 * several methods return the same field.
 */
public class OrderViewModel extends BaseViewModel {
    /**
     * Shared by the account-style calls (bottle, cart item, order item, remarks, cancel, day, time,
     * reorder, favourite and order submission). Each call replaces it, so a caller only sees results
     * on the holder it got back from its own call.
     */
    private MutableLiveData<AccountResponse> accountLive;
    /**
     * Result of getCartBottles; a failed request still sets a value here, a default-constructed
     * SlotAvailabilityResponse.
     */
    private MutableLiveData<SlotAvailabilityResponse> cartBottlesLive;
    /**
     * Result of getOrderHistory; each call replaces it, and a failure sets an empty
     * PackageListResponse.
     */
    private MutableLiveData<PackageListResponse> orderHistoryLive;
    /**
     * Result of orderDetail; each call replaces it, and a failure sets an empty
     * OrderDetailResponse.
     */
    private MutableLiveData<OrderDetailResponse> orderDetailLive;
    /**
     * Result of getFavoriteOrders, typed as CartResponse because that is what the favourite-list
     * endpoint returns here; a failure sets an empty CartResponse.
     */
    private MutableLiveData<CartResponse> favoriteOrdersLive;
    /**
     * Result of getCheckoutItems; a failure sets an empty CheckoutResponse.
     */
    private MutableLiveData<CheckoutResponse> checkoutLive;
    /**
     * Result of invoice(); a failed request sets nothing here, so observers of that call's holder
     * get no callback at all.
     */
    private MutableLiveData<InvoiceResponse> invoiceLive;

    /**
     * Calls initApi before any public method can run, because every loader sends its request
     * through the inherited apiService.
     */
    public OrderViewModel() {
        initApi();
    }

    /**
     * Sends the body to the add-to-cart endpoint and returns the holder it captured. addBottle,
     * addToCartForced, removePackage and deleteBottle all use it and differ only in the keys and
     * flags they put in the body. A failed request sets no value, so callers can't tell a failure
     * from a reply that hasn't arrived yet.
     */
    private LiveData<AccountResponse> sendAddToCart(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> accountLive = this.accountLive;
        // The network call runs on the IO scheduler and the callbacks run on the main thread.
        // LiveData.setValue throws when it is called off the main thread, so the observeOn step
        // must stay in every loader.
        apiService.addToCart(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    // Left empty, so on failure the holder returned by addBottle and the related
                    // methods never receives a value.
                    @Override
                    public void onError(Throwable e) {

                    }

                    // The callback writes to the holder accountLive held when the request was
                    // sent, kept in the local. If another account call has replaced the field in
                    // between, this response still goes to this call's holder.
                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returned at once, before the reply arrives; observers attached to it get the response
        // later on the main thread.
        return accountLive;
    }

    /**
     * Backs getCartBottles. It captures cartBottlesLive the same way the account loaders capture
     * accountLive, so a later getCartBottles call doesn't redirect this reply.
     */
    private LiveData<SlotAvailabilityResponse> loadCartBottles(JsonElement requestParams) {
        final MutableLiveData<SlotAvailabilityResponse> cartBottlesLive = this.cartBottlesLive;

        apiService.getBottles(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<SlotAvailabilityResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Sets a default-constructed response so observers get a callback on
                        // failure too; they have to tell failure from success by the object's
                        // contents.
                        cartBottlesLive.setValue(new SlotAvailabilityResponse());
                    }

                    @Override
                    public void onNext(SlotAvailabilityResponse slotAvailabilityResponse) {
                        cartBottlesLive.setValue(slotAvailabilityResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return cartBottlesLive;
    }

    /**
     * Backs updateOrderItem through the order confirm/cancel endpoint; like sendAddToCart, it sets
     * no value when the request fails.
     */
    private LiveData<AccountResponse> sendOrderConfirmCancel(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> accountLive = this.accountLive;
        apiService.submitOrderConfirmCancel(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountLive;
    }

    /**
     * Backs getCheckoutItems; writes to checkoutLive, which is used by nothing else.
     */
    private LiveData<CheckoutResponse> loadCheckoutItems(JsonElement requestParams) {
        final MutableLiveData<CheckoutResponse> checkoutLive = this.checkoutLive;
        apiService.getCheckOutItems(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CheckoutResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Gives observers an empty CheckoutResponse on failure, the same pattern
                        // loadCartBottles uses.
                        checkoutLive.setValue(new CheckoutResponse());
                    }

                    @Override
                    public void onNext(CheckoutResponse response) {
                        checkoutLive.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return checkoutLive;
    }

    /**
     * Backs invoice(). Unlike the other load loaders, a failed request sets nothing on
     * invoiceLive.
     */
    private LiveData<InvoiceResponse> loadInvoice(JsonElement requestParams) {
        final MutableLiveData<InvoiceResponse> invoiceLive = this.invoiceLive;
        apiService.getInvoices(requestParams)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<InvoiceResponse>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(InvoiceResponse response) {
                            invoiceLive.setValue(response);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            // Returns the captured holder; it is the one invoice() assigned just before this call.
            return invoiceLive;
    }

    /**
     * Backs orderDetail and writes only to orderDetailLive.
     */
    private LiveData<OrderDetailResponse> loadOrderDetail(JsonElement requestParams) {
        final MutableLiveData<OrderDetailResponse> orderDetailLive = this.orderDetailLive;
        apiService.getOrderDetails(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<OrderDetailResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // An empty OrderDetailResponse on failure, so the detail screen's observer
                        // always receives something.
                        orderDetailLive.setValue(new OrderDetailResponse());
                    }

                    @Override
                    public void onNext(OrderDetailResponse response) {
                        orderDetailLive.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderDetailLive;
    }

    /**
     * Backs getFavoriteOrders through the favourite-list endpoint, with the customer id the caller
     * put in the body.
     */
    private LiveData<CartResponse> loadFavoriteOrders(JsonElement requestParams) {
        final MutableLiveData<CartResponse> favoriteOrdersLive = this.favoriteOrdersLive;
        apiService.getFavoriteList(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CartResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure the holder gets an empty CartResponse instead of no value.
                        favoriteOrdersLive.setValue(new CartResponse());
                    }

                    @Override
                    public void onNext(CartResponse response) {
                        favoriteOrdersLive.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return favoriteOrdersLive;
    }

    /**
     * Backs getOrderHistory only.
     */
    private LiveData<PackageListResponse> loadOrderHistory(JsonElement requestParams) {
        final MutableLiveData<PackageListResponse> orderHistoryLive = this.orderHistoryLive;
        apiService.getOrderHistory(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<PackageListResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Gives observers an empty PackageListResponse when the history request
                        // fails.
                        orderHistoryLive.setValue(new PackageListResponse());
                    }

                    @Override
                    public void onNext(PackageListResponse response) {
                        orderHistoryLive.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderHistoryLive;
    }

    /**
     * Backs saveRemarks. It writes to the accountLive captured at call time, which saveRemarks has
     * just replaced.
     */
    private LiveData<AccountResponse> sendRemarks(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> accountLive = this.accountLive;
        apiService.saveOrderRemarks(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure the holder gets an empty AccountResponse, unlike
                        // sendAddToCart, which sets nothing.
                        accountLive.setValue(new AccountResponse());
                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountLive;
    }

    /**
     * Backs cancelOrder. Like sendAddToCart and sendOrderConfirmCancel, it sets no value on
     * failure.
     */
    private LiveData<AccountResponse> sendCancelOrder(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> accountLive = this.accountLive;
        apiService.submitCancelAllOrder(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountLive;
    }

    /**
     * Backs updateCartItem through the setBottleChanges endpoint; a failure sets an empty
     * AccountResponse.
     */
    private LiveData<AccountResponse> sendCartItemChange(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> accountLive = this.accountLive;
        apiService.setBottleChanges(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        accountLive.setValue(new AccountResponse());
                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountLive;
    }

    /**
     * Backs updateFavoriteOrder, whose body comes from the caller unchanged.
     */
    private LiveData<AccountResponse> sendFavoriteOrder(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> accountLive = this.accountLive;
        apiService.submitOrderFavorite(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        accountLive.setValue(new AccountResponse());
                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountLive;
    }

    /**
     * Backs submitOrder, whose body comes from the caller unchanged.
     */
    private LiveData<AccountResponse> sendOrder(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> accountLive = this.accountLive;
        apiService.submitOrder(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        accountLive.setValue(new AccountResponse());
                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountLive;
    }

    /**
     * Used by both selectDay and selectTime. selectDay puts only ezy_day_id into the body and
     * selectTime only ezy_time_id before buildRequestParams, so a day and a time take two separate
     * requests.
     */
    private LiveData<AccountResponse> sendPreferDateTime(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> accountLive = this.accountLive;
        apiService.submitPreferDateTime(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // An empty AccountResponse on failure, so the day or time picker's
                        // observer always gets a value.
                        accountLive.setValue(new AccountResponse());
                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountLive;
    }

    /**
     * Backs reorder only.
     */
    private LiveData<AccountResponse> sendReorder(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> accountLive = this.accountLive;
        apiService.submitReorderItem(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        accountLive.setValue(new AccountResponse());
                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountLive;
    }

    /**
     * Takes no arguments beyond the context, so the body is whatever buildRequestParams returns
     * for an empty object.
     */
    public LiveData<SlotAvailabilityResponse> getCartBottles(Context context) {
        // The field must be replaced before loadCartBottles runs, because the loader captures
        // this.cartBottlesLive. Calling the loader first would capture the previous holder, or
        // null on the first call. Every public method here keeps the same order.
        cartBottlesLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        // The reassignment matters: the body sent is the object buildRequestParams returns, not
        // necessarily the one built above.
        params = ApiRequestFactory.buildRequestParams(context, params);
        return loadCartBottles(params);
    }

    /**
     * Sends ezy_order_id alone plus whatever buildRequestParams adds. No customer id is read, so
     * no logged-in user is needed here.
     */
    public LiveData<InvoiceResponse> invoice(Context context, int orderId) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_id", orderId);
        params = ApiRequestFactory.buildRequestParams(context, params);

        // Assigned after the body is built but still before loadInvoice reads it, which is the
        // only order that matters.
        invoiceLive = new MutableLiveData<>();
        return loadInvoice(params);
    }

    /**
     * Sends bottle type and quantity to the add-to-cart endpoint with no flag. addToCartForced
     * adds is_delete, removePackage adds is_package_delete and deleteBottle adds deleted, each set
     * to 1.
     */
    public LiveData<AccountResponse> addBottle(Context context, int ezyBottleTypeId, int quantity) {
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        params.addProperty("ezy_bottle_type_id", ezyBottleTypeId);
        params.addProperty("quantity", quantity);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendAddToCart(params);
    }

    /**
     * Same request as addBottle with is_delete 1: the cart is cleared, then the bottle is added.
     */
    public LiveData<AccountResponse> addToCartForced(Context context, int ezyBottleTypeId, int quantity) {
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        params.addProperty("ezy_bottle_type_id", ezyBottleTypeId);
        params.addProperty("quantity", quantity);
        params.addProperty("is_delete", 1);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendAddToCart(params);
    }

    /**
     * Sends the order item type, the quantity and the total price as given. The total is not
     * derived from the quantity here, so the caller supplies both.
     */
    public LiveData<AccountResponse> updateCartItem(Context context, int ezyOrderItemTypeId, int quantity, int totalPrice) {
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_item_type_id", ezyOrderItemTypeId);
        params.addProperty("quantity", quantity);
        params.addProperty("total_price", totalPrice);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendCartItemChange(params);
    }

    /**
     * Sends the item type, company id, caller-supplied order status and order id, plus the
     * logged-in customer's id, through the confirm/cancel endpoint.
     */
    public LiveData<AccountResponse> updateOrderItem(Context context,
                                                     int ezyOrderItemType,
                                                     int ezyCompanyId,
                                                     int orderStatus,
                                                     int orderId) {

        // Replaces the shared account holder, so only this call's returned holder receives the
        // confirm/cancel reply.
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        // A logged-in user must be stored; getId is called directly on getLoggedInUser().
        AppPreferences preferences = AppPreferences.getInstance(context);
        int ezyCustomerId = preferences.getLoggedInUser().getId();
        params.addProperty("ezy_order_item_type", ezyOrderItemType);
        params.addProperty("ezy_company_id", ezyCompanyId);
        params.addProperty("ezy_customer_id", ezyCustomerId);
        params.addProperty("order_status", orderStatus);
        params.addProperty("order_id", orderId);

        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendOrderConfirmCancel(params);
    }

    /**
     * The remarks string is sent as given; Gson's addProperty turns a null string into a JSON null
     * rather than leaving the key out.
     */
    public LiveData<AccountResponse> saveRemarks(Context context, String remarks) {
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        AppPreferences preferences = AppPreferences.getInstance(context);
        // Same precondition as updateOrderItem. getFavoriteOrders, getCheckoutItems,
        // getOrderHistory, cancelOrder and reorder read the customer id the same way, and each of
        // them needs a stored logged-in user.
        int ezyCustomerId = preferences.getLoggedInUser().getId();
        params.addProperty("ezy_customer_id", ezyCustomerId);
        params.addProperty("remarks", remarks);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendRemarks(params);
    }

    /**
     * Besides submitOrder, the only method whose body skips ApiRequestFactory.buildRequestParams,
     * so nothing is added to the caller's element here.
     */
    public LiveData<AccountResponse> updateFavoriteOrder(JsonElement params) {
        accountLive = new MutableLiveData<>();
        return sendFavoriteOrder(params);
    }

    /**
     * Replaces favoriteOrdersLive, the only holder of CartResponse type, before loadFavoriteOrders
     * captures it.
     */
    public LiveData<CartResponse> getFavoriteOrders(Context context) {
        favoriteOrdersLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        AppPreferences preferences = AppPreferences.getInstance(context);
        int ezyCustomerId = preferences.getLoggedInUser().getId();
        params.addProperty("ezy_customer_id", ezyCustomerId);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return loadFavoriteOrders(params);
    }

    /**
     * Fetches the checkout summary for the logged-in customer; usePoint goes into the body as an
     * int under use_point.
     */
    public LiveData<CheckoutResponse> getCheckoutItems(Context context, int usePoint) {
        checkoutLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        AppPreferences preferences = AppPreferences.getInstance(context);
        int ezyCustomerId = preferences.getLoggedInUser().getId();
        params.addProperty("ezy_customer_id", ezyCustomerId);
        // The value is passed through unchecked, so the caller decides which ints the server
        // accepts.
        params.addProperty("use_point", usePoint);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return loadCheckoutItems(params);
    }

    /**
     * Goes through the add-to-cart endpoint. ezyPackageId is sent under ezy_bottle_type_id and
     * packageStatusId under quantity, with is_package_delete set to 1.
     */
    public LiveData<AccountResponse> removePackage(Context context, int ezyPackageId, int packageStatusId) {
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        params.addProperty("ezy_bottle_type_id", ezyPackageId);
        params.addProperty("quantity", packageStatusId);
        params.addProperty("is_package_delete", 1);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendAddToCart(params);
    }

    /**
     * Replaces accountLive, then sends the caller's element through sendOrder; the reply lands on
     * the holder returned here.
     */
    public LiveData<AccountResponse> submitOrder(JsonElement params) {
            accountLive = new MutableLiveData<>();
            return sendOrder(params);
    }

    /**
     * Reads the customer id, so it needs a stored logged-in user; the result goes to
     * orderHistoryLive, which no other method touches.
     */
    public LiveData<PackageListResponse> getOrderHistory(Context context) {
        orderHistoryLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        AppPreferences preferences = AppPreferences.getInstance(context);
        int ezyCustomerId = preferences.getLoggedInUser().getId();
        params.addProperty("ezy_customer_id", ezyCustomerId);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return loadOrderHistory(params);
    }

    /**
     * Like invoice(), it sends only ezy_order_id plus what buildRequestParams returns, and needs
     * no logged-in user.
     */
    public LiveData<OrderDetailResponse> orderDetail(Context context, int orderId) {
        orderDetailLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_id", orderId);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return loadOrderDetail(params);
    }

    /**
     * An add-to-cart request with deleted set to 1 and no quantity key. The flag name differs from
     * addToCartForced's is_delete and removePackage's is_package_delete.
     */
    public LiveData<AccountResponse> deleteBottle(Context context, int ezyBottleTypeId) {
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        params.addProperty("ezy_bottle_type_id", ezyBottleTypeId);
        params.addProperty("deleted", 1);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendAddToCart(params);
    }

    /**
     * Sends the customer and order ids. A failed request leaves the returned holder without a
     * value, because sendCancelOrder sets nothing on error.
     */
    public LiveData<AccountResponse> cancelOrder(Context context, int orderId) {
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        AppPreferences preferences = AppPreferences.getInstance(context);
        int ezyCustomerId = preferences.getLoggedInUser().getId();
        params.addProperty("ezy_customer_id", ezyCustomerId);
        params.addProperty("ezy_order_id", orderId);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendCancelOrder(params);
    }

    /**
     * Drops the loader's return value and returns the field instead. They are the same holder,
     * because nothing on this thread replaces accountLive between the assignment and the return.
     */
    public LiveData<AccountResponse> selectDay(Context context, int ezyDayId) {
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        params.addProperty("ezy_day_id", ezyDayId);
        params = ApiRequestFactory.buildRequestParams(context, params);

            sendPreferDateTime(params);
        return accountLive;
    }

    /**
     * Same shape as selectDay with ezy_time_id; returning the field gives back the holder
     * sendPreferDateTime just captured.
     */
    public LiveData<AccountResponse> selectTime(Context context, int ezyTimeId) {
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        params.addProperty("ezy_time_id", ezyTimeId);
        params = ApiRequestFactory.buildRequestParams(context, params);

        // Day and time selection share the same endpoint
            sendPreferDateTime(params);
        return accountLive;
    }

    /**
     * Sends the customer and order ids to the reorder endpoint; a failure sets an empty
     * AccountResponse on the returned holder.
     */
    public LiveData<AccountResponse> reorder(Context context, int orderId) {
        accountLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        AppPreferences preferences = AppPreferences.getInstance(context);
        int ezyCustomerId = preferences.getLoggedInUser().getId();
        params.addProperty("ezy_customer_id", ezyCustomerId);
        params.addProperty("ezy_order_id", orderId);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendReorder(params);
    }
}
