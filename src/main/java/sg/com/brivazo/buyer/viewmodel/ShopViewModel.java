/*
 * Loads companies, bottle types, company information and nearby companies, and submits ratings.
 * Each public method builds a JSON request from its arguments through ApiRequestFactory, or takes
 * one the caller built. It then replaces the matching MutableLiveData field and calls a private
 * fetch method. That method copies the field into a local and runs the ApiService call on the IO
 * scheduler. It then moves to the main thread and sets the reply on the same holder it returns, so
 * an observer sees at most one value per call.
 */
package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.CoverageResponse;
import sg.com.brivazo.buyer.api.model.DayListResponse;
import sg.com.brivazo.buyer.api.model.ItemAvailabilityResponse;
import sg.com.brivazo.buyer.api.model.LocationBottlesResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * Shop data loader. Each public method resets its own holder and starts one request. On error an
 * empty response is delivered, except for company information and rating, whose screens read the
 * reply's data or message; failures of the customer's company list are also sent to analytics.
 */
public class ShopViewModel extends BaseViewModel {

    /**
     * Shared by getAllCompanies, getCompaniesForCustomer and searchCompanies. A new call replaces
     * it; a reply still pending from an earlier call goes to that call's holder, which each request
     * keeps in a local.
     */
    private MutableLiveData<LocationBottlesResponse> companyListData;
    /**
     * Like companyListData, each of these fields belongs to one public method, which replaces it
     * before its fetch runs. The fetch reads it once into a local, so the reset-then-fetch order
     * is what ties the returned LiveData to its reply.
     */
    private MutableLiveData<DayListResponse> bottleTypeData;
    private MutableLiveData<AccountResponse> ratingData;
    private MutableLiveData<CoverageResponse> companyInfoData;
    private MutableLiveData<ItemAvailabilityResponse> nearbyCompanyData;

    /**
     * initApi runs in the constructor, so apiService points at the main API base URL before any
     * public method can be called.
     */
    public ShopViewModel() {
        initApi();
    }

    /**
     * Each private fetch assumes its public caller has just set the field. The local copy taken
     * here is both filled and returned, so calling a fetch without that reset would reuse an older
     * holder that may already hold a value.
     */
    private LiveData<LocationBottlesResponse> fetchAllCompanies(JsonElement apiRequest) {
        final MutableLiveData<LocationBottlesResponse> companyListData = this.companyListData;
        // The call runs on the IO scheduler, and observeOn moves delivery to the main thread,
        // which LiveData.setValue requires.
        apiService.getAllCompanyList(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<LocationBottlesResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(LocationBottlesResponse response) {
                        // Writes to the holder kept in the local, so the rule above applies.
                        companyListData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        companyListData.setValue(new LocationBottlesResponse());
                    }

                    // The reply has already arrived through onNext, so completion needs no action.
                    @Override
                    public void onComplete() {
                    }
                });

