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
 * View model for fetching the points history
 */

public class ConfigViewModel extends BaseViewModel {
    /**
     * Replaced on every getPointList call. A LiveData returned earlier receives no later results,
     * and a late response from an earlier call still goes into that call's instance.
     */
    private MutableLiveData<BottleItemsResponse> pointListData;

    public ConfigViewModel() {
        initApi();
    }

    private LiveData<BottleItemsResponse> requestPointList(JsonElement apiRequest) {
        final MutableLiveData<BottleItemsResponse> pointListData = this.pointListData;

        apiService.getPointList(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BottleItemsResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(BottleItemsResponse response) {
                        pointListData.setValue(response);
                    }

                    // For a Throwable, an empty response is written to pointListData.
                    @Override
                    public void onError(Throwable e) {

                        pointListData.setValue(new BottleItemsResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return pointListData;
    }

    /**
     * Adds no parameters of its own. pointListData must be assigned before requestPointList, which
     * returns the field.
     */
    public LiveData<BottleItemsResponse> getPointList(Context context) {
        JsonObject params = new JsonObject();
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        pointListData = new MutableLiveData<>();

        return requestPointList(apiRequest);
    }
}
