/*
 * Shows a swipeable intro of four full-screen guide pages in a ViewPager, with a fading page
 * transition and a dot indicator sized to the page count. Each page is a GuideView with a colored
 * title, a description and an image. Only the last page carries an enter listener, which opens the
 * home activity and closes the guide.
 */
package com.belvitix.puyitou.activity.spalash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.adapter.ViewListPagerAdapter;
import com.belvitix.puyitou.widget.GuideView;
import com.belvitix.puyitou.widget.PagerPointerView;
import com.belvitix.ui.widget.transformer.AlphaPageTransformer;

import java.util.ArrayList;

public class PYGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Despite its name, this method only builds and wires the pager. No login step happens
        // here.
        onLoginSuccess();
    }

    private void onLoginSuccess() {
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        PagerPointerView indicator = (PagerPointerView) findViewById(R.id.point_view);

        // The indicator is bound before the adapter is set, and its count is set from the built
        // list, so the dots always match the number of pages, which is four here.
        indicator.bindViewPager(pager);
        ArrayList<View> pages = createGuidePages();
        pager.setAdapter(new ViewListPagerAdapter(pages, null, null));
        pager.setPageTransformer(true, new AlphaPageTransformer());
        indicator.setCount(pages.size());
    }

    private GuideView createGuideView() {
        GuideView view = new GuideView(this);
        // MATCH_PARENT in both directions makes each guide view fill the whole pager page.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private ArrayList<View> createGuidePages() {
        ArrayList<View> guides = new ArrayList<>();
        guides.add(createGuideView()
                .setTitle(ToastUtil.getColor(R.color.common_blue), "智能投资")
                .setDescription("严选优质产品\n一键配置资产\n")
                .setImage(R.mipmap.ic_guide_pic_1));
        guides.add(createGuideView()
                .setTitle(ToastUtil.getColor(R.color.common_red_light), "更懂理财")
                .setDescription("实时掌握理财资讯\n丰富投资技巧\n")
                .setImage(R.mipmap.ic_guide_pic_2));
        guides.add(createGuideView()
                .setTitle(ToastUtil.getColor(R.color.common_red), "极致体验")
                .setDescription("安全保障理财无忧\n智能服务发现价值\n")
                .setImage(R.mipmap.ic_guide_pic_3));
        guides.add(createGuideView()
                .setTitle(ToastUtil.getColor(R.color.common_gold), "财富相伴")
                .setDescription(((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create("  安全运营超  3年   \n累计交易额突破  150亿元\n   为用户创收超  3.5亿元")
                        .select("3年").colorRes(R.color.common_red)
                        .select("150亿元").colorRes(R.color.common_red)
                        .select("3.5亿元").colorRes(R.color.common_red))
                        .build(ToastUtil.getColor(R.color.common_black)))
                .setImage(R.mipmap.ic_guide_pic_4)
                .setEnterListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        startActivity(new Intent(PYGuideActivity.this, PYHomeActivity.class));
                        // finish removes the guide from the back stack, so pressing back on the
                        // home screen does not return to it.
                        finish();
                        // Passing 0 as the enter animation means the home screen appears without
                        // its own animation while the guide fades out.
                        overridePendingTransition(0, R.anim.guide_fade_out);
                    }
                }));
        return guides;
    }
}
