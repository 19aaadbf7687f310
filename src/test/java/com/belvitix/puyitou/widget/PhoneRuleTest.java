/*
 * Builds the login and register screens. Each test fills the screen's other required field first,
 * so the button's state depends only on the phone field. It then sets a number that is too short,
 * expecting the button off, and an 11-digit number, expecting it on.
 */
package com.belvitix.puyitou.widget;

import android.view.View;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.account.PYRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The phone rule of the login and register screens: their button turns on only with a whole (11-digit) phone number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PhoneRuleTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        TestUser.loggedOut();
    }

    @Test
    public void loginNeedsAWholePhoneNumber() {
        PYLoginActivity screen = Robolectric.buildActivity(PYLoginActivity.class).setup().get();
        ClearableEditText phone = screen.findViewById(R.id.et_phone);
        ((ClearableEditText) screen.findViewById(R.id.et_pwd)).setText("abc123");
        View login = screen.findViewById(R.id.btn_login);
        // Ten digits, one short of a whole number, keeps the button off even though a password is
        // set.
        phone.setText("1381234567");
        assertFalse(login.isEnabled());
        // The eleventh digit alone turns the button on.
        phone.setText("13812345678");
        assertTrue(login.isEnabled());
    }

    @Test
    public void registerNeedsAWholePhoneNumber() {
        PYRegisterActivity screen = Robolectric.buildActivity(PYRegisterActivity.class).setup().get();
        ClearableEditText phone = screen.findViewById(R.id.et_phone);
        View next = screen.findViewById(R.id.btn_next);
        ((ClearableEditText) screen.findViewById(R.id.et_code)).setText("a1b2");
        // Six digits keeps "next" off even though a code is set.
        phone.setText("138123");
        assertFalse(next.isEnabled());
        // With the full number the code already entered is enough to turn "next" on.
        phone.setText("13812345678");
        assertTrue(next.isEnabled());
    }
}
