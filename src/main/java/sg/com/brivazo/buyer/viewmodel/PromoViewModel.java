/*
 * Applies or removes a promo code by building params through ApiRequestFactory, sending them with
 * apiService and returning the result as LiveData. Both public methods assign a new promoData
 * holder before their private request method reads it into a local, subscribes on the io scheduler
 * with main-thread callbacks and returns that holder. A failed apply posts an empty
 * AccountResponse, while a failed remove writes nothing, so its holder may never get a value.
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
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**.
 * View model for applying and removing a promo code
 */

public class PromoViewModel extends BaseViewModel {
    /**
     * Shared by the apply and remove requests, and each public method replaces it. Because each
     * request keeps the field's instance in a local, a result arriving after a newer call still
     * lands in its own call's instance.
     */
    private MutableLiveData<AccountResponse> promoData;

    public PromoViewModel() {
        initApi();
    }

    private LiveData<AccountResponse> requestRemovePromoCode(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> promoData = this.promoData;

        apiService.removePromo(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse response) {
                        promoData.setValue(response);
                    }

                    // Nothing is written on failure, so an observer of removePromoCode's result is
                    // never called when the request throws.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return promoData;
    }

    private LiveData<AccountResponse> requestApplyPromoCode(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> promoData = this.promoData;

        apiService.usePromoCode(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse response) {
                        promoData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                        promoData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return promoData;
    }


    public LiveData<AccountResponse> removePromoCode(Context context) {
        // Sends no fields of its own; the request is whatever ApiRequestFactory builds from an
        // empty object.
        JsonObject params = new JsonObject();
        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        promoData = new MutableLiveData<>();

        return requestRemovePromoCode(apiRequest);
    }


    public LiveData<AccountResponse> applyPromoCode(Context context, String promoCode) {
        // Assigned before the params are built, unlike removePromoCode, but either order works as
        // long as it precedes requestApplyPromoCode.
        promoData = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        // promoCode goes as a JSON string under promo_code; a null promoCode is stored by Gson as
        // JsonNull.
        params.addProperty("promo_code", promoCode);

        JsonObject apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        return requestApplyPromoCode(apiRequest);
    }
}
