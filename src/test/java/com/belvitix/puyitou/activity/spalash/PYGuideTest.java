/*
 * Tests the intro pager by building PYGuideActivity directly: four pages, then the enter button on
 * the last page opens home and closes the guide.
 */
package com.belvitix.puyitou.activity.spalash;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.home.PYHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** the intro pages. Nothing in the app starts PYGuideActivity, so the test starts its declared activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PYGuideTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
    }

    /**
     * Runs after each test and calls Gesture.quiet.
     */
    @org.junit.After
    public void quiet() throws Exception {
        com.belvitix.puyitou.activity.account.Gesture.quiet();
    }

    @Test
    public void fourPagesAndTheLastOnesEnterOpensHome() throws Exception {
        PYGuideActivity guide = Robolectric.buildActivity(PYGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(Steps.texts(guide).contains("智能投资"));
        // Jumps straight to index 3, the last of four pages, without scrolling.
        pager.setCurrentItem(3, false);
        Steps.shows(guide, "财富相伴");
        View enter = null;
        // ViewPager keeps neighbouring pages as children as well, so the loop looks through all of
        // them and keeps the last enter button that is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_enter);
            if (button.getVisibility() == View.VISIBLE) enter = button;
        }
        assertEquals("立即体验", ((android.widget.TextView) enter).getText().toString());
        Steps.click(enter);
        Steps.started(guide, PYHomeActivity.class);
        assertTrue(guide.isFinishing());
    }
}
