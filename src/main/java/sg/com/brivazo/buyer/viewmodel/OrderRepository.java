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
 * News pages use a fixed page size of 10. getNews and getNewsPage share newsData, but each
 * holder gets the response of its own call.
 */
public class OrderRepository extends BaseViewModel {

    private MutableLiveData<InvoiceListResponse> newsData;

    public OrderRepository() {
        super();
        initApi();
    }

    /**
     * newsData must be assigned before this runs. A failed request posts an empty response.
     */
    private LiveData<InvoiceListResponse> fetchNews(JsonElement params) {
        final MutableLiveData<InvoiceListResponse> newsData = this.newsData;
        apiService.getNews(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvoiceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InvoiceListResponse data) {
                        newsData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        newsData.setValue(new InvoiceListResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return newsData;
    }

    /**
     * This is the same request as getNewsPage(context, 0).
     */
    public LiveData<InvoiceListResponse> getNews(Context context) {
        newsData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageIndex", 0);
        requestParams.addProperty("pageSize", 10);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchNews(params);
    }

    /**
     * Only the index varies. The page size stays 10 to match getNews.
     */
    public LiveData<InvoiceListResponse> getNewsPage(Context context, int pageIndex) {
        newsData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageIndex", pageIndex);
        requestParams.addProperty("pageSize", 10);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchNews(params);
    }
}
