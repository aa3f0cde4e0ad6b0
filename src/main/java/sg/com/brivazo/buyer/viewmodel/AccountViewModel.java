package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.ItemListResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**
 * Address data loader. Each public method creates a new holder and starts one request, so each
 * call returns its own LiveData. On error an empty response is delivered, except for
 * getCheckoutAddress, whose screen shows the reply's message.
 */
public class AccountViewModel extends BaseViewModel {

    private MutableLiveData<ItemListResponse> addressListData;
    private MutableLiveData<AccountResponse> saveAddressData;

    public AccountViewModel() {
        initApi();
    }

    private LiveData<ItemListResponse> fetchAddresses(JsonElement apiRequest) {
        final MutableLiveData<ItemListResponse> addressListData = this.addressListData;
        apiService.getAddressesByUser(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ItemListResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ItemListResponse response) {
                        // Writes to the holder that was returned, kept in the local, not to the
                        // addressListData field as it is when the reply arrives.
                        addressListData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        addressListData.setValue(new ItemListResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return addressListData;
    }

    private LiveData<ItemListResponse> fetchCheckoutAddress(JsonElement apiRequest) {
        final MutableLiveData<ItemListResponse> addressListData = this.addressListData;
        apiService.getCheckOutAddresses(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ItemListResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ItemListResponse response) {
                        addressListData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return addressListData;
    }

    public LiveData<ItemListResponse> getCheckoutAddress(Context context) {
        // The parameter object is empty, so the request is built only from the context.
        JsonObject params = new JsonObject();

        JsonElement apiRequest = ApiRequestFactory.buildRequestParams(context, params);

        // addressListData is shared with getAddresses. A later call to either getter replaces the
        // field, but a reply still pending from an earlier call lands in that call's holder.
        addressListData = new MutableLiveData<>();
        return fetchCheckoutAddress(apiRequest);
    }

    private LiveData<AccountResponse> submitAddress(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> saveAddressData = this.saveAddressData;
        apiService.setAddress(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        saveAddressData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        saveAddressData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return saveAddressData;
    }

    public LiveData<ItemListResponse> getAddresses(Context context) {
        JsonObject params = new JsonObject();

        JsonElement apiRequest = ApiRequestFactory.buildRequestParams(context, params);

        // Same shared field as getCheckoutAddress, with the same replacement rule.
        addressListData = new MutableLiveData<>();
        return fetchAddresses(apiRequest);
    }

    /**
     * The caller builds the request, and saveAddressData is reset on each call.
     */
    public LiveData<AccountResponse> saveAddress(JsonElement apiRequest) {
        saveAddressData = new MutableLiveData<>();
        return submitAddress(apiRequest);
    }

}
