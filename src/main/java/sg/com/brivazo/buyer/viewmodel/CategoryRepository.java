package sg.com.brivazo.buyer.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import sg.com.brivazo.buyer.api.model.postal.CartItemListResponse;
import sg.com.brivazo.buyer.api.model.postal.CartItemResponse;
import sg.com.brivazo.buyer.api.model.postal.CartSummaryListResponse;

/**
 * This class calls initAltApi instead of initApi. Its requests take a url supplied by the caller
 * rather than params built by ApiRequestFactory.
 */
public class CategoryRepository extends BaseViewModel {

    private MutableLiveData<CartItemListResponse> categoryData;
    private MutableLiveData<CartSummaryListResponse> pageData;
    private MutableLiveData<CartItemResponse> itemData;

    public CategoryRepository() {
        super();
        initAltApi();
    }

    /**
     * categoryData must be assigned before this runs, because the callback writes to the holder it
     * holds then. A failure posts nothing.
     */
    private LiveData<CartItemListResponse> fetchCategory(String url) {
        final MutableLiveData<CartItemListResponse> categoryData = this.categoryData;
        apiService.getCities(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartItemListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CartItemListResponse data) {
                        categoryData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return categoryData;
    }

    /**
     * pageIndex is passed through unchanged. No range check is made here.
     */
    private LiveData<CartSummaryListResponse> fetchCategoryPage(String url, int pageIndex) {
        final MutableLiveData<CartSummaryListResponse> pageData = this.pageData;
        apiService.getTownShips(url, pageIndex)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartSummaryListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CartSummaryListResponse data) {
                        pageData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return pageData;
    }

    private LiveData<CartItemResponse> fetchItem(String url, String siteCode, String code) {
        final MutableLiveData<CartItemResponse> itemData = this.itemData;
        apiService.getEpcCode(url, siteCode, code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CartItemResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CartItemResponse data) {
                        itemData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return itemData;
    }

    /**
     * Each method has its own field, so category, page and item requests do not touch each other's
     * holders. A pending response from an earlier call still goes to that call's holder.
     */
    public LiveData<CartItemListResponse> getCategory(String url) {
        categoryData = new MutableLiveData<>();
        return fetchCategory(url);
    }

    public LiveData<CartItemResponse> getItem(String url, String siteCode, String code) {
        itemData = new MutableLiveData<>();
        return fetchItem(url, siteCode, code);
    }

    public LiveData<CartSummaryListResponse> getCategoryPage(String url, int pageIndex) {
        pageData = new MutableLiveData<>();
        return fetchCategoryPage(url, pageIndex);
    }
}
