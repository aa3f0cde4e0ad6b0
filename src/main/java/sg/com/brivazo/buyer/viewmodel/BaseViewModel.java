package sg.com.brivazo.buyer.viewmodel;

import androidx.lifecycle.ViewModel;

import j.i0.a_2;
import j.x;

import java.util.concurrent.TimeUnit;

import m.s;

import sg.com.brivazo.buyer.api.ApiService;

/**
 * Holds apiService for subclasses. A subclass must call initApi or initAltApi in its constructor
 * before any request, or apiService stays null.
 */
public class BaseViewModel extends ViewModel {

    protected ApiService apiService;
    private a_2 loggingInterceptor = new a_2();

    protected void initApi() {
        // Sets the shared interceptor to NONE before it is added to the client.
        disableLogging();

        x.b_2 b = new x.b_2();
        b.b(15, TimeUnit.SECONDS);
        b.d(15, TimeUnit.SECONDS);
        b.c(60, TimeUnit.SECONDS);

        b.a(loggingInterceptor);

        x okHttpClient = b.a();

        s.b_2 builder = new s.b_2();
        // Base URL for every ApiService call made after initApi.
        builder.a("https://api.shop.example/mobile/buyer/v1/");
        builder.a(m.y.a.a_2.a(new c.c.c.f_2()));
        builder.a(m.x.a.h_2.a());
        builder.a(okHttpClient);
        apiService = builder.a().a(ApiService.class);
    }

    /**
     * Same client setup as initApi but against a second base URL. Whichever init runs last decides
     * where apiService points.
     */
    protected void initAltApi() {
        disableLogging();

        x.b_2 b = new x.b_2();
        b.b(15, TimeUnit.SECONDS);
        b.d(15, TimeUnit.SECONDS);
        b.c(60, TimeUnit.SECONDS);

        b.a(loggingInterceptor);

        x okHttpClient = b.a();

        s.b_2 builder = new s.b_2();
        builder.a("http://api.partner.example/api/v1/");
        builder.a(m.y.a.a_2.a(new c.c.c.f_2()));
        builder.a(m.x.a.h_2.a());
        builder.a(okHttpClient);
        apiService = builder.a().a(ApiService.class);
    }

    void disableLogging() {
        loggingInterceptor.a(a_2.a_3.NONE);
    }

}
