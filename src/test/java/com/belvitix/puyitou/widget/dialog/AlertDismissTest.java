/*
 * setUp signs in a user with no bound card and opens PYOpenFundActivity. Opening it must show a
 * PYAlertDialog at once, which setUp takes as the latest dialog. Each test then clicks one of the
 * dialog's two buttons and checks where the page goes and that the dialog is closed.
 */
package com.belvitix.puyitou.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.bankcard.PYBindCardActivity;
import com.belvitix.puyitou.activity.fund.PYOpenFundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * PYAlertDialog's dismiss condition as a screen uses it (opening fund trading with no bank card bound): confirm runs
 * the condition's dismiss answer (open card binding) and closes, the other button runs the outside answer (leave the
 * page) and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AlertDismissTest {

    Activity screen;
    Dialog dialog;

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        // Removing the BANK_NO entry together with its trailing comma leaves the user without a
        // bound card, and this is what makes the screen show the dialog on open.
        TestUser.login(TestUser.USER.replace("\"BANK_NO\":\"6222****1234\",", ""));
        screen = Robolectric.buildActivity(PYOpenFundActivity.class, new Intent()).setup().get();
        // The dialog is shown while the screen is set up, so it is already the latest one here.
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PYAlertDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void confirmOpensCardBindingAndCloses() {
        Steps.click(dialog.findViewById(R.id.dialog_button_positive));
        // getNextStartedActivity consumes the intent, so it can be read only once per test.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PYBindCardActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing());
        // Confirming keeps the fund page open behind card binding.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelLeavesThePageAndCloses() {
        Steps.click(dialog.findViewById(R.id.dialog_button_negative));
        assertTrue(screen.isFinishing());
        assertFalse(dialog.isShowing());
        // Leaving the page must start nothing.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
