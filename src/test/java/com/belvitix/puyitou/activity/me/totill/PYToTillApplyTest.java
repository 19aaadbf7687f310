/*
 * Tests moving the balance to the till. The me tab's till entry is awaited visible after ROLE0001
 * reports HAS_ABILITY 1, and clicking it starts route 257. The submitted page 281 is opened
 * through open281 with a type and an id. Type 1 with an id shows that id in the arrival note with
 * a visible tip and leads to PYCashDetailActivity. Type 2 with an empty id hides the tip and leads
 * to route 256. setUp resets MeTab and logs in a test user, and tearDown drains MeTab.
 */
package com.belvitix.puyitou.activity.me.totill;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.PYMeFragment;
import com.belvitix.puyitou.activity.me.cash.PYCashDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * balance to till: the me tab's till entry opens the roll-in page (257, fund area), whose success opens the
 * "application submitted" page 281, here opened by that same route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYToTillApplyTest {

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
        TestUser.login();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    /**
     * Starts page 281 from a bare Activity built only to launch it, then has MeTab build the
     * PYNormalActivity from that launcher's next started intent.
     */
    static PYNormalActivity open281(int type, String id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openNormalPageWithBundle(from, 281, PYToTillApplyFragment.createArguments(type, id));
        return MeTab.next(from, PYNormalActivity.class);
    }

    @Test
    public void tillEntryOpensTheRollInPageAndThePytApplicationLeadsToTheCashFlow() throws Exception {
        MockServer.reply("ROLE0001", MockServer.ok("\"DATA\":{\"HAS_ABILITY\":1}"));
        MockServer.reply("ggzr0004", MockServer.ok("\"STATUS\":0,\"DATA\":{}"));
        PYMeFragment me = MeTab.open();
        final View till = me.getView().findViewById(R.id.ll_to_till);
        MeTab.await(() -> till.getVisibility() == View.VISIBLE);
        MeTab.click(till);
        // The till entry starts its activity from MeTab.home, so that is where the intent is
        // peeked.
        MeTab.await(() -> Shadows.shadowOf(MeTab.home).peekNextStartedActivity() != null);
        Intent rollIn = Shadows.shadowOf(MeTab.home).getNextStartedActivity();
        assertEquals(PYNormalActivity.class.getName(), rollIn.getComponent().getClassName());
        assertEquals(257, rollIn.getIntExtra("fragment", -1));

        PYNormalActivity page = open281(1, "T20261215");
        // For type 1, the id is joined with the next-working-day note.
        assertTrue(Steps.allTexts(page).contains("T20261215，资金将于下一工作日到账"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_tip).getVisibility());
        MeTab.click(page.findViewById(R.id.btn_exchange_record));
        assertEquals(PYCashDetailActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fundApplicationLeadsToTheFundTillRecords() throws Exception {
        PYNormalActivity page = open281(2, "");
        // Type 2 with an empty id hides tv_tip.
        assertEquals(View.GONE, page.findViewById(R.id.tv_tip).getVisibility());
        MeTab.click(page.findViewById(R.id.btn_exchange_record));
        Intent records = Shadows.shadowOf(page).getNextStartedActivity();
        // Here the records button goes to route 256 rather than to the cash detail activity.
        assertEquals(256, records.getIntExtra("fragment", -1));
    }
}
