package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import c.c.c.l_2;
import c.c.c.o;

import f.a.i_2;
import f.a.n.b_2;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.ListDataResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**
 * The version check and catalog pages use separate fields, so one never replaces the other's
 * holder.
 */
public class CatalogRepository extends BaseViewModel {

    private p<ListDataResponse> catalogData;
    private p<AccountResponse> versionData;


    public CatalogRepository() {
        super();
        initApi();
    }

    /**
     * versionData must be assigned before this runs, since the callback writes through the field.
     * A failure posts nothing.
     */
    private LiveData<AccountResponse> fetchVersionCheck(l_2 request) {
        ApiClient.k(request)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(AccountResponse data) {
                        versionData.b(data);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {
                    }
                });
        return versionData;
    }

    private LiveData<ListDataResponse> fetchCatalog(l_2 request) {
        ApiClient.a(request)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<ListDataResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(ListDataResponse data) {
                        catalogData.b(data);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {
                    }
                });
        return catalogData;
    }

    /**
     * version_code is a literal in the code, not read from the installed package at runtime.
     */
    public LiveData<AccountResponse> checkVersion(Context context) {
        versionData = new p<>();

        o requestParams = new o();
        requestParams.a("version_code", 6);

        o params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchVersionCheck(params);
    }

    /**
     * Catalog pages hold 20 entries, twice the order page size. getCatalog must use the same size
     * or the paging will not line up.
     */
    public LiveData<ListDataResponse> getCatalogPage(Context context, int pageIndex) {
        catalogData = new p<>();

        o requestParams = new o();
        requestParams.a("pageIndex", pageIndex);
        requestParams.a("pageSize", 20);

        o params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchCatalog(params);
    }

    /**
     * This is the same request as getCatalogPage(context, 0). It shares catalogData, so the latest
     * call's holder receives any later response.
     */
    public LiveData<ListDataResponse> getCatalog(Context context) {
        catalogData = new p<>();

        o requestParams = new o();
        requestParams.a("pageIndex", 0);
        requestParams.a("pageSize", 20);

        o params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchCatalog(params);
    }
}
