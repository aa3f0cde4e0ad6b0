/*
 * Sends the account screen's requests (points, referral code and list, feedback, email, name,
 * photo, profile) and hands back a LiveData that is filled when the response arrives. Most public
 * methods wrap a small JSON body with ApiRequestFactory.buildRequestParams and the Context. Each
 * then calls a private fetch or submit method. That method reads the field rather than taking the
 * holder as an argument, so the field must be set before the call. The private method runs the
 * inherited apiService call on the io scheduler and delivers on the main thread. On error it posts
 * a newly built empty response object instead of leaving the holder without a value.
 */
package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.PointResponse;
import sg.com.brivazo.buyer.api.model.ProfileResponse;
import sg.com.brivazo.buyer.api.model.TokenItemsResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**
 * Every public method puts a new holder in its field before starting the request, and the request
 * keeps that holder in a local for its callbacks. accountData is shared by the referral, feedback,
 * email, name and photo calls, yet a response from any of them lands in the holder of its own call.
 */
public class AccountRepository extends BaseViewModel {

    /**
     * Each holder lives only for one call; an observer attached to an older holder never sees the
     * results of later calls.
     */
    private MutableLiveData<ProfileResponse> userInfoData;
    private MutableLiveData<PointResponse> pointData;
    /**
     * After several account calls, this field points at the holder of the most recent one; older
     * holders keep their own results.
     */
    private MutableLiveData<AccountResponse> accountData;
    private MutableLiveData<TokenItemsResponse> referralListData;

    /**
     * initApi runs here, before any request method can be called, and every fetch and submit
     * method goes through apiService.
     */
    public AccountRepository() {
        super();
        initApi();
    }

