/*
 * Builds package-order requests, sends them through apiService and returns each result as
 * LiveData. Every public method but submitPackageOrder builds a JsonObject of its arguments, which
 * may be empty, passes it through ApiRequestFactory.buildRequestParams, assigns a new
 * MutableLiveData to the matching field and calls a private request method; submitPackageOrder
 * takes a caller-built JsonElement instead. Each request method reads its field into a local, runs
 * the call on the io scheduler with callbacks on the main thread, and returns that holder at once.
 * Six kinds of call share accountData, while invoices, order details, prefer datetimes, plans and
 * cart each have their own field. On failure, four requests write nothing and the rest post an
 * empty response.
 */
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
 * View model for the package order calls
 */
public class OrderViewModel2 extends BaseViewModel {

    /**
     * accountData is shared by the delivery confirmation, package delete, reorder, package count,
     * prefer date and package order requests. Each public method that uses it replaces it with a
     * new instance before sending, so a LiveData returned by an earlier call gets no results from
     * later ones.
     */
    private MutableLiveData<AccountResponse> accountData;
    /**
     * Holds invoice results. Order details go to packageDetailData, so asking for both for the
     * same package keeps the two replies apart.
     */
    private MutableLiveData<InvoiceResponse> packageInvoiceData;
    private MutableLiveData<OrderPreviewResponse> packageDetailData;
    /**
     * Receives the available prefer datetimes; submitting a chosen one goes through accountData
     * instead.
     */
    private MutableLiveData<DataPackageResponse> preferDatetimeData;
    /**
     * Gets a value only on success, since requestPackagePlans writes nothing in onError.
     */
    private MutableLiveData<PackagePlansResponse> packagePlansData;
    /**
     * Like packagePlansData, written only on success.
     */
    private MutableLiveData<CartItemsResponse> packageCartData;

    /**
     * initApi() runs here, so it has already run before any public method can reach apiService.
     */
    public OrderViewModel2() {
        initApi();
    }

