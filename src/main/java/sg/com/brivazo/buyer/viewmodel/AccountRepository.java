package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import c.c.c.l_2;
import c.c.c.o;

import f.a.i_2;
import f.a.n.b_2;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.PointResponse;
import sg.com.brivazo.buyer.api.model.ProfileResponse;
import sg.com.brivazo.buyer.api.model.TokenItemsResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**
 * Every public method puts a new holder in its field before starting the request, and the success
 * callback writes through that field when the response arrives. accountData is shared by the
 * referral, feedback, email, name and photo calls, so a response from any of them lands in
 * whichever holder was assigned last.
 */
public class AccountRepository extends BaseViewModel {

    private p<ProfileResponse> preferencesData;
    private p<PointResponse> profileData;
    private p<AccountResponse> accountData;
    private p<TokenItemsResponse> walletData;

    /**
     * initApi runs in the constructor, before any public method can start a request.
     */
    public AccountRepository() {
        super();
        initApi();
    }

    /**
     * Precondition: profileData must already hold a fresh holder. The callback reads the field at
     * delivery time, not at call time. The holder is returned at once, before any response.
     */
    private LiveData<PointResponse> fetchProfile(l_2 params) {
        ApiClient.a0(params)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<PointResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(PointResponse data) {
                        // Writes to the holder currently in profileData, not necessarily the one
                        // this call returned.
                        profileData.b(data);
                    }

                    // Failures post nothing, so an observer cannot tell a failed request from one
                    // still pending.
                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {
                    }
                });
        return profileData;
    }

    /**
     * Same pattern as fetchProfile: walletData must be set first, and a failure posts nothing.
     */
    private LiveData<TokenItemsResponse> fetchWallet(l_2 params) {
        ApiClient.e0(params)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<TokenItemsResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(TokenItemsResponse data) {
                        walletData.b(data);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {
                    }
                });
        return walletData;
    }

    /**
     * Writes into the shared accountData field, like submitFeedback, fetchVerification,
     * fetchReferralStatus and fetchCustomerName.
     */
    private LiveData<AccountResponse> fetchAccount(l_2 params) {
        ApiClient.U(params)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(AccountResponse account) {
                        accountData.b(account);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {

                    }
                });
        return accountData;
    }

    private LiveData<AccountResponse> submitFeedback(l_2 params) {
        ApiClient.G(params)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(AccountResponse account) {
                        accountData.b(account);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {

                    }
                });
        return accountData;
    }

    private LiveData<AccountResponse> fetchVerification(l_2 params) {
        ApiClient.B(params)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(AccountResponse account) {
                        accountData.b(account);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {
                    }
                });
        return accountData;
    }

    private LiveData<AccountResponse> fetchReferralStatus(l_2 params) {
        ApiClient.L(params)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(AccountResponse account) {
                        accountData.b(account);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });
        return accountData;
    }

    private LiveData<AccountResponse> fetchCustomerName(l_2 params) {
        ApiClient.A(params)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<AccountResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(AccountResponse account) {
                        accountData.b(account);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });
        return accountData;
    }

    /**
     * preferencesData is used only by this path, so no other call replaces its holder.
     */
    private LiveData<ProfileResponse> fetchPreferences(l_2 params) {
        ApiClient.d0(params)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new i_2<ProfileResponse>() {
                    @Override
                    public void a(b_2 d) {

                    }

                    @Override
                    public void a(ProfileResponse profile) {
                        preferencesData.b(profile);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });
        return preferencesData;
    }

    /**
     * The holder is created after the params are built but before the fetch, whose callback needs
     * the field set.
     */
    public LiveData<PointResponse> getProfile(Context context) {
        o params = ApiRequestFactory.buildRequestParams(context, new o());
        profileData = new p<>();
        return fetchProfile(params);
    }

    /**
     * The code goes out under the "referral_code" key, and the result arrives through the shared
     * accountData.
     */
    public LiveData<AccountResponse> applyReferralCode(Context context, String code) {
        o requestParams = new o();
        requestParams.a("referral_code", code);
        o params = ApiRequestFactory.buildRequestParams(context, requestParams);
        accountData = new p<>();
        return fetchAccount(params);
    }

    /**
     * The holder is replaced first. Building the params does not touch the field, so this order
     * and the one in getProfile behave the same.
     */
    public LiveData<AccountResponse> sendFeedback(Context context, String name, String phoneNumber, String feedback) {
        accountData = new p<>();

        o requestParams = new o();
        requestParams.a("name", name);
        requestParams.a("email", phoneNumber);
        requestParams.a("feedback", feedback);

        o params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return submitFeedback(params);
    }

    /**
     * Unlike the other public methods, these params are not passed through ApiRequestFactory. The
     * caller must hand over a complete request.
     */
    public LiveData<TokenItemsResponse> getWallet(l_2 params) {
        walletData = new p<>();
        return fetchWallet(params);
    }

    public LiveData<ProfileResponse> getPreferences(Context context) {
        o params = ApiRequestFactory.buildRequestParams(context, new o());
        preferencesData = new p<>();
        return fetchPreferences(params);
    }

    public LiveData<AccountResponse> verifyEmail(Context context, String email) {
        accountData = new p<>();

        o requestParams = new o();
        requestParams.a("email", email);

        o params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchVerification(params);
    }

    public LiveData<AccountResponse> updateCustomerName(Context context, String customerName) {
        accountData = new p<>();

        o requestParams = new o();
        requestParams.a("ezy_customer_name", customerName);

        o params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchCustomerName(params);
    }

    /**
     * The photo request goes through fetchReferralStatus, which calls ApiClient.L.
     */
    public LiveData<AccountResponse> updatePhoto(Context context, String photo) {
        accountData = new p<>();

        o requestParams = new o();
        requestParams.a("photo", photo);

        o params = ApiRequestFactory.buildRequestParams(context, requestParams);
        return fetchReferralStatus(params);
    }
}
