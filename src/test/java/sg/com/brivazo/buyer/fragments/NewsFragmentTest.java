/*
 * Tests the News tab: paging while scrolling, the empty state, the detail and picture screens, and
 * how the repository handles overlapping and failing requests. serverWithNews starts a separate
 * backend seeded with a generated news list and points the app at it, and each test stops that
 * server in finally. drag simulates slow finger scrolls, so the list reaches its end and asks for
 * the next page. Pages hold 10 items, so 25 items take three requests of 10, 10 and 5.
 */
package sg.com.brivazo.buyer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendServer;
import sg.com.brivazo.buyer.AppTestCase;
import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.activities.MainActivity;
import sg.com.brivazo.buyer.activities.NewsDetailsActivity;
import sg.com.brivazo.buyer.activities.PictureViewActivity;
import sg.com.brivazo.buyer.api.model.InvoiceListResponse;
import sg.com.brivazo.buyer.utils.AppConfig;
import sg.com.brivazo.buyer.viewmodel.OrderRepository;

public class NewsFragmentTest extends AppTestCase {

    /** A finger drag over the view, upwards for a negative dy, slow enough not to fling. */
    static void drag(View view, int dy) {
        // All events share one down time, and each move is 500 ms after the last, so the speed
        // stays low and no fling carries the list further.
        long start = SystemClock.uptimeMillis();
        // An upward drag starts near the bottom and a downward one near the top, so the whole
        // distance stays inside the view.
        float x = view.getWidth() / 2f, y = dy < 0 ? view.getHeight() - 10 : 10;
        // One move per 30 px: dy = -300 gives 10 moves 30 px apart, then the up event 500 ms after
        // the last move. With |dy| under 30, steps is 0, no move is sent and the division in the
        // loop never runs.
        int steps = Math.abs(dy) / 30;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            // dy * i / steps is integer arithmetic, and the last move lands exactly on y + dy.
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 500, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + steps * 500 + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
        waitFor(() -> true);
    }

    /** A stand-in of its own, seeded with that many news items (the oldest with two pictures). */
    private static BackendServer serverWithNews(int count) throws Exception {
        // The path is relative to the working directory the tests run in.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")))).getAsJsonObject();
        JsonArray news = new JsonArray();
        for (int i = 1; i <= count; i++) {
            // Each item is a deep copy of the first seeded news item, so the seed must hold at
            // least one. Only the id, text and date are replaced.
            JsonObject item = seed.getAsJsonArray("news").get(0).getAsJsonObject().deepCopy();
            item.addProperty("ezy_company_news_id", i);
            item.addProperty("news_description", "News " + i);
            // Month is 1 + i / 28 and day is 1 + i % 28. For i = 1 that is month 1, day 2; for i =
            // 28 it is month 2, day 1. Dates rise with i, so item 1 is the oldest.
            item.addProperty("date", String.format("2024-%02d-%02d", 1 + i / 28, 1 + i % 28));
            if (i == 1) {
                item.addProperty("image1", "http://127.0.0.1:9/news1a.jpg");
                item.addProperty("image2", "http://127.0.0.1:9/news1b.jpg");
            }
            news.add(item);
        }
        seed.add("news", news);
        // The edited seed goes into a temporary file that is deleted when the JVM exits.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes());
        // The property is set only around start and cleared even if start throws, so servers
        // started later do not pick up this seed.
        System.setProperty("backend.seed", file.getPath());
        try {
            BackendServer news25 = BackendServer.start(0);
            // AppConfig.apiBaseUrl is static, so every request after this goes to the news server
            // until it is set again.
            AppConfig.apiBaseUrl = news25.mainBaseUrl();
            return news25;
        } finally {
            System.clearProperty("backend.seed");
        }
    }

    /** J43: news load page by page while scrolling, stop after the last page, and a card opens its details and pictures. */
    @Test
    public void newsPagesLoadOnScrollAndCardOpensDetails() throws Exception {
        BackendServer news = serverWithNews(25);
        try {
            loginNewCustomer("943000001", "secret12");
            MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 1, 0));
            RecyclerView list = main.findViewById(R.id.rv_news);
            // The first page holds 10 of the items.
            waitFor(() -> list.getAdapter().getItemCount() == 10);

