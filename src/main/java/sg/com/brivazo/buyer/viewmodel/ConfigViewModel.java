package sg.com.brivazo.buyer.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import c.c.c.l_2;
import c.c.c.o;

import f.a.i_2;
import f.a.m.b.a_2;
import f.a.s.b_2;

import sg.com.brivazo.buyer.api.model.BottleItemsResponse;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;

/**.
 * View model for fetching config data
 */

public class ConfigViewModel extends BaseViewModel {
    /**
     * Replaced on every loadConfig call. A LiveData returned earlier receives no later results,
     * and a late response from an earlier call goes into the current instance.
     */
    private p<BottleItemsResponse> configData;

    public ConfigViewModel() {
        initApi();
    }

    private LiveData<BottleItemsResponse> requestConfig(l_2 apiRequest) {

        ApiClient.getConfig(apiRequest)
                .b(b_2.a())
                .a(a_2.a())
                .a(new i_2<BottleItemsResponse>() {
                    @Override
                    public void a(f.a.n.b_2 disposable) {

                    }

                    @Override
                    public void a(BottleItemsResponse configResponse) {
                        configData.b(configResponse);
                    }

                    // Left empty, so nothing is written to configData for a Throwable.
                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a() {

                    }
                });

        return configData;
    }

    /**
     * Adds no parameters of its own. configData must be assigned before requestConfig, which
     * returns the field.
     */
    public LiveData<BottleItemsResponse> loadConfig(Context context) {
        o params = new o();
        o apiRequest = ApiRequestFactory.buildRequestParams(context, params);
        configData = new p<>();

        return requestConfig(apiRequest);
    }
}
