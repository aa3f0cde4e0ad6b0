/*
 * Sends caller-built JSON requests for password change and check, OTP send and verify, password
 * reset, device info, login, customer registration and the app version check, and returns each
 * result as LiveData. Each of the nine public methods puts a new MutableLiveData into the matching
 * field and then calls a private request method. That method reads the field into a local,
 * subscribes to the apiService call on the io scheduler with callbacks on the main thread, and
 * returns the same holder at once. Six of the calls share accountData, while login, registration
 * and version each have their own field. Every onError writes a locally built response object.
 */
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
 * View model for login, registration, OTP, password, app version and device info calls
 */

public class CheckoutViewModel extends BaseViewModel {
    /**
     * accountData is shared by the password change and check, OTP send and verify, password reset
     * and device info calls. Each public method replaces it before its request, and each request
     * keeps that holder in a local, so every returned LiveData gets the result of its own call.
     */
    private MutableLiveData<AccountResponse> accountData;
    /**
     * Holds storeCustomer results only. The constructor assigns none of the four holders, so each
     * stays null until its public method first runs.
     */
    private MutableLiveData<RegisterResponse> registerData;
    /**
     * Holds login results; no account or registration call writes here.
     */
    private MutableLiveData<LoginResponse> loginData;
    /**
     * Written only through requestCheckAppVersion, and typed by what apiService.checkAppVersion
     * emits.
     */
    private MutableLiveData<LoginTokenResponse> versionData;

    public CheckoutViewModel() {
        // initApi is inherited from BaseViewModel, so it has run before any public method reaches
        // apiService.
        initApi();
    }