        return companyListData;
    }

    /**
     * Same flow as fetchAllCompanies against the search endpoint, filling the companyListData
     * holder that searchCompanies just created.
     */
    private LiveData<LocationBottlesResponse> fetchCompanySearch(JsonElement apiRequest) {
        final MutableLiveData<LocationBottlesResponse> companyListData = this.companyListData;
        apiService.searchCompany(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<LocationBottlesResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(LocationBottlesResponse response) {
                        companyListData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        companyListData.setValue(new LocationBottlesResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return companyListData;
    }

    /**
     * Same flow for the customer's company list; getCompaniesForCustomer creates the holder.
     */
    private LiveData<LocationBottlesResponse> fetchCustomerCompanies(JsonElement apiRequest) {
        final MutableLiveData<LocationBottlesResponse> companyListData = this.companyListData;
        apiService.getCompanyListForCustomer(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<LocationBottlesResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(LocationBottlesResponse response) {
                        companyListData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The only error handler that also reports to analytics. getMessage may be
                        // null for some throwables.
                        AppUtils.sendAnalytics(e.getMessage());
                        companyListData.setValue(new LocationBottlesResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return companyListData;
    }

    /**
     * Fills bottleTypeData, created by getBottleTypes, with the reply for one company id.
     */
    private LiveData<DayListResponse> fetchBottleTypes(JsonElement apiRequest) {
        final MutableLiveData<DayListResponse> bottleTypeData = this.bottleTypeData;
        apiService.getBottleTypeByCompanyId(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<DayListResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(DayListResponse response) {
                        bottleTypeData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        bottleTypeData.setValue(new DayListResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return bottleTypeData;
    }

    /**
     * Fills companyInfoData, created by getCompanyInfo.
     */
    private LiveData<CoverageResponse> fetchCompanyInfo(JsonElement apiRequest) {
        final MutableLiveData<CoverageResponse> companyInfoData = this.companyInfoData;
        apiService.getCompanyInformationById(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CoverageResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(CoverageResponse response) {
                        companyInfoData.setValue(response);
                    }

                    // Nothing is set on failure, so the observer of this call gets no callback at
                    // all for a failed request.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return companyInfoData;
    }

    /**
     * Fills ratingData, created by submitRating, with the server's AccountResponse.
     */
    private LiveData<AccountResponse> fetchRating(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> ratingData = this.ratingData;
        apiService.submitRating(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        ratingData.setValue(accountResponse);
                    }

                    // As in fetchCompanyInfo, a failed submission leaves the holder without a
                    // value, so no response object reaches the observer.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return ratingData;
    }

    /**
     * Fills nearbyCompanyData, created by getNearbyCompanies. The error branch delivers an empty
     * ItemAvailabilityResponse.
     */
    private LiveData<ItemAvailabilityResponse> fetchNearbyCompanies(JsonElement apiRequest) {
        final MutableLiveData<ItemAvailabilityResponse> nearbyCompanyData = this.nearbyCompanyData;
        apiService.getNearByAgentList(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ItemAvailabilityResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ItemAvailabilityResponse response) {
                        nearbyCompanyData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        nearbyCompanyData.setValue(new ItemAvailabilityResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return nearbyCompanyData;
    }

    /**
     * Sends the caller's request unchanged. The field must be replaced before the fetch reads it.
     */
    public LiveData<LocationBottlesResponse> getAllCompanies(JsonElement apiRequest) {
        companyListData = new MutableLiveData<>();
        return fetchAllCompanies(apiRequest);
    }

    /**
     * The caller builds the request, unlike searchCompanies, which builds its own.
     */
    public LiveData<LocationBottlesResponse> getCompaniesForCustomer(JsonElement apiRequest) {
        companyListData = new MutableLiveData<>();
        return fetchCustomerCompanies(apiRequest);
    }

    /**
     * For ezyCompanyId 7 the params are {"ezy_company_id":7}, passed with the context to
     * ApiRequestFactory.buildRequestParams.
     */
    public LiveData<DayListResponse> getBottleTypes(Context context, int ezyCompanyId) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_company_id", ezyCompanyId);

        JsonElement apiRequest = ApiRequestFactory.buildRequestParams(context, params);

        bottleTypeData = new MutableLiveData<>();
        return fetchBottleTypes(apiRequest);
    }

    /**
     * Packs four values. For example, ids 3, 41 and 5 with rating 4.5 give ezy_order_item_type_id
     * 3, ezy_order_id 41, ezy_package_id 5 and rating 4.5. The rating stays a double, so a whole
     * rating such as 4 is sent as 4.0.
     */
    public LiveData<AccountResponse> submitRating(Context context, int ezyOrderItemTypeId, int ezyOrderId, int packageId, double rating) {
        JsonObject params = new JsonObject();
        params.addProperty("ezy_order_item_type_id", ezyOrderItemTypeId);
        params.addProperty("ezy_order_id", ezyOrderId);
        params.addProperty("ezy_package_id", packageId);
        params.addProperty("rating", rating);

        JsonElement apiRequest = ApiRequestFactory.buildRequestParams(context, params);

        ratingData = new MutableLiveData<>();
        return fetchRating(apiRequest);
    }

    /**
     * Sends search_text through fetchCompanySearch into the shared companyListData.
     */
    public LiveData<LocationBottlesResponse> searchCompanies(Context context, String searchText) {
        JsonObject params = new JsonObject();
        // A null searchText becomes a JSON null under search_text, since Gson's addProperty stores
        // null as JsonNull.
        params.addProperty("search_text", searchText);

        JsonElement apiRequest = ApiRequestFactory.buildRequestParams(context, params);

        companyListData = new MutableLiveData<>();
        return fetchCompanySearch(apiRequest);
    }

    /**
     * Sends company_id, not ezy_company_id as in getBottleTypes.
     */
    public LiveData<CoverageResponse> getCompanyInfo(Context context, int companyId) {
        JsonObject params = new JsonObject();
        // For companyId 12 the params are {"company_id":12}.
        params.addProperty("company_id", companyId);

        JsonElement apiRequest = ApiRequestFactory.buildRequestParams(context, params);

        companyInfoData = new MutableLiveData<>();
        return fetchCompanyInfo(apiRequest);
    }

    /**
     * The caller builds the request, and nearbyCompanyData is reset on each call.
     */
    public LiveData<ItemAvailabilityResponse> getNearbyCompanies(JsonElement apiRequest) {
        nearbyCompanyData = new MutableLiveData<>();
        return fetchNearbyCompanies(apiRequest);
    }

}
