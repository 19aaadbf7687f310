package com.belvitix.puyitou.activity.fund.combination;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belvitix.puyitou.Steps.*;
import static org.junit.Assert.assertEquals;

/**
 * rebalance and position history. Nothing in the app creates these screens (no route code, no caller), and
 * they load nothing: tested in a host of their own, they show their page with an empty list and send no request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CombinationChangeTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        clicksOn();
        TestUser.login();
    }

    @Test
    public void rebalancePageShowsAnEmptyList() throws Exception {
        PYNormalActivity host = Robolectric.buildActivity(PYNormalActivity.class, new Intent().putExtra("fragment", -1)).setup().get();
        int before = MockServer.requests.size();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new PYCombChangeFragment()).commitNow();
        shows(host, "调仓策略说明");
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.rcv_list)).getAdapter().getItemCount());
        click(host.findViewById(R.id.tv_change_confirm));
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new PYFundWarehouseHistoryListFragment()).commitNow();
        idle(500);
        assertEquals(before, MockServer.requests.size());
    }
}