    /**
     * Precondition: pointData must already hold a fresh holder. The callback writes to the holder
     * the field held at call time. The holder is returned at once, before any response.
     */
    private LiveData<PointResponse> fetchCustomerPoint(JsonElement params) {
        // Copied to a final local so the anonymous Observer below can capture it; if the field
        // were null here, the method would return null and the callback would fail on setValue.
        final MutableLiveData<PointResponse> pointData = this.pointData;
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread) is
        // required because LiveData.setValue may only be called on the main thread.
        apiService.getCustomerPoint(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<PointResponse>() {
                    // The Disposable is not kept, so nothing in this class cancels a request once
                    // it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PointResponse data) {
                        // Writes to the holder this call returned, even if pointData has been
                        // replaced since.
                        pointData.setValue(data);
                    }

                    // A failure posts an empty response, so an observer sees it as not succeeded
                    // rather than still pending.
                    @Override
                    public void onError(Throwable e) {
                        pointData.setValue(new PointResponse());
                    }

                    // Nothing to do here; the holder keeps whatever onNext or onError last set.
                    @Override
                    public void onComplete() {
                    }
                });
        // Returned before the request finishes; until a callback sets a value, observers of this
        // LiveData receive nothing.
        return pointData;
    }

    /**
     * Same pattern as fetchCustomerPoint: referralListData must be set first, and a failure posts
     * an empty response.
     */
    private LiveData<TokenItemsResponse> fetchReferralList(JsonElement params) {
        final MutableLiveData<TokenItemsResponse> referralListData = this.referralListData;
        // The params are used exactly as the public caller passed them, with no buildRequestParams
        // wrapping.
        apiService.getReferralList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<TokenItemsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TokenItemsResponse data) {
                        referralListData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty TokenItemsResponse stands for failure, so an observer can tell
                        // a finished but failed request from one still pending.
                        referralListData.setValue(new TokenItemsResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return referralListData;
    }

    /**
     * Writes into the shared accountData field, like submitFeedback, submitEmail,
     * submitPhoto and submitCustomerName.
     */
    private LiveData<AccountResponse> submitReferralCode(JsonElement params) {
        // Captures the holder that applyReferralCode has just installed, so a later account call
        // cannot redirect this result.
        final MutableLiveData<AccountResponse> accountData = this.accountData;
        apiService.storeUserReferral(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountResponse account) {
                        accountData.setValue(account);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure yields an empty AccountResponse, the same type a success
                        // delivers, so observers must inspect its content to tell the two apart.
                        accountData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return accountData;
    }

    /**
     * Same shape as submitReferralCode, calling apiService.submitFeedback; the holder is the one
     * sendFeedback installed.
     */
    private LiveData<AccountResponse> submitFeedback(JsonElement params) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;
        apiService.submitFeedback(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountResponse account) {
                        accountData.setValue(account);
                    }

                    @Override
                    public void onError(Throwable e) {
                        accountData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return accountData;
    }

    /**
     * Same shape as submitReferralCode, calling apiService.updateEmail; the holder is the one
     * updateEmail installed.
     */
    private LiveData<AccountResponse> submitEmail(JsonElement params) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;
        apiService.updateEmail(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountResponse account) {
                        accountData.setValue(account);
                    }

                    @Override
                    public void onError(Throwable e) {
                        accountData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return accountData;
    }

    /**
     * Same shape as submitReferralCode, calling apiService.updateProfilePhoto, with the body built
     * by updatePhoto.
     */
    private LiveData<AccountResponse> submitPhoto(JsonElement params) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;
        apiService.updateProfilePhoto(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountResponse account) {
                        accountData.setValue(account);
                    }

                    @Override
                    public void onError(Throwable e) {

                        accountData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return accountData;
    }

    /**
     * Same shape as submitReferralCode, calling apiService.updateName, with the body built by
     * updateCustomerName.
     */
    private LiveData<AccountResponse> submitCustomerName(JsonElement params) {
        final MutableLiveData<AccountResponse> accountData = this.accountData;
        apiService.updateName(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountResponse account) {
                        accountData.setValue(account);
                    }

                    @Override
                    public void onError(Throwable e) {

                        accountData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return accountData;
    }

    /**
     * userInfoData is used only by this path, so no other call replaces its holder.
     */
    private LiveData<ProfileResponse> fetchUserInfo(JsonElement params) {
        // Captured before subscribing; a failure posts an empty ProfileResponse.
        final MutableLiveData<ProfileResponse> userInfoData = this.userInfoData;
        apiService.getCustomerProfile(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ProfileResponse profile) {
                        userInfoData.setValue(profile);
                    }

                    @Override
                    public void onError(Throwable e) {

                        userInfoData.setValue(new ProfileResponse());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return userInfoData;
    }

    /**
     * The request body starts as an empty JsonObject, so it carries only what buildRequestParams
     * adds from the context.
     */
    public LiveData<PointResponse> getCustomerPoint(Context context) {
        JsonObject params = ApiRequestFactory.buildRequestParams(context, new JsonObject());
        // Must precede fetchCustomerPoint: if the two lines were swapped, the first call would
        // capture a null field, and later calls would write into the previous call's holder.
        pointData = new MutableLiveData<>();
        return fetchCustomerPoint(params);
    }

    /**
     * A null code still adds the key, because Gson stores a null String as JsonNull.
     */
    public LiveData<AccountResponse> applyReferralCode(Context context, String code) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("referral_code", code);
        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        // Replaces the shared accountData holder; a pending feedback or email response still goes
        // to its own earlier holder.
        accountData = new MutableLiveData<>();
        return submitReferralCode(params);
    }

    /**
     * The holder is replaced first. Building the params does not touch the field, so this order
     * and the one in getCustomerPoint behave the same.
     */
    public LiveData<AccountResponse> sendFeedback(Context context, String name, String email, String feedback) {
        accountData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("name", name);
        requestParams.addProperty("email", email);
        requestParams.addProperty("feedback", feedback);

        // Built only after the holder swap, but before the submit call, which is the step that
        // reads the field.
        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return submitFeedback(params);
    }

    /**
     * Unlike the other public methods, this takes no Context, so the caller must supply the
     * complete request body itself.
     */
    public LiveData<TokenItemsResponse> getReferralList(JsonElement params) {
        referralListData = new MutableLiveData<>();
        return fetchReferralList(params);
    }

    public LiveData<ProfileResponse> getUserInfo(Context context) {
        JsonObject params = ApiRequestFactory.buildRequestParams(context, new JsonObject());
        // Set after the params are built but before fetchUserInfo reads it, which is the order
        // fetchUserInfo relies on.
        userInfoData = new MutableLiveData<>();
        return fetchUserInfo(params);
    }

    /**
     * Replaces the shared accountData holder first; the email goes in under the "email" key.
     */
    public LiveData<AccountResponse> updateEmail(Context context, String email) {
        accountData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("email", email);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return submitEmail(params);
    }

    public LiveData<AccountResponse> updateCustomerName(Context context, String customerName) {
        accountData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        // The name is sent under the key ezy_customer_name, unlike the plain "name" key that
        // sendFeedback uses.
        requestParams.addProperty("ezy_customer_name", customerName);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return submitCustomerName(params);
    }

    public LiveData<AccountResponse> updatePhoto(Context context, String photo) {
        accountData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        // The photo string is sent as given; no encoding or size check happens here.
        requestParams.addProperty("photo", photo);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return submitPhoto(params);
    }
}
