package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import sg.com.brivazo.buyer.api.model.BottleItemsResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**.
 * View model for fetching config data
 */

public class ConfigViewModel extends BaseViewModel {
    /**
     * Replaced on every loadConfig call. A LiveData returned earlier receives no later results,
     * and a late response from an earlier call still goes into that call's instance.
     */
    private MutableLiveData<BottleItemsResponse> configData;

    public ConfigViewModel() {
        initApi();
    }

    private LiveData<BottleItemsResponse> requestConfig(JsonElement apiRequest) {
        final MutableLiveData<BottleItemsResponse> configData = this.configData;

        apiService.getPointList(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BottleItemsResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(BottleItemsResponse configResponse) {
                        configData.setValue(configResponse);
                    }

                    // For a Throwable, an empty response is written to configData.
                    @Override
                    public void onError(Throwable e) {

                        configData.setValue(new BottleItemsResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return configData;
    }

    /**
     * Adds no parameters of its own. configData must be assigned before requestConfig, which
     * returns the field.
     */
    public LiveData<BottleItemsResponse> loadConfig(Context context) {
        JsonObject params = new JsonObject();
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        configData = new MutableLiveData<>();

        return requestConfig(apiRequest);
    }
}
