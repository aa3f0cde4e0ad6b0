package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import c.c.c.l_2;
import c.c.c.o;

import f.a.i_2;
import f.a.m.b.a_2;
import f.a.s.b_2;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**.
 * View model for fetching order price and promo code data
 */

public class PromoViewModel extends BaseViewModel {
    /**
     * Shared by the price and promo-code requests, and each load method replaces it. Because the
     * callbacks read the field when they run, a result arriving after a newer call lands in the
     * newer instance.
     */
    private p<AccountResponse> promoData;

    public PromoViewModel() {
        initApi();
    }

    private LiveData<AccountResponse> requestOrderPrice(l_2 apiRequest) {

        ApiClient.getOrderPrice(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse response) {
                        promoData.b(response);
                    }

                    // Left empty, so for a Throwable promoData gets no value and observers see
                    // nothing for this request.
                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return promoData;
    }

    private LiveData<AccountResponse> requestPromoValidate(l_2 apiRequest) {

        ApiClient.validatePromoCode(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse response) {
                        promoData.b(response);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return promoData;
    }


    /**
     * Adds no parameters of its own; only what ApiRequestFactory puts in is sent.
     */
    public LiveData<AccountResponse> loadOrderPrice(Context context) {
        o params = new o();
        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        promoData = new p<>();

        return requestOrderPrice(apiRequest);
    }


    /**
     * promoCode is sent as given under promo_code. No trimming, null or empty check happens here.
     */
    public LiveData<AccountResponse> applyPromoCode(Context context, String promoCode) {
        promoData = new p<>();

        o params = new o();
        params.a("promo_code", promoCode);

        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        return requestPromoValidate(apiRequest);
    }
}
