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
 * Account data loader. Each public getter creates a new holder and starts one request, so each
 * call returns its own LiveData. On error an empty response is delivered, except for
 * getAccountDetails, whose screen shows the reply's message.
 */
public class AccountViewModel extends BaseViewModel {

    private MutableLiveData<ItemListResponse> accountData;
    private MutableLiveData<AccountResponse> profileData;

    public AccountViewModel() {
        initApi();
    }

    private LiveData<ItemListResponse> fetchAccount(JsonElement apiRequest) {
        final MutableLiveData<ItemListResponse> accountData = this.accountData;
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
                        // accountData field as it is when the reply arrives.
                        accountData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        accountData.setValue(new ItemListResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return accountData;
    }

    private LiveData<ItemListResponse> fetchAccountDetails(JsonElement apiRequest) {
        final MutableLiveData<ItemListResponse> accountData = this.accountData;
        apiService.getCheckOutAddresses(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ItemListResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ItemListResponse response) {
                        accountData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return accountData;
    }

    public LiveData<ItemListResponse> getAccountDetails(Context context) {
        // The parameter object is empty, so the request is built only from the context.
        JsonObject params = new JsonObject();

        JsonElement apiRequest = ApiRequestFactory.buildRequestParams(context, params);

        // accountData is shared with getAccount. A later call to either getter replaces the field,
        // but a reply still pending from an earlier call lands in that call's holder.
        accountData = new MutableLiveData<>();
        return fetchAccountDetails(apiRequest);
    }

    private LiveData<AccountResponse> fetchProfile(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> profileData = this.profileData;
        apiService.setAddress(apiRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        profileData.setValue(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        profileData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return profileData;
    }

    public LiveData<ItemListResponse> getAccount(Context context) {
        JsonObject params = new JsonObject();

        JsonElement apiRequest = ApiRequestFactory.buildRequestParams(context, params);

        // Same shared field as getAccountDetails, with the same replacement rule.
        accountData = new MutableLiveData<>();
        return fetchAccount(apiRequest);
    }

    /**
     * The caller builds the request, and profileData is reset on each call.
     */
    public LiveData<AccountResponse> getProfile(JsonElement apiRequest) {
        profileData = new MutableLiveData<>();
        return fetchProfile(apiRequest);
    }

}