            // Pages of 10 at offsets 10 and 20 come at the end of the list; the short third is the last.
            View pageSpinner = main.findViewById(R.id.progress_bar);
            // At most 40 drags; the loop stops once the list cannot scroll further down. Each drag
            // waits for the page spinner to hide before the next.
            for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
                drag(list, -300);
                waitFor(() -> pageSpinner.getVisibility() == View.GONE);
            }
            // One more drag at the very end must not ask for a fourth page.
            drag(list, -300);
            assertEquals(25, list.getAdapter().getItemCount());
            assertEquals(3, news.requestCount("ezyNews/getNews"));

            // Position 24 is the last row and holds item 1, the oldest, so the list runs newest
            // first.
            RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(24);
            assertEquals("News 1", ((TextView) last.itemView.findViewById(R.id.etv_brief_name)).getText().toString());
            last.itemView.performClick();
            NewsDetailsActivity details = launch(NewsDetailsActivity.class, nextStarted(main));
            assertEquals("News 1", ((TextView) details.findViewById(R.id.etv_brief_name)).getText().toString());
            assertEquals("Clear Spring Water", ((TextView) details.findViewById(R.id.tv_company_name)).getText().toString());
            // Item 1's date follows from the formula in serverWithNews: month 1, day 2.
            assertEquals("2024-01-02", ((TextView) details.findViewById(R.id.tv_date)).getText().toString());

            details.findViewById(R.id.iv_news2).performClick();
            Intent picture = nextStarted(details);
            // The second picture view opens the viewer with item 1's second image URL.
            assertEquals("http://127.0.0.1:9/news1b.jpg", picture.getStringExtra("IE_KEY_IMAGE_URL"));
            launch(PictureViewActivity.class, picture);
        } finally {
            news.stop();
        }
    }

    /** J43: with no news the tab shows the empty state. */
    @Test
    public void emptyNewsListShowsEmptyState() throws Exception {
        BackendServer noNews = serverWithNews(0);
        try {
            loginNewCustomer("943000002", "secret12");
            MainActivity main = launch(MainActivity.class, MainActivity.createIntent(app, 1, 0));
            // Exactly one request, for the empty first page.
            waitFor(() -> noNews.requestCount("ezyNews/getNews") == 1);
            waitFor(() -> visibility(main, R.id.vp_empty) == View.VISIBLE);

            assertEquals(main.getString(R.string.lbl_emtpy_news), ((TextView) main.findViewById(R.id.tv_empty)).getText().toString());
            // The list is hidden with INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, main.findViewById(R.id.rv_news).getVisibility());
        } finally {
            noNews.stop();
        }
    }

    /** J43: a second page asked for before the first has come gets its own reply, and the first gets its own. */
    @Test
    public void pagesAskedTogetherEachGetTheirOwn() throws Exception {
        BackendServer news = serverWithNews(15);
        try {
            loginNewCustomer("943000003", "secret12");
            OrderRepository pages = new OrderRepository();
            LiveData<InvoiceListResponse> first = pages.getNews(app);
            // Offsets 0 and 10 are both in flight before either is awaited. With 15 items the
            // replies must be 10 and 5, each on its own LiveData.
            LiveData<InvoiceListResponse> second = pages.getNewsPage(app, 10);

            assertEquals(10, await(first).getData().size());
            assertEquals(5, await(second).getData().size());
        } finally {
            news.stop();
        }
    }

    /** J43: a news request that cannot reach the server answers as failed. */
    @Test
    public void unreachableServerAnswersAsFailed() throws Exception {
        mainApiUnreachable();
        OrderRepository news = new OrderRepository();
        // The repository is created while the main API is unreachable and the base URL is set back
        // afterwards. The test still expects failure, so the request must use the address that was
        // in effect when the repository was created.
        AppConfig.apiBaseUrl = server.mainBaseUrl();
        assertFalse(await(news.getNews(app)).isSucceed());
    }
}