    /**
     * Every request method keeps the field's instance in a local and returns it, so the public
     * method must assign the field first. If it were still null, the caller would get null back and
     * the write in the callback would throw NullPointerException.
     */
    private LiveData<AccountResponse> requestDeliveryConfirm(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        // confirmPackageDelivery's request is sent with apiService.submitPackagePoint. The io
        // scheduler keeps the call off the main thread, and observeOn brings the callbacks back to
        // it, because LiveData.setValue throws IllegalStateException on any other thread.
        apiService.submitPackagePoint(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        // accountData here is the local, read when the request was sent. If
                        // another public method has replaced the field in between, this result
                        // still goes into this call's instance.
                        accountData.setValue(accountResponse);
                    }

                    // Left empty, so nothing is written to accountData for a Throwable: its screen
                    // shows a failed reply's message. So are package plans (its list is read
                    // unchecked), package cart (any reply counts as added) and prefer date (the
                    // message again); the other requests post an empty response.
                    @Override
                    public void onError(Throwable e) {

                    }

                    // Nothing is written here either, so if the stream completes without an item,
                    // the holder keeps no value.
                    @Override
                    public void onComplete() {

                    }
                });

        // Returned before the reply arrives, so getValue is null until a callback writes. An
        // observer that attaches later still receives the latest value once one is set.
        return accountData;
    }

    /**
     * Deletion is sent with apiService.deletePackage, carrying only what deletePackage's factory
     * call produced.
     */
    private LiveData<AccountResponse> requestPackageDelete(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        apiService.deletePackage(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Posting a new AccountResponse gives observers a value after any
                        // Throwable, unlike requestDeliveryConfirm. The Throwable itself is not
                        // passed on, so the observer cannot tell why the delete failed.
                        accountData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountData;
    }

    private LiveData<InvoiceResponse> requestPackageInvoice(JsonElement apiRequest) {
        final MutableLiveData<InvoiceResponse> packageInvoiceData = this.packageInvoiceData;

        // Reads packageInvoiceData, so getPackageInvoice must assign it first, or the callbacks
        // would throw NullPointerException on a null holder.
        apiService.getPackageInvoices(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvoiceResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(InvoiceResponse invoiceResponse) {
                        // Each invoice reply replaces the previous value in this call's holder.
                        packageInvoiceData.setValue(invoiceResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An empty InvoiceResponse on failure means the observer is still called.
                        // That object holds whatever its no-argument constructor sets.
                        packageInvoiceData.setValue(new InvoiceResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return packageInvoiceData;
    }

    private LiveData<PackagePlansResponse> requestPackagePlans(JsonElement apiRequest) {
        final MutableLiveData<PackagePlansResponse> packagePlansData = this.packagePlansData;

        // The plans request goes to apiService.getPackageBottleList with the bottle type id from
        // getPackagePlans.
        apiService.getPackageBottleList(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PackagePlansResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(PackagePlansResponse packagePlansResponse) {
                        packagePlansData.setValue(packagePlansResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return packagePlansData;
    }

    private LiveData<DataPackageResponse> requestPreferDatetimes(JsonElement apiRequest) {
        final MutableLiveData<DataPackageResponse> preferDatetimeData = this.preferDatetimeData;

        // Prefer datetimes come from apiService.getOrderPackageDateTime; getPreferDatetimes sends
        // no fields of its own.
        apiService.getOrderPackageDateTime(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataPackageResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(DataPackageResponse response) {
                        preferDatetimeData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Unlike submitting a prefer date, fetching the list posts an empty
                        // DataPackageResponse on failure, so its observer always gets a value
                        // after a Throwable.
                        preferDatetimeData.setValue(new DataPackageResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return preferDatetimeData;
    }

    /**
     * Same shape as requestPackageInvoice. It only reads packageDetailData, so
     * getPackageOrderDetails must assign it first.
     */
    private LiveData<OrderPreviewResponse> requestPackageOrderDetails(JsonElement apiRequest) {
        final MutableLiveData<OrderPreviewResponse> packageDetailData = this.packageDetailData;

        // Order details use packageDetailData, which is separate from the invoice holder even
        // though both requests carry the same two ids.
        apiService.getOrderPackageDetails(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderPreviewResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(OrderPreviewResponse response) {
                        packageDetailData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failure gives an empty OrderPreviewResponse rather than leaving the
                        // holder unset.
                        packageDetailData.setValue(new OrderPreviewResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return packageDetailData;
    }


    private LiveData<AccountResponse> requestPackageReorder(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        // Reorder is sent with apiService.submitPackageReorderItem and, like delete, count and
        // order, posts an empty AccountResponse on failure.
        apiService.submitPackageReorderItem(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        accountData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountData;
    }

    private LiveData<CartItemsResponse> requestPackageAddToCart(JsonElement apiRequest) {
        final MutableLiveData<CartItemsResponse> packageCartData = this.packageCartData;

        // Adding and removing a package both go through this one call; addPackageToCart tells them
        // apart only by the is_delete key.
        apiService.addPackageToCart(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartItemsResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(CartItemsResponse response) {
                        // A reply replaces packageCartData's value. Because onError is empty, a
                        // failed add or remove leaves this call's holder without any value.
                        packageCartData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return packageCartData;
    }

    /**
     * Reads accountData at entry, so a count reply still reaches submitPackageCount's holder if
     * another shared-field call starts before it returns.
     */
    private LiveData<AccountResponse> requestPackageCount(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        // submitPackageCount's result goes through the shared accountData like the other submit
        // calls.
        apiService.submitPackageCount(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        accountData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountData;
    }

    private LiveData<AccountResponse> requestPackagePreferDate(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        // The chosen prefer datetime, day and time ids are sent with
        // apiService.submitPackagePreferDate.
        apiService.submitPackagePreferDate(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountData;
    }

    /**
     * submitPackageOrder is the only public method here whose request the caller builds, so
     * whatever it contains reaches apiService.submitPackageOrder as given.
     */
    private LiveData<AccountResponse> requestPackageOrder(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        apiService.submitPackageOrder(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        accountData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An empty AccountResponse is posted on failure, so the caller of
                        // submitPackageOrder always sees one value after a Throwable.
                        accountData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountData;
    }


    /**
     * Adds no parameters of its own, so only what ApiRequestFactory puts in is sent.
     */
    public LiveData<AccountResponse> deletePackage(Context context) {
        JsonObject params = new JsonObject();
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        // Replacing accountData means a screen still observing an earlier delivery confirmation,
        // reorder or count result gets nothing from this delete.
        accountData = new MutableLiveData<>();

        return requestPackageDelete(apiRequest);
    }

    public LiveData<PackagePlansResponse> getPackagePlans(Context context, int bottleTypeId) {
        JsonObject params = new JsonObject();
        // bottleTypeId goes out under ezy_bottle_type_id, the same key addPackageToCart uses for
        // its packageId argument.
        params.addProperty("ezy_bottle_type_id", bottleTypeId);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        // Replaced only by getPackagePlans, so plans already fetched stay in their holder when
        // other order calls run.
        packagePlansData = new MutableLiveData<>();

        return requestPackagePlans(apiRequest);
    }

    /**
     * Sends both ids. The result lands in the shared accountData.
     */
    public LiveData<AccountResponse> confirmPackageDelivery(Context context, int orderId, int packageId) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_id", orderId);
        params.addProperty("ezy_package_id", packageId);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        // Assigned after the params are built but before requestDeliveryConfirm reads it; only
        // that second ordering matters.
        accountData = new MutableLiveData<>();
        return requestDeliveryConfirm(apiRequest);
    }


    public LiveData<AccountResponse> submitPackagePreferDate(Context context, int preferDatetimeId, int dayId, int timeId) {
        JsonObject params = new JsonObject();
        // Each id gets its own key. For preferDatetimeId 12, dayId 3 and timeId 5, the params
        // before the factory are
        // {"ezy_order_prefer_datetime_id":12,"ezy_day_id":3,"ezy_time_id":5}.
        params.addProperty("ezy_order_prefer_datetime_id", preferDatetimeId);
        params.addProperty("ezy_day_id", dayId);
        params.addProperty("ezy_time_id", timeId);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        // The reply lands in accountData, not preferDatetimeData, so it does not disturb the
        // datetime list already fetched.
        accountData = new MutableLiveData<>();
        return requestPackagePreferDate(apiRequest);
    }

    public LiveData<CartItemsResponse> addPackageToCart(Context context, int packageId, boolean isDelete) {
        JsonObject params = new JsonObject();
        // packageId is sent under ezy_bottle_type_id.
        params.addProperty("ezy_bottle_type_id", packageId);

        // is_delete is added only when isDelete is true, and then as the number 1; when false, the
        // key is left out instead of being sent as 0. For packageId 4, the params are
        // {"ezy_bottle_type_id":4,"is_delete":1} with isDelete true and {"ezy_bottle_type_id":4}
        // otherwise.
        if(isDelete){
            params.addProperty("is_delete",1);
        }
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        // A new holder per call means an add followed quickly by a remove gives two LiveData
        // objects, each receiving only its own reply.
        packageCartData = new MutableLiveData<>();
        return requestPackageAddToCart(apiRequest);
    }


    /**
     * The request comes from the caller as given, so ApiRequestFactory is not applied here. The
     * result lands in a new accountData like the other order calls.
     */
    public LiveData<AccountResponse> submitPackageOrder(JsonElement apiRequest) {

        accountData = new MutableLiveData<>();
        return requestPackageOrder(apiRequest);
    }

    public LiveData<DataPackageResponse> getPreferDatetimes(Context context) {
        JsonObject params = new JsonObject();
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        // With no params of its own, the request is exactly what the factory builds from an empty
        // object.
        preferDatetimeData = new MutableLiveData<>();

        return requestPreferDatetimes(apiRequest);
    }

    /**
     * Sends only orderId, and the result lands in accountData.
     */
    public LiveData<AccountResponse> reorderPackage(Context context, int orderId) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_id", orderId);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        accountData = new MutableLiveData<>();
        return requestPackageReorder(apiRequest);
    }

    /**
     * isSeller is always false from this method. Resetting packageInvoiceData before the params
     * are built works the same as the other methods, since it only has to precede
     * requestPackageInvoice.
     */
    public LiveData<InvoiceResponse> getPackageInvoice(Context context, int packageId, int orderId) {

        packageInvoiceData = new MutableLiveData<>();
        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_id", orderId);
        params.addProperty("ezy_package_id", packageId);
        // addProperty with a boolean stores a JSON boolean, so the request carries false, not 0 or
        // the string "false".
        params.addProperty("isSeller", false);

        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        return requestPackageInvoice(apiRequest);
    }

    /**
     * Sends the same ids as getPackageInvoice but no isSeller flag.
     */
    public LiveData<OrderPreviewResponse> getPackageOrderDetails(Context context, int packageId, int orderId) {

        packageDetailData = new MutableLiveData<>();
        JsonObject params = new JsonObject();
        // This method and getPackageInvoice take packageId before orderId, while
        // confirmPackageDelivery takes orderId first. Passing packageId 3 and orderId 9 in swapped
        // order would send ezy_order_id 3 and ezy_package_id 9.
        params.addProperty("ezy_order_id", orderId);
        params.addProperty("ezy_package_id", packageId);

        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        return requestPackageOrderDetails(apiRequest);
    }

    /**
     * Sends packageId and the bottles per delivery as no_of_bottles.
     */
    public LiveData<AccountResponse> submitPackageCount(Context context, int packageId, int bottlesPerDelivery) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_package_id", packageId);
        params.addProperty("no_of_bottles", bottlesPerDelivery);
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        // Replaced after the params are built. A count submitted while a package order is pending
        // gets its own holder, and each reply still reaches the holder its request read.
        accountData = new MutableLiveData<>();

        return requestPackageCount(apiRequest);
    }
}
