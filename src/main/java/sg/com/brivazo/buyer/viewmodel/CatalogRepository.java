package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.ListDataResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**
 * The version check and catalog pages use separate fields, so one never replaces the other's
 * holder.
 */
public class CatalogRepository extends BaseViewModel {

    private MutableLiveData<ListDataResponse> catalogData;
    private MutableLiveData<AccountResponse> versionData;


    public CatalogRepository() {
        super();
        initApi();
    }

    /**
     * versionData must be assigned before this runs, since the callback writes to the holder it
     * holds then. A failure posts an empty response.
     */
    private LiveData<AccountResponse> fetchVersionCheck(JsonElement request) {
        final MutableLiveData<AccountResponse> versionData = this.versionData;
        apiService.getBuyerUnreadNotification(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountResponse data) {
                        versionData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {

                        versionData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return versionData;
    }

    private LiveData<ListDataResponse> fetchCatalog(JsonElement request) {
        final MutableLiveData<ListDataResponse> catalogData = this.catalogData;
        apiService.getNotifications(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ListDataResponse data) {
                        catalogData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {

                        catalogData.setValue(new ListDataResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return catalogData;
    }

    /**
     * version_code is a literal in the code, not read from the installed package at runtime.
     */
    public LiveData<AccountResponse> checkVersion(Context context) {
        versionData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("version_code", 6);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchVersionCheck(params);
    }

    /**
     * Catalog pages hold 20 entries, twice the order page size. getCatalog must use the same size
     * or the paging will not line up.
     */
    public LiveData<ListDataResponse> getCatalogPage(Context context, int pageIndex) {
        catalogData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageIndex", pageIndex);
        requestParams.addProperty("pageSize", 20);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchCatalog(params);
    }

    /**
     * This is the same request as getCatalogPage(context, 0). It shares catalogData, but each
     * call's holder receives the response of that call.
     */
    public LiveData<ListDataResponse> getCatalog(Context context) {
        catalogData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageIndex", 0);
        requestParams.addProperty("pageSize", 20);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchCatalog(params);
    }
}
