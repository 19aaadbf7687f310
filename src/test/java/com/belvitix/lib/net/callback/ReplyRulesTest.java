/*
 * Sets a canned body for a call, starts one request through run, and checks what the Recorder
 * logged. run installs the recorder as the callback, starts the request and spins the main looper
 * until "finish" is logged, so every check sees the whole start, outcome and finish order. setUp
 * clears the mock server's replies and recorded requests and logs the user in before each test.
 * The session-timeout test instead builds a real screen and waits for the login intent. sent reads
 * back the form of a recorded request.
 */
package com.belvitix.lib.net.callback;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.pointmall.me.PYMyPointFragmentActivity;
import com.belvitix.puyitou.model.BrokerageProduct;
import com.belvitix.puyitou.model.PointRecordListInfo;
import com.belvitix.puyitou.net.http.newrequest.brokerage.BrokerageProductListRequest;
import com.belvitix.puyitou.net.http.newrequest.pointmall.PointRecordListRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rest calls' reply rules (BaseRequest / ApiRequest): errorCode T delivers the data, another errorCode is an error
 * with the server's message, status -2 is a session timeout that sends the user to the login, a top-level "rows" list
 * reaches the parser through the raw body, an empty body is a success with nothing; every outcome ends with onFinish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ReplyRulesTest {

    /**
     * Rest paths, which the mock server matches on the part after /mobile/rest/, with any query
     * removed.
     */
    static final String POINTS = "jfsc/userPointInfo/pointFlow";
    static final String PRODUCTS = "api/productDTL/qsProductInfo/list/productList";

    /** What a screen's callback receives, in order. */
    static class Recorder<T> implements ResponseListener<T> {
        /**
         * Event names in arrival order; their toString gives the "[start, success, finish]" form
         * the tests compare against.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Set only by onSuccess and onError, so it holds whichever outcome came last.
         */
        ApiResult<T> result;
        int code;
        String message;

        public void onStart(Request call, ApiResult<T> r) {
            events.add("start");
        }

        public void onSuccess(Request call, ApiResult<T> r) {
            events.add("success");
            result = r;
        }

        /**
         * code and message are kept only from onError, so after a success they stay 0 and null.
         */
        public void onError(Request call, ApiResult<T> r, int code, String message) {
            events.add("error");
            result = r;
            this.code = code;
            this.message = message;
        }

        public void onFinish(Request call, ApiResult<T> r) {
            events.add("finish");
        }
    }

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        TestUser.login();
    }

    /**
     * Fails with the mock server's timeout AssertionError if "finish" is not logged within 10 s.
     */
    static <T> Recorder<T> run(BaseRequest<T> request) throws InterruptedException {
        final Recorder<T> recorder = new Recorder<>();
        request.setCallback(recorder);
        request.start();
        // Volley answers on the main looper from its own threads, so the looper must be run here
        // or no callback would ever arrive.
        MockServer.idleUntil(() -> recorder.events.contains("finish"));
        return recorder;
    }

    @Test
    public void errorCodeTDeliversTheDataAndFIsAnErrorWithTheServersMessage() throws Exception {
        MockServer.reply(POINTS, "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"total\":1,"
                + "\"data\":{\"USER_USABLE_POINT\":88,\"ROWS\":[{\"POINT_CHANGE_TYPE\":2,\"USER_CHANGE_POINT\":5}]}}");
        // The "total" field is read from the top level of the reply, beside "data", and not from
        // inside it.
        Recorder<PointRecordListInfo> ok = run(new PointRecordListRequest());
        assertEquals("[start, success, finish]", ok.events.toString());
        assertEquals(88, ok.result.getData().getCurrentPoint());
        assertEquals(5, ok.result.getData().getPointRecordInfos().get(0).getChangedPoint());
        // Reply fields map onto the model: USER_USABLE_POINT 88 becomes the current point,
        // USER_CHANGE_POINT 5 the first record's changed point, and the top-level total 1 the
        // result's total.
        assertEquals(1, ok.result.getTotal());

        // The replies map keeps one body per call, so this replaces the success reply and the
        // second request gets errorCode F.
        MockServer.reply(POINTS, "{\"errorCode\":\"F\",\"errorMessage\":\"积分查询失败\",\"status\":0}");
        Recorder<PointRecordListInfo> failed = run(new PointRecordListRequest());
        assertEquals("[start, error, finish]", failed.events.toString());
        assertEquals(0, failed.code);
        assertEquals("积分查询失败", failed.message);
        // On an error the result still carries the raw reply body, which holds the server's
        // message.
        assertTrue(failed.result.getRawBody().contains("积分查询失败"));
    }

    /** On a screen: status -2 (even with errorCode T) is a session timeout, and the login opens. */
    @Test
    public void statusMinus2OnAScreenOpensTheLogin() throws Exception {
        // status -2 comes with errorCode T, so the timeout must be decided from the status alone.
        MockServer.reply(POINTS, "{\"errorCode\":\"T\",\"errorMessage\":\"会话超时\",\"status\":-2}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openMyPointGifts(from, null);
        final Activity screen = Robolectric.buildActivity(PYMyPointFragmentActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the array slot keeps the first
        // non-null one for the check below.
        MockServer.idleUntil(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(PYLoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The product lists answer {"rows":[...]} with no errorCode: a success whose parser reads the raw body. */
    @Test
    public void topLevelRowsIsASuccessReadFromTheRawBody() throws Exception {
        MockServer.reply(PRODUCTS, "{\"total\":2,\"rows\":[{\"PRODUCT_ID\":\"P1\",\"PRODUCT_NAME\":\"券商一号\"},"
                + "{\"PRODUCT_ID\":\"P2\",\"PRODUCT_NAME\":\"券商二号\"}]}");
        // Asks for page 2 with 10 rows, which the form sent must carry as page=2 and rows=10, with
        // no PAGE_NO field.
        Recorder<BrokerageProduct> recorder = run(new BrokerageProductListRequest(2, 10));
        assertEquals("[start, success, finish]", recorder.events.toString());
        assertEquals(2, recorder.result.getList().size());
        assertEquals("券商二号", recorder.result.getList().get(1).getPRODUCT_NAME());
        String sent = sent(PRODUCTS);
        // The form that was sent is the assertion message, so a failure shows what actually went
        // out.
        assertTrue(sent, sent.contains("page=2") && sent.contains("rows=10") && !sent.contains("PAGE_NO"));
    }

    @Test
    public void emptyBodyIsASuccessWithNothing() throws Exception {
        // An empty body has no errorCode or status at all, and is still delivered as a success
        // whose data is null.
        MockServer.reply(POINTS, "");
        Recorder<PointRecordListInfo> recorder = run(new PointRecordListRequest());
        assertEquals("[start, success, finish]", recorder.events.toString());
        assertNull(recorder.result.getData());
    }

    /** The form of the first request sent for the call (a SERVERID or a rest path), "" while none was sent. */
    static String sent(String call) {
        // Scans in the order requests arrived and returns the first match, either by path or by a
        // SERVERID field in the form.
        for (okhttp3.mockwebserver.RecordedRequest r : MockServer.requests) {
            // Reads a copy of the body so the recorded buffer stays readable for later scans and
            // for the mock server's own counts.
            String body = r.getBody().clone().readUtf8();
            if (r.getPath().contains(call) || body.contains("SERVERID=" + call)) return body;
        }
        return "";
    }
}
