/*
 * Base for the view models, building the Retrofit ApiService that subclasses call. initApi and
 * initAltApi build the same OkHttp client: 15-second connect and read timeouts, a 60-second write
 * timeout and the shared logging interceptor. They also share the same Gson and RxJava 2 Retrofit
 * setup and differ only in base URL. Each assigns apiService, so the last one called wins, and a
 * subclass must call one before its first request.
 */
package sg.com.brivazo.buyer.viewmodel;

import androidx.lifecycle.ViewModel;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import sg.com.brivazo.buyer.api.ApiService;
import sg.com.brivazo.buyer.utils.AppConfig;

public class BaseViewModel extends ViewModel {

    protected ApiService apiService;
    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    protected void initApi() {
        disableLogging();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);

        // The same interceptor instance goes into every client built here. disableLogging sets it
        // to NONE before each build, so nothing is logged, and a later change to its level would
        // apply to all these clients at once.
        clientBuilder.addInterceptor(loggingInterceptor);

        OkHttpClient okHttpClient = clientBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppConfig.apiBaseUrl);
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.Gson()));
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        builder.client(okHttpClient);
        apiService = builder.build().create(ApiService.class);
    }

    protected void initAltApi() {
        disableLogging();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);

        clientBuilder.addInterceptor(loggingInterceptor);

        OkHttpClient okHttpClient = clientBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppConfig.postalBaseUrl);
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.Gson()));
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        builder.client(okHttpClient);
        apiService = builder.build().create(ApiService.class);
    }

    void disableLogging() {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    }

}
