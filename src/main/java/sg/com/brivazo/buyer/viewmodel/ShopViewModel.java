package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import c.c.c.l_2;
import c.c.c.o;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.CoverageResponse;
import sg.com.brivazo.buyer.api.model.DayListResponse;
import sg.com.brivazo.buyer.api.model.ItemAvailabilityResponse;
import sg.com.brivazo.buyer.api.model.LocationBottlesResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppUtils;

/**
 * Shop data loader. Each public method resets its own holder and starts one request. On error no
 * value is delivered, except that search failures are sent to analytics.
 */
public class ShopViewModel extends BaseViewModel {

    /**
     * Shared by getItems, getSearchItems and searchItems. A new call replaces it, so a reply still
     * pending from an earlier call goes to the latest holder.
     */
    private p<LocationBottlesResponse> itemsData;
    private p<DayListResponse> companyData;
    private p<AccountResponse> ratingData;
    private p<CoverageResponse> companyInfoData;
    private p<ItemAvailabilityResponse> bannerData;

    public ShopViewModel() {
        initApi();
    }

    private LiveData<LocationBottlesResponse> fetchItems(l_2 apiRequest) {
        apiService.getItems(apiRequest)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new f.a.i_2<LocationBottlesResponse>() {
                    @Override
                    public void a(f.a.n.b_2 d) {

                    }

                    @Override
                    public void a(LocationBottlesResponse response) {
                        // Reads the field when the reply arrives, so the rule above applies.
                        itemsData.b(response);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {
                    }
                });

        return itemsData;
    }

    private LiveData<LocationBottlesResponse> fetchFeaturedItems(l_2 apiRequest) {
        apiService.getFeaturedItems(apiRequest)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new f.a.i_2<LocationBottlesResponse>() {
                    @Override
                    public void a(f.a.n.b_2 d) {

                    }

                    @Override
                    public void a(LocationBottlesResponse response) {
                        itemsData.b(response);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {
                    }
                });

        return itemsData;
    }

    private LiveData<LocationBottlesResponse> fetchSearchResults(l_2 apiRequest) {
        apiService.getSearchResults(apiRequest)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new f.a.i_2<LocationBottlesResponse>() {
                    @Override
                    public void a(f.a.n.b_2 d) {

                    }

                    @Override
                    public void a(LocationBottlesResponse response) {
                        itemsData.b(response);
                    }

                    @Override
                    public void a(Throwable e) {
                        // The only error handler that reports anything. getMessage may be null for
                        // some throwables.
                        AppUtils.sendAnalytics(e.getMessage());
                    }

                    @Override
                    public void a() {
                    }
                });

        return itemsData;
    }

    private LiveData<DayListResponse> fetchCompany(l_2 apiRequest) {
        apiService.getCompany(apiRequest)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new f.a.i_2<DayListResponse>() {
                    @Override
                    public void a(f.a.n.b_2 d) {

                    }

                    @Override
                    public void a(DayListResponse response) {
                        companyData.b(response);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {
                    }
                });

        return companyData;
    }

    private LiveData<CoverageResponse> fetchCompanyInfo(l_2 apiRequest) {
        apiService.getCompanyInfo(apiRequest)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new f.a.i_2<CoverageResponse>() {
                    @Override
                    public void a(f.a.n.b_2 d) {

                    }

                    @Override
                    public void a(CoverageResponse response) {
                        companyInfoData.b(response);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {
                    }
                });

        return companyInfoData;
    }

    private LiveData<AccountResponse> fetchRating(l_2 apiRequest) {
        apiService.submitRating(apiRequest)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new f.a.i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 d) {

                    }

                    @Override
                    public void a(AccountResponse accountResponse) {
                        ratingData.b(accountResponse);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {
                    }
                });

        return ratingData;
    }

    private LiveData<ItemAvailabilityResponse> fetchBanners(l_2 apiRequest) {
        apiService.getBanners(apiRequest)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new f.a.i_2<ItemAvailabilityResponse>() {
                    @Override
                    public void a(f.a.n.b_2 d) {

                    }

                    @Override
                    public void a(ItemAvailabilityResponse response) {
                        bannerData.b(response);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {
                    }
                });

        return bannerData;
    }

    /**
     * The caller builds the request. Only the holder reset happens here.
     */
    public LiveData<LocationBottlesResponse> getItems(l_2 apiRequest) {
        itemsData = new p<>();
        return fetchItems(apiRequest);
    }

    /**
     * Uses the search-results request with a caller-built request, unlike searchItems, which
     * builds its own.
     */
    public LiveData<LocationBottlesResponse> getSearchItems(l_2 apiRequest) {
        itemsData = new p<>();
        return fetchSearchResults(apiRequest);
    }

    public LiveData<DayListResponse> getCompany(Context context, int ezyCompanyId) {
        o params = new o();
        // This uses the key ezy_company_id, while getCompanyInfo sends company_id. The names must
        // match what each endpoint expects.
        params.a("ezy_company_id", ezyCompanyId);

        l_2 apiRequest = ApiRequestFactory.create(context, params);

        companyData = new p<>();
        return fetchCompany(apiRequest);
    }

    /**
     * Sends all four values together. The rating is sent as a double, so fractional values such as
     * 4.5 pass through unchanged.
     */
    public LiveData<AccountResponse> submitRating(Context context, int ezyOrderItemTypeId, int ezyOrderId, int packageId, double rating) {
        o params = new o();
        params.a("ezy_order_item_type_id", ezyOrderItemTypeId);
        params.a("ezy_order_id", ezyOrderId);
        params.a("ezy_package_id", packageId);
        params.a("rating", rating);

        l_2 apiRequest = ApiRequestFactory.create(context, params);

        // ratingData is reset per submission, so each rating gets its own holder.
        ratingData = new p<>();
        return fetchRating(apiRequest);
    }

    /**
     * Sends search_text through fetchFeaturedItems into the shared itemsData.
     */
    public LiveData<LocationBottlesResponse> searchItems(Context context, String searchText) {
        o params = new o();
        params.a("search_text", searchText);

        l_2 apiRequest = ApiRequestFactory.create(context, params);

        itemsData = new p<>();
        return fetchFeaturedItems(apiRequest);
    }

    /**
     * Sends company_id, not ezy_company_id as in getCompany.
     */
    public LiveData<CoverageResponse> getCompanyInfo(Context context, int companyId) {
        o params = new o();
        params.a("company_id", companyId);

        l_2 apiRequest = ApiRequestFactory.create(context, params);

        companyInfoData = new p<>();
        return fetchCompanyInfo(apiRequest);
    }

    /**
     * The caller builds the request, and bannerData is reset on each call.
     */
    public LiveData<ItemAvailabilityResponse> getBanners(l_2 apiRequest) {
        bannerData = new p<>();
        return fetchBanners(apiRequest);
    }

}
