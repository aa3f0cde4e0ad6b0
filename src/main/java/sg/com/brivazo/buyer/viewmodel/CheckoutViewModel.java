package sg.com.brivazo.buyer.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import c.c.c.l_2;

import f.a.i_2;
import f.a.m.b.a_2;
import f.a.s.b_2;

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
     * load method replaces it before its request, so only the latest returned LiveData gets new
     * results.
     */
    private p<AccountResponse> orderUpdateData;
    private p<RegisterResponse> summaryData;
    private p<LoginResponse> promoDetailData;
    private p<LoginTokenResponse> itemData;

    public CheckoutViewModel() {
        initApi();
    }

    /**
     * Returns the field, so loadCheckout must assign it first. Otherwise the caller gets null, or
     * an instance from an earlier call.
     */
    private LiveData<AccountResponse> requestCheckout(l_2 apiRequest) {

        ApiClient.checkout(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse orderUpdateData2) {
                        orderUpdateData.b(orderUpdateData2);
                    }

                    // Rather than leaving the holder without a value, a Throwable posts a new
                    // AccountResponse with setEnabled(false). Observers can tell this outcome
                    // apart only by that flag. Confirm, cancel, refund and collect do the same.
                    @Override
                    public void a(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(false);
                        orderUpdateData.b(response);
                    }

                    @Override
                    public void a() {

                    }
                });

        return orderUpdateData;
    }

    private LiveData<AccountResponse> requestCheckoutConfirm(l_2 apiRequest) {

        ApiClient.confirmCheckout(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse orderUpdateData2) {
                        orderUpdateData.b(orderUpdateData2);
                    }

                    @Override
                    public void a(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(false);
                        orderUpdateData.b(response);
                    }

                    @Override
                    public void a() {

                    }
                });

        return orderUpdateData;
    }

    private LiveData<LoginTokenResponse> requestItem(l_2 apiRequest) {

        ApiClient.getItem(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<LoginTokenResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(LoginTokenResponse itemData2) {
                        itemData.b(itemData2);
                    }

                    // Unlike most requests here, this Throwable overload writes nothing, so
                    // itemData gets no value for it.
                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return itemData;
    }

    private LiveData<LoginResponse> requestPromoDetail(l_2 apiRequest) {

        ApiClient.getPromoDetail(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<LoginResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(LoginResponse promoDetailData2) {
                        promoDetailData.b(promoDetailData2);
                    }

                    @Override
                    public void a(Throwable e) {
                        // For a Throwable, a new LoginResponse with setLoggedIn(false) is posted
                        // in place of a server response.
                        LoginResponse response = new LoginResponse();
                        response.setLoggedIn(false);
                        promoDetailData.b(response);
                    }

                    @Override
                    public void a() {

                    }
                });

        return promoDetailData;
    }

    private LiveData<RegisterResponse> requestSummary(l_2 apiRequest) {

        ApiClient.getSummary(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<RegisterResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(RegisterResponse summaryData2) {
                        summaryData.b(summaryData2);
                    }

                    @Override
                    public void a(Throwable e) {
                        // For a Throwable, a new RegisterResponse with setHandled(false) is
                        // posted, so summaryData still receives a value.
                        RegisterResponse response = new RegisterResponse();
                        response.setHandled(false);
                        summaryData.b(response);
                    }

                    @Override
                    public void a() {

                    }
                });

        return summaryData;
    }

    private LiveData<AccountResponse> requestOrderCancelCheckout(l_2 apiRequest) {

        ApiClient.cancelCheckoutOrder(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse orderUpdateData2) {
                        orderUpdateData.b(orderUpdateData2);
                    }

                    @Override
                    public void a(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(false);
                        orderUpdateData.b(response);
                    }

                    @Override
                    public void a() {

                    }
                });

        return orderUpdateData;
    }

    private LiveData<AccountResponse> requestOrderRefund(l_2 apiRequest) {

        ApiClient.refundOrder(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse orderUpdateData2) {
                        orderUpdateData.b(orderUpdateData2);
                    }

                    @Override
                    public void a(Throwable e) {
                        AccountResponse response = new AccountResponse();
                        response.setEnabled(false);
                        orderUpdateData.b(response);
                    }

                    @Override
                    public void a() {

                    }
                });

        return orderUpdateData;
    }

    private LiveData<AccountResponse> requestOrderReceipt(l_2 apiRequest) {

        ApiClient.getOrderReceipt(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse orderUpdateData2) {
                        orderUpdateData.b(orderUpdateData2);
                    }

                    // Left empty, unlike cancel, refund and collect, so a receipt request that
                    // ends in a Throwable posts nothing to orderUpdateData.
                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return orderUpdateData;
    }

    private LiveData<AccountResponse> requestOrderCollect(l_2 apiRequest) {

        ApiClient.collectOrder(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(AccountResponse orderUpdateData2) {
                        orderUpdateData.b(orderUpdateData2);
                    }

                    @Override
                    public void a(Throwable e) {

                        AccountResponse response = new AccountResponse();
                        response.setEnabled(false);
                        orderUpdateData.b(response);
                    }

                    @Override
                    public void a() {

                    }
                });

        return orderUpdateData;
    }


    /**
     * The caller's request is used unchanged; no load method in this class goes through
     * ApiRequestFactory.
     */
    public LiveData<AccountResponse> loadCheckout(l_2 apiRequest) {
        orderUpdateData = new p<>();

        return requestCheckout(apiRequest);
    }

    public LiveData<AccountResponse> loadCheckoutConfirm(l_2 apiRequest) {
        orderUpdateData = new p<>();

        return requestCheckoutConfirm(apiRequest);
    }

    /**
     * itemData is separate from orderUpdateData, so this call does not replace the holder used by
     * the order requests.
     */
    public LiveData<LoginTokenResponse> loadItem(l_2 apiRequest) {
        itemData = new p<>();
        return requestItem(apiRequest);
    }

    public LiveData<LoginResponse> loadPromoDetail(l_2 apiRequest) {
        promoDetailData = new p<>();
        return requestPromoDetail(apiRequest);
    }

    public LiveData<RegisterResponse> loadSummary(l_2 apiRequest) {
        summaryData = new p<>();
        return requestSummary(apiRequest);
    }

    public LiveData<AccountResponse> loadOrderCancel(l_2 apiRequest) {
        orderUpdateData = new p<>();

        return requestOrderCancelCheckout(apiRequest);
    }

    public LiveData<AccountResponse> loadOrderRefund(l_2 apiRequest) {
        orderUpdateData = new p<>();

        return requestOrderRefund(apiRequest);
    }

    public LiveData<AccountResponse> loadOrderReceipt(l_2 apiRequest) {
        orderUpdateData = new p<>();

        return requestOrderReceipt(apiRequest);
    }

    public LiveData<AccountResponse> loadOrderCollect(l_2 apiRequest) {
        orderUpdateData = new p<>();

        return requestOrderCollect(apiRequest);
    }
}
