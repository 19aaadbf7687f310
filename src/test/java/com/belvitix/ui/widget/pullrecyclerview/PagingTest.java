/*
 * The first test opens the points screen through ActivityNavigator from a plain activity and
 * serves pages of generated rows from the mock server. It drives load-more by scrolling the inner
 * RecyclerView and reads each request's form by its index with body(n). The second test builds a
 * PYPullRecyclerView with one header over a five-row adapter. It listens on the adapter that the
 * list gives its RecyclerView and checks how a move is passed on.
 */
package com.belvitix.ui.widget.pullrecyclerview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.pointmall.me.PYMyPointFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The list screens' paging as PYPullRecyclerView drives it (points history, a BaseRequest list): the first page goes out
 * as PAGE_NO=1 / PAGE_SIZE=10, scrolling to the last row asks for the next page and appends it, an empty page ends
 * load-more; the points and the rows' times as the screen formats them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PagingTest {

    /**
     * The rest path under which replies are registered and requests are counted and read.
     */
    static final String CALL = "jfsc/userPointInfo/pointFlow";

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        TestUser.login();
    }

    /**
     * Builds one reply page of count rows numbered from "from". For example, page(11, 10) gives
     * rows 11 to 20, each with USER_CHANGE_POINT i and remark 签到i, and page(21, 0) gives empty
     * ROWS. total stays 25 on every page, above the 20 rows served, so the stop in the test comes
     * from the empty page.
     */
    static String page(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            if (rows.length() > 0) rows.append(',');
            rows.append("{\"POINT_CHANGE_TYPE\":1,\"USER_CHANGE_POINT\":").append(i)
                    .append(",\"POINT_CHANGE_REMARK\":\"签到").append(i).append("\",\"ADD_DATE_TIME\":1531656000000}");
        }
        return "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"total\":25,"
                + "\"data\":{\"USER_USABLE_POINT\":12345,\"TOTAL\":25,\"ROWS\":[" + rows + "]}}";
    }

    /**
     * Returns the form of the n-th request (counted from 0) to CALL, in the order the requests
     * were recorded. seen is compared before it is incremented, and the method throws if fewer
     * requests were sent.
     */
    static String body(int n) {
        int seen = 0;
        for (RecordedRequest r : MockServer.requests) {
            if (r.getPath().contains(CALL) && seen++ == n) return r.getBody().clone().readUtf8();
        }
        throw new AssertionError("no request " + n);
    }

    @Test
    public void pointHistoryPagesOnScrollAndStopsAtTheLastPage() throws Exception {
        MockServer.reply(CALL, page(1, 10));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openMyPointGifts(home, null);
        Activity screen = Robolectric.buildActivity(PYMyPointFragmentActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().visible().get();
        final PYPullRecyclerView list = screen.findViewById(R.id.rv_content);
        final RecyclerView rows = list.getRecyclerView();
        // Uses >= because the adapter's count may include rows beyond the ten data rows.
        MockServer.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 10);
        assertTrue(body(0), body(0).contains("PAGE_NO=1") && body(0).contains("PAGE_SIZE=10"));
        // USER_USABLE_POINT 12345 is shown with two decimal places.
        assertEquals("12345.00", ((TextView) screen.findViewById(R.id.tv_point)).getText().toString());

        // the user scrolls to the end: page 2 is asked for and appended to page 1
        MockServer.reply(CALL, page(11, 10));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Scrolls far past the end, which brings the last row into view; that is what asks for the
        // next page.
        rows.scrollBy(0, 100000);
        // Requires exactly two requests, so the scroll asked for one page and not more.
        MockServer.idleUntil(() -> MockServer.count(CALL) == 2);
        assertTrue(body(1), body(1).contains("PAGE_NO=2") && body(1).contains("PAGE_SIZE=10"));
        MockServer.idleUntil(() -> rows.getAdapter().getItemCount() >= 20);
        // Row 0 is still the first row of page 1, so page 2 was appended rather than replacing
        // page 1.
        assertEquals("签到1", text(rows, 0, R.id.title));
        // ADD_DATE_TIME (ms) shown as a date and time: noon UTC is the 15th in every time zone
        assertTrue(text(rows, 0, R.id.time), text(rows, 0, R.id.time).matches("2018-07-15 \\d\\d:\\d\\d:00"));

        // page 3 comes back empty: the last page; scrolling on asks for nothing more
        MockServer.reply(CALL, page(21, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The item count while the load-more footer is still shown, compared against after the
        // empty page is applied.
        final int withFooter = rows.getAdapter().getItemCount();
        rows.scrollBy(0, 100000);
        MockServer.idleUntil(() -> MockServer.count(CALL) == 3);
        assertTrue(body(2), body(2).contains("PAGE_NO=3"));
        MockServer.idleUntil(() -> rows.getAdapter().getItemCount() < withFooter); // the empty page applied: the load-more footer goes
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Scrolls back a little and then to the end again, so a fresh scroll reaches the last row
        // after load-more has ended.
        rows.scrollBy(0, -50);
        rows.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Still exactly three requests: no fourth page was asked for after the empty one.
        assertEquals(3, MockServer.count(CALL));
    }

    /** A row the list's adapter moves is passed on to the list as a move, shifted past the header. */
    @Test
    public void aMovedRowIsPassedOnAsAMovePastTheHeader() {
        final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PYPullRecyclerView list = new PYPullRecyclerView(screen);
        // The header takes position 0 in the adapter the list gives its RecyclerView, so every row
        // of the inner adapter sits one place further down.
        list.addHeaderView(new TextView(screen));
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(screen)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        };
        list.setAdapter(rows);
        final StringBuilder seen = new StringBuilder();
        // The observer is on the adapter the list gives its RecyclerView, not on rows, so it sees
        // positions after the header shift.
        list.getRecyclerView().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                seen.append("changed ").append(start).append(',').append(count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                seen.append("moved ").append(from).append(',').append(to).append(',').append(count);
            }
        });
        // A move of row 0 to 2 must arrive as 1 to 3, one row, with no change event;
        // onItemRangeChanged also writes to seen, so the expected string below rules a change
        // event out.
        rows.notifyItemMoved(0, 2);
        assertEquals("moved 1,3,1", seen.toString());
    }

    /**
     * Scrolls to the position and idles first, so the row is laid out and bound before its holder
     * is looked up.
     */
    static String text(RecyclerView rows, int position, int id) {
        rows.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