    /**
     * Returns the field, so changePassword must assign it first. Otherwise the caller gets null, or
     * an instance from an earlier call.
     */
    private LiveData<AccountResponse> requestChangePassword(JsonElement apiRequest) {
        // The anonymous Observer can capture only a final or effectively final local. Reading
        // this.accountData inside the callbacks would instead reach whatever holder the newest
        // public call assigned, not the one this method returns.
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        // The call runs on an io scheduler thread, and every callback is moved to the main thread.
        // LiveData.setValue may only be called on the main thread, so without observeOn, setValue
        // would throw IllegalStateException when a reply arrives.
        apiService.changePassword(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse response) {
                        // setValue notifies active observers right away, and an observer that
                        // attaches later still gets this latest value. The caller may therefore
                        // start observing either before or after the reply comes back.
                        accountData.setValue(response);
                    }

                    // Rather than leaving the holder without a value, a Throwable posts a new
                    // AccountResponse with setEnabled(true). Observers can tell this outcome
                    // apart only by that flag. The other requests that write to accountData do
                    // the same.
                    @Override
                    public void onError(Throwable e) {
                        // Only the enabled flag is set here; every other field keeps whatever the
                        // no-argument constructor gives it.
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        accountData.setValue(response);
                    }

                    // Writes nothing, so if the stream completes without an item, neither onNext
                    // nor onError runs and the holder never gets a value.
                    @Override
                    public void onComplete() {

                    }
                });

        // Returned before any callback can fire, so getValue on it is null at first. When this is
        // called from the main thread, the callbacks cannot run until the current main-thread task
        // has finished, including any observe call that follows.
        return accountData;
    }

    /**
     * Same shape as requestChangePassword; only the apiService call differs, and its result also
     * goes to the accountData instance read at entry.
     */
    private LiveData<AccountResponse> requestCheckCurrentPassword(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        apiService.checkCurrentPassword(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse response) {
                        accountData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        accountData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountData;
    }

    /**
     * Reads versionData rather than accountData, so checkAppVersion must assign versionData first.
     * Otherwise this returns null, and the callbacks would throw NullPointerException on the null
     * holder.
     */
    private LiveData<LoginTokenResponse> requestCheckAppVersion(JsonElement apiRequest) {
        final MutableLiveData<LoginTokenResponse> versionData = this.versionData;

        apiService.checkAppVersion(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginTokenResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginTokenResponse response) {
                        versionData.setValue(response);
                    }

                    // For a Throwable, a new LoginTokenResponse is posted, which reads as not
                    // succeeded, so versionData still receives a value.
                    @Override
                    public void onError(Throwable e) {

                        versionData.setValue(new LoginTokenResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return versionData;
    }

    /**
     * Login uses its own loginData field, so a login sent while an account request is pending
     * neither replaces nor receives that request's holder.
     */
    private LiveData<LoginResponse> requestLogin(JsonElement apiRequest) {
        final MutableLiveData<LoginResponse> loginData = this.loginData;

        apiService.loginUser(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        loginData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a Throwable, a new LoginResponse with setLoggedIn(true) is posted
                        // in place of a server response.
                        LoginResponse response = new LoginResponse();
                        response.setLoggedIn(true);
                        loginData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return loginData;
    }

    /**
     * Like login, this has its own holder, so only a later storeCustomer call replaces
     * registerData.
     */
    private LiveData<RegisterResponse> requestStoreCustomer(JsonElement apiRequest) {
        final MutableLiveData<RegisterResponse> registerData = this.registerData;

        apiService.storeCustomer(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(RegisterResponse response) {
                        registerData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a Throwable, a new RegisterResponse with setHandled(true) is
                        // posted, so registerData still receives a value.
                        RegisterResponse response = new RegisterResponse();
                        response.setHandled(true);
                        registerData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return registerData;
    }

    /**
     * Worked example of the shared field: sendOtp assigns holder A and returns it, then verifyOtp,
     * called before the OTP reply arrives, assigns B. The OTP-send reply is written into A through
     * this method's local, the verify reply goes into B, and the field ends up holding B.
     */
    private LiveData<AccountResponse> requestSendOtp(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        apiService.requestOTP(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse response) {
                        accountData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        accountData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountData;
    }

    /**
     * Any Throwable the apiService stream signals ends in onError and so in the same built
     * response; no detail of the Throwable reaches the observer.
     */
    private LiveData<AccountResponse> requestResetPassword(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        apiService.resetPassword(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse response) {
                        accountData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        accountData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountData;
    }

    /**
     * storeDeviceInfo also replaces accountData, so its holder and that of any OTP or password
     * request made just before are different instances.
     */
    private LiveData<AccountResponse> requestStoreDeviceInfo(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        apiService.storeDeviceInfo(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse response) {
                        accountData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        accountData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountData;
    }

    /**
     * Verification results follow the same path; when verifyOtp is called twice, each caller's
     * LiveData gets only the reply to its own request.
     */
    private LiveData<AccountResponse> requestVerifyOtp(JsonElement apiRequest) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;

        apiService.verifyOTP(apiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(AccountResponse response) {
                        accountData.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                        AccountResponse response = new AccountResponse();
                        response.setEnabled(true);
                        accountData.setValue(response);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return accountData;
    }


    /**
     * The caller's request is used unchanged; no public method in this class goes through
     * ApiRequestFactory.
     */
    public LiveData<AccountResponse> changePassword(JsonElement apiRequest) {
        accountData = new MutableLiveData<>();

        return requestChangePassword(apiRequest);
    }

    public LiveData<AccountResponse> checkCurrentPassword(JsonElement apiRequest) {
        accountData = new MutableLiveData<>();

        return requestCheckCurrentPassword(apiRequest);
    }

    /**
     * versionData is separate from accountData, so this call does not replace the holder used by
     * the account requests.
     */
    public LiveData<LoginTokenResponse> checkAppVersion(JsonElement apiRequest) {
        versionData = new MutableLiveData<>();
        return requestCheckAppVersion(apiRequest);
    }

    public LiveData<LoginResponse> login(JsonElement apiRequest) {
        // A new holder per login means an observer left on an earlier login's LiveData is not
        // called again for this one.
        loginData = new MutableLiveData<>();
        return requestLogin(apiRequest);
    }

    public LiveData<RegisterResponse> storeCustomer(JsonElement apiRequest) {
        registerData = new MutableLiveData<>();
        return requestStoreCustomer(apiRequest);
    }

    public LiveData<AccountResponse> sendOtp(JsonElement apiRequest) {
        // Each call gets its own holder, so resending an OTP gives the caller a LiveData with no
        // value yet, even if an earlier send already succeeded.
        accountData = new MutableLiveData<>();

        return requestSendOtp(apiRequest);
    }

    public LiveData<AccountResponse> resetPassword(JsonElement apiRequest) {
        // resetPassword replaces the same field as sendOtp and verifyOtp, so the order of calls
        // decides which holder the field points to afterwards. Each caller still keeps its own
        // holder.
        accountData = new MutableLiveData<>();

        return requestResetPassword(apiRequest);
    }

    public LiveData<AccountResponse> storeDeviceInfo(JsonElement apiRequest) {
        accountData = new MutableLiveData<>();

        return requestStoreDeviceInfo(apiRequest);
    }

    public LiveData<AccountResponse> verifyOtp(JsonElement apiRequest) {
        accountData = new MutableLiveData<>();

        return requestVerifyOtp(apiRequest);
    }
}
