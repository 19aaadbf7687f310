package com.belvitix.puyitou.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.fund.PYFundTillRollOutFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.FundMyTillData;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The trade password dialog as the trades open it (here rolling money out of the till): confirm with nothing typed is
 * refused and the dialog stays; the typed password goes out with the trade and closes the dialog; cancel closes it and
 * sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PasswordDialogTest {

    Dialog dialog;

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        TestUser.login();
        // no bank cards known (another test may have left some): balance mode goes straight to the password
        UserInfoManager.getInstance().setCards(new java.util.ArrayList<MyCard>(), null);
        FundMyTillData till = PYTApp.gson.fromJson("{\"AVAILABLE_AMOUNT\":1000}", FundMyTillData.class);
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PYNormalActivity.startWithBundle(from, 258, PYFundTillRollOutFragment.createArguments(till));
        Intent open = Shadows.shadowOf(from).getNextStartedActivity();
        PYNormalActivity screen = Robolectric.buildActivity(PYNormalActivity.class, open).setup().get();
        ((ClearableEditText) screen.findViewById(R.id.cet_money)).setText("100");
        Steps.click(screen.findViewById(R.id.btn_zc));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof PYPasswordInputDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void emptyIsRefusedAndTheTypedPasswordGoesOut() throws Exception {
        Steps.click(dialog.findViewById(R.id.dialog_button_positive));
        assertEquals("输入不能为空。", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("abc123");
        Steps.click(dialog.findViewById(R.id.dialog_button_positive));
        MockServer.idleUntil(() -> !sent("7700045").isEmpty());
        String sent = sent("7700045");
        assertTrue(sent, sent.contains("TRADE_PASS=abc123") && sent.contains("TRANS_AMOUNT=100"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesAndSendsNothing() {
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("abc123");
        Steps.click(dialog.findViewById(R.id.dialog_button_negative));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("", sent("7700045"));
    }

    /** The form of the first request sent for the call (a SERVERID or a rest path), "" while none was sent. */
    static String sent(String call) {
        for (okhttp3.mockwebserver.RecordedRequest r : MockServer.requests) {
            String body = r.getBody().clone().readUtf8();
            if (r.getPath().contains(call) || body.contains("SERVERID=" + call)) return body;
        }
        return "";
    }
}
