package com.belvitix.puyitou.activity.explore;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.financing.PYImageViewerActivity;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

import static com.belvitix.puyitou.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** the discover tab, brand news, the explore page and the image viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ExploreTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        clicksOn();
        TestUser.login();
    }

    /** the home tab "found" shows the user's points and the mall goods; a good opens its detail page (1026), the points card my points. */
    @Test
    public void foundTabShowsPointsAndGoods() throws Exception {
        MockServer.reply("jfsc/userPointInfo/userLevelInfo", data("{\"RANK_GRADE_CODE\":\"V2\",\"RANK_GRADE_NAME\":\"白银会员\",\"USER_TOTAL_POINT\":3280,\"USER_USABLE_POINT\":2680}"));
        MockServer.reply("jfsc/userPointInfo/userPointInfo", data("{\"RANK_GRADE_CODE\":\"V2\",\"RANK_GRADE_NAME\":\"白银会员\",\"USER_TOTAL_POINT\":3280,\"USER_USABLE_POINT\":2680}"));
        MockServer.reply("jfsc/shopMall/commGoodsList", "{\"errorCode\":\"T\",\"status\":0,\"total\":2,\"data\":[{\"GOODS_NAME\":\"50元京东E卡\",\"DISCOUNT_EXCHANGE_POINT\":5000,"
                + "\"GOODS_ICON_ADDRESS\":\"images/goods_1.png\",\"GOODS_ACTIVITY_ID\":\"8001\"},{\"GOODS_NAME\":\"爱奇艺月卡\",\"DISCOUNT_EXCHANGE_POINT\":1500,"
                + "\"GOODS_ICON_ADDRESS\":\"images/goods_2.png\",\"GOODS_ACTIVITY_ID\":\"8002\"}]}");
        PYHomeActivity home = Robolectric.buildActivity(PYHomeActivity.class).setup().get();
        click(home.findViewById(R.id.tv_found));
        shows(home, "2680");
        click(rowWith(home, "爱奇艺月卡"));
        Intent detail = started(home, com.belvitix.puyitou.activity.PYNormalNoBarActivity.class);
        assertEquals(1026, detail.getIntExtra("fragment", 0));
        click(home.findViewById(R.id.card_view_my_point));
        started(home, com.belvitix.puyitou.activity.pointmall.me.PYMyPointActivity.class);
    }

    /** brand news (route 1025) lists the server's articles by their subtitles; one with a link opens that link. */
    @Test
    public void brandNewsOpensArticle() throws Exception {
        MockServer.reply("CON0005", MockServer.ok("\"total\":2,\"rows\":[{\"TITLE\":\"品牌\",\"SUB_TITLE\":\"普益财富品牌升级\",\"CREATE_TIME\":\"2026-12-15 10:30:00\","
                + "\"CONTENT\":\"<p>品牌故事</p>\",\"LINK\":\"\",\"BIG_PICTURE\":\"images/b1.png\",\"SMALL_PICTURE\":\"images/s1.png\"},{\"TITLE\":\"活动\","
                + "\"SUB_TITLE\":\"年度投资者大会\",\"CREATE_TIME\":\"2026-12-12 10:31:00\",\"CONTENT\":\"\",\"LINK\":\"activity/meeting.html\",\"BIG_PICTURE\":\"images/b2.png\",\"SMALL_PICTURE\":\"images/s2.png\"}]"));
        Activity from = from();
        ActivityNavigator.openNormalPage(from, 1025);
        PYNormalActivity news = next(from, PYNormalActivity.class);
        click(rowWith(news, "年度投资者大会"));
        Intent web = started(news, PYWebViewActivity.class);
        assertTrue(web.getBundleExtra("bundle").toString().contains("activity/meeting.html"));
    }

    /** the service hub (nothing in the app hosts PYServiceFragment: tested in a host of its own): it lists the brand news from the server; "more" opens 1025. */
    @Test
    public void serviceHubShowsNewsAndOpensMore() throws Exception {
        MockServer.reply("CON0005", MockServer.ok("\"total\":1,\"rows\":[{\"TITLE\":\"活动\",\"SUB_TITLE\":\"年度投资者大会\",\"CREATE_TIME\":\"2026-12-12 10:31:00\","
                + "\"CONTENT\":\"\",\"LINK\":\"activity/meeting.html\",\"BIG_PICTURE\":\"images/b2.png\",\"SMALL_PICTURE\":\"images/s2.png\"}]"));
        PYNormalActivity host = Robolectric.buildActivity(PYNormalActivity.class, new Intent().putExtra("fragment", -1)).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new PYServiceFragment()).commitNow();
        final android.support.v7.widget.RecyclerView news = host.findViewById(R.id.rcv_py_news);
        until(() -> news.getAdapter().getItemCount() == 1 && host.findViewById(R.id.rl_py_news).getVisibility() == android.view.View.VISIBLE);
        assertTrue(sent("CON0005").contains("rows=5"));
        click(host.findViewById(R.id.tv_info_more));
        assertEquals(1025, started(host, PYNormalActivity.class).getIntExtra("fragment", 0));
    }

    /** the explore content page (nothing in the app starts PYExploreListActivity: tested from its declared screen): the title and the HTML content are shown. */
    @Test
    public void explorePageShowsContent() throws Exception {
        Activity from = from();
        from.startActivity(new Intent(from, PYExploreListActivity.class).putExtra("title", "投资小课堂").putExtra("content", "<p>第一课</p>"));
        PYExploreListActivity page = next(from, PYExploreListActivity.class);
        shows(page, "投资小课堂");
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("第一课"));
    }

    /** the image viewer (nothing in the app starts PYImageViewerActivity: tested from its declared screen): the images are paged from the index given. */
    @Test
    public void imageViewerPagesFromIndex() throws Exception {
        Activity from = from();
        from.startActivity(new Intent(from, PYImageViewerActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("images/a.png", "images/b.png", "images/c.png"))).putExtra("index", 1));
        PYImageViewerActivity viewer = next(from, PYImageViewerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
