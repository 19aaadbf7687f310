/*
 * Each case registers one reply for the cash-list call on the mock server. It then sends the
 * cash-details request that RequestFactory builds, through RequestManager, with a Recorder as the
 * callback. Finally it idles until the Recorder's event string ends in "complete". Because the
 * Recorder appends one word per callback, a single string comparison checks both which callbacks
 * ran and their order. sent() reads back the form of the request that went out, so the page
 * arguments can be checked too.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.model.CashDetail;
import com.belvitix.puyitou.net.http.RequestFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The form calls' reply rules (JsonResponseRequest), through the cash flow list's call as its screen sends it:
 * RETURN.FLAG T delivers the rows, FLAG F is a failure with RETURN's STATUS and its URL-encoded MSG decoded,
 * SESSION_TIMEOUT (top level or in RETURN) is the -2 failure, an empty body is a success with nothing; onComplete ends
 * every outcome.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ReturnFlagTest {

    /**
     * The call id under which replies are registered and requests are looked up.
     */
    static final String CASH = "app0000007";

    /** What the screen's ResultCallback receives. */
    static class Recorder implements ResultCallback<ArrayList<CashDetail>> {
        /**
         * Filled in call order: "success " or "failure ", then "complete". So "success complete"
         * means exactly one outcome was reported before onComplete.
         */
        String events = "";
        /**
         * Left null when nothing is delivered, as in the empty-body case.
         */
        ArrayList<CashDetail> rows;
        /**
         * Stays 0 until onFailure sets it.
         */
        int code;
        String message;

        public void onSuccess(ArrayList<CashDetail> resp) {
            events += "success ";
            rows = resp;
        }

        public void onFailure(int statusCode, String errorInfo) {
            events += "failure ";
            code = statusCode;
            message = errorInfo;
        }

        public void onComplete() {
            events += "complete";
        }
    }

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        TestUser.login();
    }

    /**
     * The reply is registered before the request is sent. Page 1 with 10 rows is what the first
     * test finds in the form as page=1 and rows=10.
     */
    static Recorder cashPage(String reply) throws InterruptedException {
        MockServer.reply(CASH, reply);
        final Recorder recorder = new Recorder();
        RequestManager.INSTANCE.add(RequestFactory.getInstance().getCashDetails(1, 10, recorder));
        // The wait ends on "complete" because onComplete is the one callback that every outcome
        // ends with.
        MockServer.idleUntil(() -> recorder.events.endsWith("complete"));
        return recorder;
    }

    @Test
    public void flagTDeliversTheRowsAndFIsAFailureWithStatusAndDecodedMessage() throws Exception {
        // ISSHOWBALANCE 1 in the reply must come out as isShowBalance() true on the row.
        Recorder ok = cashPage(MockServer.ok("\"ISSHOWBALANCE\":1,\"rows\":[{\"ID\":\"7\",\"TYPE_NAME\":\"充值\",\"AMOUNT\":100.5,\"INCOME_FLAG\":1}]"));
        assertEquals("success complete", ok.events);
        assertEquals("充值", ok.rows.get(0).getTypeName());
        assertTrue(ok.rows.get(0).isShowBalance());
        String sent = sent(CASH);
        assertTrue(sent, sent.contains("page=1") && sent.contains("rows=10"));

        // MSG is URL-encoded: "+" must become a space and the percent escapes must become the text
        // asserted below.
        Recorder failed = cashPage("{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":3,\"MSG\":\"%E6%9F%A5%E8%AF%A2+%E5%A4%B1%E8%B4%A5%21\"}}");
        assertEquals("failure complete", failed.events);
        assertEquals(3, failed.code);
        assertEquals("查询 失败!", failed.message);
    }

    @Test
    public void aFailureMessageWithABarePercentKeepsItsStatusAndText() throws Exception {
        // A "%" that starts no valid escape must not lose the failure: STATUS 3 stays and the text
        // is kept as sent.
        Recorder failed = cashPage("{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":3,\"MSG\":\"rate 5% max\"}}");
        assertEquals("failure complete", failed.events);
        assertEquals(3, failed.code);
        assertEquals("rate 5% max", failed.message);
    }

    @Test
    public void sessionTimeoutIsMinus2WhereverItStands() throws Exception {
        // SESSION_TIMEOUT inside RETURN must override FLAG T and give the -2 failure.
        Recorder inReturn = cashPage("{\"RETURN\":{\"FLAG\":\"T\",\"SESSION_TIMEOUT\":\"1\",\"rows\":[]}}");
        assertEquals("failure complete", inReturn.events);
        assertEquals(-2, inReturn.code);

        // At the top level the same -2 failure arises, and its message is the key name itself.
        Recorder top = cashPage("{\"SESSION_TIMEOUT\":\"1\",\"RETURN\":{\"FLAG\":\"T\",\"rows\":[]}}");
        assertEquals(-2, top.code);
        assertEquals("SESSION_TIMEOUT", top.message);
    }

    @Test
    public void emptyBodyIsASuccessWithNothing() throws Exception {
        Recorder recorder = cashPage("");
        assertEquals("success complete", recorder.events);
        assertNull(recorder.rows);
    }

    /** The form of the first request sent for the call (a SERVERID or a rest path), "" while none was sent. */
    static String sent(String call) {
        for (okhttp3.mockwebserver.RecordedRequest r : MockServer.requests) {
            // The recorded body is cloned before reading, so reading it does not use up the
            // recorded copy and a later call can read it again.
            String body = r.getBody().clone().readUtf8();
            // Rest calls are matched by path and form calls by their SERVERID field; the first
            // request that matches is returned.
            if (r.getPath().contains(call) || body.contains("SERVERID=" + call)) return body;
        }
        return "";
    }
}
