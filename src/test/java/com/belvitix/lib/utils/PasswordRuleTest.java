package com.belvitix.lib.utils;

import android.view.View;
import android.widget.CompoundButton;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.account.PYRegisterActivity;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login password rule ("密码为6-16位字母和数字组合") on the register screen's last step: letters only, digits only or
 * other signs are refused with the rule's message and nothing is sent; fewer than 6 leaves the button off; letters with
 * digits go out in the register call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PasswordRuleTest {

    PYRegisterActivity screen;

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        TestUser.loggedOut();
        screen = Robolectric.buildActivity(PYRegisterActivity.class).setup().get();
        screen.onFirstStepDone("13812345678", "");
        screen.onSecondStepDone("", "123456");
        ShadowLooper.idleMainLooper();
        ((CompoundButton) screen.findViewById(R.id.cb_agreement)).setChecked(true);
    }

    /** Types the password twice and taps next if it is on; whether it was on. */
    boolean submit(String password) {
        ((ClearableEditText) screen.findViewById(R.id.et_pwd)).setText(password);
        ((ClearableEditText) screen.findViewById(R.id.et_pwd2)).setText(password);
        View next = screen.findViewById(R.id.btn_next);
        if (!next.isEnabled()) return false;
        Steps.click(next);
        ShadowLooper.idleMainLooper();
        return true;
    }

    /** The register call's form, "" while none was sent. */
    static String registerCall() {
        for (RecordedRequest r : MockServer.requests) {
            String body = r.getBody().clone().readUtf8();
            if (body.contains("REGPHONE=")) return body;
        }
        return "";
    }

    @Test
    public void lettersWithDigitsOnlyAreAccepted() throws Exception {
        for (String refused : new String[]{"abcdefg", "1234567", "abc123!"}) {
            assertTrue(refused, submit(refused));
            assertEquals(refused, "密码为6-16位字母和数字组合", ShadowToast.getTextOfLatestToast());
        }
        assertFalse("5 signs", submit("abc12"));
        ShadowLooper.idleMainLooper();
        assertEquals("", registerCall());

        assertTrue(submit("abc123"));
        MockServer.idleUntil(() -> !registerCall().isEmpty());
        assertTrue(registerCall(), registerCall().contains("PASSWORD=abc123") && registerCall().contains("REGPHONE=13812345678"));
    }
}
