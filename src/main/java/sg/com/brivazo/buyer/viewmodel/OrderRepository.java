package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import sg.com.brivazo.buyer.api.model.InvoiceListResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**
 * Order pages use a fixed page size of 10. getOrders and getOrdersPage share orderData, but each
 * holder gets the response of its own call.
 */
public class OrderRepository extends BaseViewModel {

    private MutableLiveData<InvoiceListResponse> orderData;

    public OrderRepository() {
        super();
        initApi();
    }

    /**
     * orderData must be assigned before this runs. A failed request posts an empty response.
     */
    private LiveData<InvoiceListResponse> fetchOrders(JsonElement params) {
        final MutableLiveData<InvoiceListResponse> orderData = this.orderData;
        apiService.getNews(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvoiceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InvoiceListResponse data) {
                        orderData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        orderData.setValue(new InvoiceListResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return orderData;
    }

    /**
     * This is the same request as getOrdersPage(context, 0).
     */
    public LiveData<InvoiceListResponse> getOrders(Context context) {
        orderData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageIndex", 0);
        requestParams.addProperty("pageSize", 10);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchOrders(params);
    }

    /**
     * Only the index varies. The page size stays 10 to match getOrders.
     */
    public LiveData<InvoiceListResponse> getOrdersPage(Context context, int pageIndex) {
        orderData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageIndex", pageIndex);
        requestParams.addProperty("pageSize", 10);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchOrders(params);
    }
}
