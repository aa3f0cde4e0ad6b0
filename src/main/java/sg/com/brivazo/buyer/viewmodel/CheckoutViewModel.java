package sg.com.brivazo.buyer.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.LoginResponse;
import sg.com.brivazo.buyer.api.model.LoginTokenResponse;
import sg.com.brivazo.buyer.api.model.RegisterResponse;

/**.
 * View model for fetching checkout data
 */

public class CheckoutViewModel extends BaseViewModel {
    /**
     * orderUpdateData is shared by checkout, confirm, cancel, refund, receipt and collect. Each
     * load method replaces it before its request, and each request keeps that holder in a local, so
     * every returned LiveData gets the result of its own call.
     */
    private MutableLiveData<AccountResponse> orderUpdateData;
    private MutableLiveData<RegisterResponse> summaryData;
    private MutableLiveData<LoginResponse> promoDetailData;
    private MutableLiveData<LoginTokenResponse> itemData;

    public CheckoutViewModel() {
        initApi();
    }

    /**
     * Returns the field, so loadCheckout must assign it first. Otherwise the caller gets null, or
     * an instance from an earlier call.
     */
    private LiveData<AccountResponse> requestCheckout(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderUpdateData = this.orderUpdateData;

        apiService.changePassword(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse orderUpdateData2) {
                        orderUpdateData.setValue(orderUpdateData2);
                    }

                    // Rather than leaving the holder without a value, a Throwable posts a new
                    // AccountResponse with setEnabled(true). Observers can tell this outcome
                    // apart only by that flag. Confirm, cancel, refund, receipt and collect do the
                    // same.
                    @Override
                    public void onError(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        orderUpdateData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderUpdateData;
    }

    private LiveData<AccountResponse> requestCheckoutConfirm(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderUpdateData = this.orderUpdateData;

        apiService.checkCurrentPassword(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse orderUpdateData2) {
                        orderUpdateData.setValue(orderUpdateData2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        orderUpdateData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderUpdateData;
    }

    private LiveData<LoginTokenResponse> requestItem(JsonElement apiRequest) {
        final MutableLiveData<LoginTokenResponse> itemData = this.itemData;

        apiService.checkAppVersion(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginTokenResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginTokenResponse itemData2) {
                        itemData.setValue(itemData2);
                    }

                    // For a Throwable, a new LoginTokenResponse is posted, which reads as not
                    // succeeded, so itemData still receives a value.
                    @Override
                    public void onError(Throwable e) {

                        itemData.setValue(new LoginTokenResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return itemData;
    }

    private LiveData<LoginResponse> requestPromoDetail(JsonElement apiRequest) {
        final MutableLiveData<LoginResponse> promoDetailData = this.promoDetailData;

        apiService.loginUser(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginResponse promoDetailData2) {
                        promoDetailData.setValue(promoDetailData2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a Throwable, a new LoginResponse with setLoggedIn(true) is posted
                        // in place of a server response.
                        LoginResponse response = new LoginResponse();
                        response.setLoggedIn(true);
                        promoDetailData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return promoDetailData;
    }

    private LiveData<RegisterResponse> requestSummary(JsonElement apiRequest) {
        final MutableLiveData<RegisterResponse> summaryData = this.summaryData;

        apiService.storeCustomer(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(RegisterResponse summaryData2) {
                        summaryData.setValue(summaryData2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a Throwable, a new RegisterResponse with setHandled(true) is
                        // posted, so summaryData still receives a value.
                        RegisterResponse response = new RegisterResponse();
                        response.setHandled(true);
                        summaryData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return summaryData;
    }

    private LiveData<AccountResponse> requestOrderCancelCheckout(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderUpdateData = this.orderUpdateData;

        apiService.requestOTP(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse orderUpdateData2) {
                        orderUpdateData.setValue(orderUpdateData2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        orderUpdateData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderUpdateData;
    }

    private LiveData<AccountResponse> requestOrderRefund(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderUpdateData = this.orderUpdateData;

        apiService.resetPassword(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse orderUpdateData2) {
                        orderUpdateData.setValue(orderUpdateData2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        orderUpdateData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderUpdateData;
    }

    private LiveData<AccountResponse> requestOrderReceipt(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderUpdateData = this.orderUpdateData;

        apiService.storeDeviceInfo(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse orderUpdateData2) {
                        orderUpdateData.setValue(orderUpdateData2);
                    }

                    @Override
                    public void onError(Throwable e) {

                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        orderUpdateData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderUpdateData;
    }

    private LiveData<AccountResponse> requestOrderCollect(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> orderUpdateData = this.orderUpdateData;

        apiService.verifyOTP(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse orderUpdateData2) {
                        orderUpdateData.setValue(orderUpdateData2);
                    }

                    @Override
                    public void onError(Throwable e) {

                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        orderUpdateData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return orderUpdateData;
    }


    /**
     * The caller's request is used unchanged; no load method in this class goes through
     * ApiRequestFactory.
     */
    public LiveData<AccountResponse> loadCheckout(JsonElement apiRequest) {
        orderUpdateData = new MutableLiveData<>();

        return requestCheckout(apiRequest);
    }

    public LiveData<AccountResponse> loadCheckoutConfirm(JsonElement apiRequest) {
        orderUpdateData = new MutableLiveData<>();

        return requestCheckoutConfirm(apiRequest);
    }

    /**
     * itemData is separate from orderUpdateData, so this call does not replace the holder used by
     * the order requests.
     */
    public LiveData<LoginTokenResponse> loadItem(JsonElement apiRequest) {
        itemData = new MutableLiveData<>();
        return requestItem(apiRequest);
    }

    public LiveData<LoginResponse> loadPromoDetail(JsonElement apiRequest) {
        promoDetailData = new MutableLiveData<>();
        return requestPromoDetail(apiRequest);
    }

    public LiveData<RegisterResponse> loadSummary(JsonElement apiRequest) {
        summaryData = new MutableLiveData<>();
        return requestSummary(apiRequest);
    }

    public LiveData<AccountResponse> loadOrderCancel(JsonElement apiRequest) {
        orderUpdateData = new MutableLiveData<>();

        return requestOrderCancelCheckout(apiRequest);
    }

    public LiveData<AccountResponse> loadOrderRefund(JsonElement apiRequest) {
        orderUpdateData = new MutableLiveData<>();

        return requestOrderRefund(apiRequest);
    }

    public LiveData<AccountResponse> loadOrderReceipt(JsonElement apiRequest) {
        orderUpdateData = new MutableLiveData<>();

        return requestOrderReceipt(apiRequest);
    }

    public LiveData<AccountResponse> loadOrderCollect(JsonElement apiRequest) {
        orderUpdateData = new MutableLiveData<>();

        return requestOrderCollect(apiRequest);
    }
}
