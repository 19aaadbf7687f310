package com.belvitix.lib.utils;

import android.app.Activity;
import android.app.Dialog;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Money text as the screens use it: formatMoney gives a plain two-decimal number that the screens put into amount
 * fields and read back as a number (rolling the whole balance into the till: "all in" fills the field, submit asks
 * for the trade password).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MoneyFormatTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        TestUser.login();
    }

    @Test
    public void allInFillsAPlainAmountThatSubmits() throws Exception {
        MockServer.reply("ggzr0005", MockServer.ok("\"DATA\":{\"CAN_QGZR_AMOUNT\":12345.6}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PYNormalActivity.start(from, 257);
        Activity screen = Robolectric.buildActivity(PYNormalActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        MockServer.idleUntil(() -> MockServer.count("ggzr0005") > 0);
        ShadowLooper.idleMainLooper();
        MockServer.idleUntil(() -> {
            Steps.click(screen.findViewById(R.id.tv_all_in));
            return !((ClearableEditText) screen.findViewById(R.id.cet_zrje)).getText().isEmpty();
        });
        assertEquals("12345.60", ((ClearableEditText) screen.findViewById(R.id.cet_zrje)).getText());

        ShadowLooper.idleMainLooper(); // butterknife takes one click a frame
        Steps.click(screen.findViewById(R.id.btn_submit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PYPasswordInputDialog);
        assertTrue(dialog.isShowing());
    }
}
