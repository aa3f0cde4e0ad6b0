package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import c.c.c.l_2;
import c.c.c.o;

import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.ItemListResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**
 * Account data loader. Each public getter creates a new holder and starts one request, so each
 * call returns its own LiveData. On error no value is delivered.
 */
public class AccountViewModel extends BaseViewModel {

    private p<ItemListResponse> accountData;
    private p<AccountResponse> profileData;

    public AccountViewModel() {
        initApi();
    }

    private LiveData<ItemListResponse> fetchAccount(l_2 apiRequest) {
        apiService.getAccount(apiRequest)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new f.a.i_2<ItemListResponse>() {
                    @Override
                    public void a(f.a.n.b_2 d) {

                    }

                    @Override
                    public void a(ItemListResponse response) {
                        // Writes to the accountData field as it is when the reply arrives, not to
                        // the holder that was returned.
                        accountData.b(response);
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

    private LiveData<ItemListResponse> fetchAccountDetails(l_2 apiRequest) {
        apiService.getAccountDetails(apiRequest)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new f.a.i_2<ItemListResponse>() {
                    @Override
                    public void a(f.a.n.b_2 d) {

                    }

                    @Override
                    public void a(ItemListResponse response) {
                        accountData.b(response);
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

    public LiveData<ItemListResponse> getAccountDetails(Context context) {
        // The parameter object is empty, so the request is built only from the context.
        o params = new o();

        l_2 apiRequest = ApiRequestFactory.create(context, params);

        // accountData is shared with getAccount. A later call to either getter replaces the field,
        // so a reply still pending from an earlier call lands in the newer holder.
        accountData = new p<>();
        return fetchAccountDetails(apiRequest);
    }

    private LiveData<AccountResponse> fetchProfile(l_2 apiRequest) {
        apiService.getProfile(apiRequest)
                .b(f.a.s.b_2.a())
                .a(f.a.m.b.a_2.a())
                .a(new f.a.i_2<AccountResponse>() {
                    @Override
                    public void a(f.a.n.b_2 d) {

                    }

                    @Override
                    public void a(AccountResponse accountResponse) {
                        profileData.b(accountResponse);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a() {
                    }
                });

        return profileData;
    }

    public LiveData<ItemListResponse> getAccount(Context context) {
        o params = new o();

        l_2 apiRequest = ApiRequestFactory.create(context, params);

        // Same shared field as getAccountDetails, with the same replacement rule.
        accountData = new p<>();
        return fetchAccount(apiRequest);
    }

    /**
     * The caller builds the request, and profileData is reset on each call.
     */
    public LiveData<AccountResponse> getProfile(l_2 apiRequest) {
        profileData = new p<>();
        return fetchProfile(apiRequest);
    }

}
