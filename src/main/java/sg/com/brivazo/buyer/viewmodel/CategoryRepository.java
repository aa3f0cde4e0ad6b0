/*
 * Requests a city list, the townships for a city, and an EPC code for a latitude and longitude,
 * each returned as a LiveData filled asynchronously. Each public method installs a fresh holder in
 * its own field, then calls a private fetch method. That method captures the holder, runs the
 * apiService call on the io scheduler and sets the value on the main thread. The caller's
 * authHeader goes through as given. The onError callbacks are empty, so after a failure the
 * returned LiveData never gets a value, and observers cannot tell failure from waiting.
 */
package sg.com.brivazo.buyer.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import sg.com.brivazo.buyer.api.model.postal.CartItemListResponse;
import sg.com.brivazo.buyer.api.model.postal.CartItemResponse;
import sg.com.brivazo.buyer.api.model.postal.CartSummaryListResponse;

/**
 * This class calls initAltApi instead of initApi. Its requests take an Authorization value supplied
 * by the caller rather than params built by ApiRequestFactory.
 */
public class CategoryRepository extends BaseViewModel {

    /**
     * Each of these three fields is written only by its own public method, so no method replaces
     * another's holder.
     */
    private MutableLiveData<CartItemListResponse> cityData;
    private MutableLiveData<CartSummaryListResponse> townshipData;
    private MutableLiveData<CartItemResponse> epcCodeData;

    /**
     * initAltApi sets up the service this class uses in place of initApi, and it runs before any
     * fetch method can be called.
     */
    public CategoryRepository() {
        super();
        initAltApi();
    }

    /**
     * cityData must be assigned before this runs, because the callback writes to the holder it
     * holds then. A failure posts nothing.
     */
    private LiveData<CartItemListResponse> fetchCities(String authHeader) {
        // A final local copy, so a later getCities call that swaps the field does not redirect
        // this callback.
        final MutableLiveData<CartItemListResponse> cityData = this.cityData;
        // subscribeOn(io) moves the network call off the main thread; observeOn(mainThread) is
        // needed because setValue may only be called there.
        apiService.getCities(authHeader)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartItemListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CartItemListResponse data) {
                        cityData.setValue(data);
                    }

                    // Left empty: on failure the holder keeps no value, so observers are never
                    // notified for this call.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return cityData;
    }

    /**
     * cityId is passed through unchanged. No range check is made here.
     */
    private LiveData<CartSummaryListResponse> fetchTownships(String authHeader, int cityId) {
        // Captured before subscribing, so concurrent township requests for different cities each
        // land in their own holder.
        final MutableLiveData<CartSummaryListResponse> townshipData = this.townshipData;
        apiService.getTownShips(authHeader, cityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartSummaryListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CartSummaryListResponse data) {
                        townshipData.setValue(data);
                    }

                    // As with cities, a failed township request leaves the holder without a value.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return townshipData;
    }

    /**
     * The latitude and longitude are strings and go to apiService unchanged; nothing here parses
     * or validates them.
     */
    private LiveData<CartItemResponse> fetchEpcCode(String authHeader, String latitude, String longitude) {
        final MutableLiveData<CartItemResponse> epcCodeData = this.epcCodeData;
        apiService.getEpcCode(authHeader, latitude, longitude)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartItemResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CartItemResponse data) {
                        epcCodeData.setValue(data);
                    }

                    // An empty handler: if the request fails, epcCodeData for this call stays
                    // unset.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return epcCodeData;
    }

    /**
     * Each method has its own field, so city, township and EPC code requests do not touch each
     * other's holders. A pending response from an earlier call still goes to that call's holder.
     */
    public LiveData<CartItemListResponse> getCities(String authHeader) {
        cityData = new MutableLiveData<>();
        return fetchCities(authHeader);
    }

    /**
     * The field is assigned before fetchEpcCode reads it; reversing the two lines would capture
     * null on the first call.
     */
    public LiveData<CartItemResponse> getEpcCode(String authHeader, String latitude, String longitude) {
        epcCodeData = new MutableLiveData<>();
        return fetchEpcCode(authHeader, latitude, longitude);
    }

    /**
     * The holder is replaced first, then fetchTownships captures it along with cityId.
     */
    public LiveData<CartSummaryListResponse> getTownships(String authHeader, int cityId) {
        townshipData = new MutableLiveData<>();
        return fetchTownships(authHeader, cityId);
    }
}
