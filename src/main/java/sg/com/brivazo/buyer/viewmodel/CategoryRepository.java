package sg.com.brivazo.buyer.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import f.a.i_2;
import f.a.n.b_2;

import sg.com.brivazo.buyer.api.model.postal.CartItemListResponse;
import sg.com.brivazo.buyer.api.model.postal.CartItemResponse;
import sg.com.brivazo.buyer.api.model.postal.CartSummaryListResponse;

/**
 * This class calls initAltApi instead of initApi. Its requests take a url supplied by the caller
 * rather than params built by ApiRequestFactory.
 */
public class CategoryRepository extends BaseViewModel {

    private p<CartItemListResponse> categoryData;
    private p<CartSummaryListResponse> pageData;
    private p<CartItemResponse> itemData;

    public CategoryRepository() {
        super();
        initAltApi();
    }

    /**
     * categoryData must be assigned before this runs, because the callback writes through the
     * field. A failure posts nothing.
     */
    private LiveData<CartItemListResponse> fetchCategory(String url) {
        ApiClient.a(url)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<CartItemListResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(CartItemListResponse data) {
                        categoryData.b(data);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {
                    }
                });
        return categoryData;
    }

    /**
     * pageIndex is passed through unchanged. No range check is made here.
     */
    private LiveData<CartSummaryListResponse> fetchCategoryPage(String url, int pageIndex) {
        ApiClient.a(url, pageIndex)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<CartSummaryListResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(CartSummaryListResponse data) {
                        pageData.b(data);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {
                    }
                });
        return pageData;
    }

    private LiveData<CartItemResponse> fetchItem(String url, String siteCode, String code) {
        ApiClient.a(url, siteCode, code)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<CartItemResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(CartItemResponse data) {
                        itemData.b(data);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {
                    }
                });
        return itemData;
    }

    /**
     * Each method has its own field, so category, page and item requests do not touch each other's
     * holders. A second call of the same method does redirect an earlier pending response.
     */
    public LiveData<CartItemListResponse> getCategory(String url) {
        categoryData = new p<>();
        return fetchCategory(url);
    }

    public LiveData<CartItemResponse> getItem(String url, String siteCode, String code) {
        itemData = new p<>();
        return fetchItem(url, siteCode, code);
    }

    public LiveData<CartSummaryListResponse> getCategoryPage(String url, int pageIndex) {
        pageData = new p<>();
        return fetchCategoryPage(url, pageIndex);
    }
}
