/*
 * Fetches the buyer's unread-notification data and pages of notifications, each returned as a
 * LiveData that is filled asynchronously. A public method installs a fresh holder in its field and
 * builds a body with ApiRequestFactory. It then calls a private fetch method, which captures that
 * holder, runs the apiService call on the io scheduler and sets the result on the main thread. A
 * failed call posts an empty response object rather than leaving the holder without a value.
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
import sg.com.brivazo.buyer.api.model.ListDataResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**
 * The unread-notification check and notification pages use separate fields, so one never
 * replaces the other's holder.
 */
public class CatalogRepository extends BaseViewModel {

    /**
     * Shared by getNotifications and getNotificationsPage; it always points at the holder of
     * whichever of the two ran last.
     */
    private MutableLiveData<ListDataResponse> notificationData;
    private MutableLiveData<AccountResponse> unreadNotificationData;


    /**
     * initApi runs before any fetch method can use apiService.
     */
    public CatalogRepository() {
        super();
        initApi();
    }

    /**
     * unreadNotificationData must be assigned before this runs, since the callback writes to the
     * holder it holds then. A failure posts an empty response.
     */
    private LiveData<AccountResponse> fetchUnreadNotification(JsonElement request) {
        // Copied to a final local so the Observer keeps writing to this call's holder even after
        // getUnreadNotification replaces the field.
        final MutableLiveData<AccountResponse> unreadNotificationData = this.unreadNotificationData;
        // Work runs on the io scheduler and results arrive on the main thread, where setValue must
        // be called.
        apiService.getBuyerUnreadNotification(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountResponse data) {
                        unreadNotificationData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // An empty AccountResponse marks a failed request as finished, as opposed
                        // to still pending.
                        unreadNotificationData.setValue(new AccountResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return unreadNotificationData;
    }

    private LiveData<ListDataResponse> fetchNotifications(JsonElement request) {
        // Captured here, so two quick page requests each deliver into their own holder, even
        // though both wrote to the same field.
        final MutableLiveData<ListDataResponse> notificationData = this.notificationData;
        apiService.getNotifications(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListDataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ListDataResponse data) {
                        notificationData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed page arrives as an empty ListDataResponse, not as a null value.
                        notificationData.setValue(new ListDataResponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return notificationData;
    }

    public LiveData<AccountResponse> getUnreadNotification(Context context) {
        unreadNotificationData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        // The request always carries version_code 6, a fixed number that is not read from the
        // context.
        requestParams.addProperty("version_code", 6);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchUnreadNotification(params);
    }

    /**
     * Notification pages hold 20 entries, twice the news page size. getNotifications must use the
     * same size or the paging will not line up.
     */
    public LiveData<ListDataResponse> getNotificationsPage(Context context, int pageIndex) {
        notificationData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        // pageIndex is passed through without a range check, so a negative or too-large index goes
        // to the server as given.
        requestParams.addProperty("pageIndex", pageIndex);
        requestParams.addProperty("pageSize", 20);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchNotifications(params);
    }

    /**
     * This is the same request as getNotificationsPage(context, 0). It shares notificationData, but
     * each call's holder receives the response of that call.
     */
    public LiveData<ListDataResponse> getNotifications(Context context) {
        // Replaces the holder that an earlier getNotificationsPage call may have installed; that
        // earlier call still delivers to its own holder.
        notificationData = new MutableLiveData<>();

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageIndex", 0);
        requestParams.addProperty("pageSize", 20);

        JsonObject params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchNotifications(params);
    }
}
