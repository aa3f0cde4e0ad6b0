/*
 * Base class for Robolectric tests that drive the app against an in-process BackendServer. Before
 * each test it points AppConfig at the server, resets the app's preference singletons and creates
 * the manifest's content providers; after each test it re-enables ButterKnife's click debouncer. A
 * static hook wraps and tracks every RxJava task, so a test can check whether all requests and
 * their hand-overs to the main thread have finished, while waitFor drives the main looper. Helpers
 * launch activities, follow the launcher's chain of started activities and log in a newly
 * registered customer.
 */
package sg.com.brivazo.buyer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import sg.com.brivazo.buyer.api.model.LoginResponse;
import sg.com.brivazo.buyer.model.LoginUser;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppConfig;
import sg.com.brivazo.buyer.utils.AppPreferences;
import sg.com.brivazo.buyer.utils.CryptoUtils;
import sg.com.brivazo.buyer.utils.FirstOpenPreferences;
import sg.com.brivazo.buyer.viewmodel.CheckoutViewModel;

/**
 * Base of the app's tests: the backend stand-in runs in-process on a free loopback port, and the
 * app's settings point at it. Replies arrive on RxJava's io thread and are handed to the main
 * looper, so tests wait with {@link #waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so one server outlives the individual tests of a class; serverOwner records which
     * class started it.
     */
    protected static BackendServer server;
    private static Class<?> serverOwner;
    protected Application app;

    /** The app's Rx tasks not yet run: requests on the io scheduler and their replies' hand-over to the main thread. */
    private static final Set<Runnable> pending = ConcurrentHashMap.newKeySet();

    static {
        // The hook sees each task handed to an RxJava scheduler before it is queued. Because the
        // scheduler runs the returned wrapper, and the wrapper removes itself in finally, even a
        // task that throws leaves the set.
        RxJavaPlugins.setScheduleHandler(task -> {
            Runnable tracked = new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        pending.remove(this);
                    }
                }
            };
            // The wrapper is added before the scheduler can run it, so repliesIn never sees an
            // empty set between scheduling and completion. The concurrent set lets io threads
            // remove entries while the test thread reads it.
            pending.add(tracked);
            return tracked;
        });
    }

    @Before
    public void startBackend() throws Exception {
        // A fresh stand-in for each test class, so classes don't share customers.
        if (serverOwner != getClass()) {
            if (server != null) {
                server.stop();
            }
            // Port 0 lets the server take any free port, so test runs never compete for a fixed
            // one.
            server = BackendServer.start(0);
            serverOwner = getClass();
        }
        // These are set before every test, which also undoes a base URL that mainApiUnreachable
        // changed in an earlier test.
        AppConfig.apiBaseUrl = server.mainBaseUrl();
        AppConfig.postalBaseUrl = server.postalBaseUrl();
        // A task of the last test that never ran (its looper is gone) is not waited for.
        pending.clear();
        // The app keeps its preferences in singletons; each test has a fresh application.
        clearSingleton(AppPreferences.class);
        clearSingleton(FirstOpenPreferences.class);
        app = RuntimeEnvironment.getApplication();
        // As the system does at process start: create the manifest's content providers (the
        // libraries' init providers start Firebase and the Facebook SDK).
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Class.forName must find each provider class on the test classpath, and asSubclass
            // throws ClassCastException if a class is not a ContentProvider.
            Robolectric.setupContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /**
     * ButterKnife's click debouncer is shared by all screens and re-enabled by a task posted to the
     * clicked view; a view that is gone by the end of a test never runs it.
     */
    @After
    public void enableClicksAgain() throws Exception {
        // The flag is a static field of the debouncer, so set takes null as the object. If a
        // test's last click left it off, every later debounced click would be ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    private static void clearSingleton(Class<?> type) throws Exception {
        // Each cleared class needs a static field named instance, or getDeclaredField throws
        // NoSuchFieldException. Clearing it leaves no object built for an earlier test's
        // application in that field.
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        // Each round idles the main looper so that posted hand-overs run, then sleeps 10 ms so io
        // threads can make progress. The deadline is 10000 ms after the start and is checked
        // before each round.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the condition holds runs whatever its last step posted. With a
        // condition that is already true, as in waitFor(() -> true), this idle is the only work
        // done.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether every reply the app asked for has come in and been handed to its observers on the main thread. */
    protected static boolean repliesIn() {
        // A task counts from the moment it is scheduled until its run ends, so an empty set also
        // means no request is still in flight.
        return pending.isEmpty();
    }

    /** The entries the spinner offers. */
    protected static List<String> entries(Spinner spinner) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            entries.add(spinner.getAdapter().getItem(i).toString());
        }
        return entries;
    }

    /** The visibility of the view of that id on the screen, -1 while it is not there (a tab's page comes later). */
    protected static int visibility(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view == null ? -1 : view.getVisibility();
    }

    /** Points the main API at a loopback port where nothing listens, so its requests fail. */
    protected static void mainApiUnreachable() throws IOException {
        // Port 0 gives a free port. The socket closes when the try block ends, leaving that
        // address with no listener, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.apiBaseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
    }

    /** The first value the LiveData gets. */
    protected static <T> T await(LiveData<T> liveData) {
        Object[] box = new Object[1];
        // The observer is never removed and keeps writing later values into box. Null values do
        // not end the wait, so a LiveData that only ever gets null times out after 10 s.
        liveData.observeForever(value -> box[0] = value);
        waitFor(() -> box[0] != null);
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }

    /** Starts the activity as the system does, up to resumed. */
    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * What a phone's launcher does: starts the manifest's MAIN/LAUNCHER activity, then each
     * activity it starts in turn, and returns the one left on screen.
     */
    protected Activity startFromLauncher() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        Activity shown = launch(Class.forName(name).asSubclass(Activity.class), launcher.setClassName(app, name));
        // getNextStartedActivity consumes the intent it returns, so each round asks the newest
        // activity, and the loop ends when that activity started nothing. Each intent followed
        // here needs an explicit component.
        for (Intent next = nextStarted(shown); next != null; next = nextStarted(shown)) {
            shown = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        waitFor(() -> true);
        return shown;
    }

    /** The intent of the next activity the given one started. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a customer with the stand-in and logs in through the app's own requests, then keeps
     * the session as LoginActivity does. The intro is marked seen and location granted, so
     * MainActivity shows its tabs.
     */
    protected LoginUser loginNewCustomer(String phoneDigits, String password) {
        CheckoutViewModel account = new CheckoutViewModel();
        JsonObject register = new JsonObject();
        register.addProperty("name", "Test Buyer");
        register.addProperty("password", CryptoUtils.encrypt(password));
        // With phoneDigits 123 the contact number sent is 09123, and the same number is used for
        // the login below.
        register.addProperty("contact_no", "09" + phoneDigits);
        register.addProperty("referral_code", "");
        // Waiting for the registration reply before building the login request makes sure the
        // customer exists when the login is sent.
        await(account.storeCustomer(ApiRequestFactory.buildRequestParams(app, register)));

        JsonObject login = new JsonObject();
        login.addProperty("contact_no", "09" + phoneDigits);
        login.addProperty("password", CryptoUtils.encrypt(password));
        LoginResponse response = await(account.login(ApiRequestFactory.buildRequestParams(app, login)));
        AppPreferences preferences = AppPreferences.getInstance(app);
        // The logged-in flag, the user and the token go into the AppPreferences singleton that was
        // cleared before this test.
        preferences.setLoggedIn(true);
        preferences.saveLoggedInUser(response.getData());
        preferences.saveUserToken(response.getData().getToken());
        FirstOpenPreferences.getInstance(app).markIntroSeen();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return response.getData();
    }
}
