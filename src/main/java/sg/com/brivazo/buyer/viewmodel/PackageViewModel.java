/*
 * Loads a month of the package calendar and updates a package's estimate date or start date, each
 * through one API request that returns LiveData. Each public method replaces its holder, builds a
 * JsonObject passed through ApiRequestFactory.buildRequestParams, then calls a private loader. The
 * loader captures the holder, runs on the IO scheduler and sets the value on the main thread. The
 * two date updates share resultLive, so each caller has to observe the holder it got back.
 */
package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.CalendarResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

public class PackageViewModel extends BaseViewModel {
    /**
     * Result of calendar(); a failed request sets an empty CalendarResponse.
     */
    private MutableLiveData<CalendarResponse> calendarLive;
    /**
     * Shared by setEstimateDate and setPackageStartDate. Each call replaces it, and a failed
     * request sets no value on it.
     */
    private MutableLiveData<AccountResponse> resultLive;

    /**
     * Calls initApi before any loader can use the inherited apiService.
     */
    public PackageViewModel() {
        initApi();
    }

    private LiveData<CalendarResponse> loadCalendar(JsonElement requestParams) {
        final MutableLiveData<CalendarResponse> calendarLive = this.calendarLive;
        apiService.getCalenderDateList(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CalendarResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        calendarLive.setValue(new CalendarResponse());
                    }

                    @Override
                    public void onNext(CalendarResponse calendarResponse) {
                        calendarLive.setValue(calendarResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return calendarLive;
    }

    /**
     * Backs setEstimateDate; onError is empty, so a failure leaves the captured holder without a
     * value.
     */
    private LiveData<AccountResponse> sendEstimateDate(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> resultLive = this.resultLive;
        apiService.updateEstimateDate(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        resultLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return resultLive;
    }

    private LiveData<AccountResponse> sendPackageStartDate(JsonElement requestParams) {
        final MutableLiveData<AccountResponse> resultLive = this.resultLive;
        apiService.updatePackageStartDate(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        resultLive.setValue(accountResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return resultLive;
    }

    /**
     * Returns the holder set just below, which loadCalendar fills when the reply arrives.
     */
    public LiveData<CalendarResponse> calendar(Context context, int month, int year, int packageId) {
        calendarLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        // When year is 0 or less, neither month nor year is sent, whatever month holds.
        if (year > 0) {
            // Month values past either end roll over into the adjacent year
            if (month > 12) {
                // Example: month 13 with year Y sends month 1 and year Y+1, and month 0 sends
                // month 12 and year Y-1. Any month above 12 becomes 1.
                month = 1;
                year++;
                params.addProperty("month", month);
            } else if (month == 0) {
                month = 12;
                year--;
                params.addProperty("month", month);
            } else {
                params.addProperty("month", month);
            }
            params.addProperty("year", year);
        }

        // The package id is sent only when positive; 0 asks for the calendar with no
        // ezy_package_id in the body.
        if (packageId > 0) {
            params.addProperty("ezy_package_id", packageId);
        }

        // This class always sends isSeller as false.
        params.addProperty("isSeller", false);

        params = ApiRequestFactory.buildRequestParams(context, params);

        return loadCalendar(params);
    }

    /**
     * Sends the estimate-datetime id and the caller's date string as given, without parsing it.
     */
    public LiveData<AccountResponse> setEstimateDate(Context context, int datetimeId, String date) {
        resultLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        params.addProperty("package_estimate_datetime_id", datetimeId);
        params.addProperty("estimate_date", date);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendEstimateDate(params);
    }

    /**
     * Sends the package id and the caller's start-date string; the reply lands on the resultLive
     * this call just created.
     */
    public LiveData<AccountResponse> setPackageStartDate(Context context, int packageId, String date) {
        resultLive = new MutableLiveData<>();

        JsonObject params = new JsonObject();
        params.addProperty("ezy_package_id", packageId);
        params.addProperty("package_start_date", date);
        params = ApiRequestFactory.buildRequestParams(context, params);

        return sendPackageStartDate(params);
    }
}
