/*
 * Feeds a banner ViewPager that appears endless: it reports Integer.MAX_VALUE pages and maps each
 * position onto the banner list by modulo. Each page is a new image button that loads the banner
 * image and, when tapped, opens the banner's link in the web view.
 */
package com.belvitix.puyitou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belvitix.lib.image.ImageLoader;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;

/**
 * BannerPagerAdapter
 * banner的数据适配器
 */
public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Must not be empty: every position is taken modulo its size, and a size of 0 throws
     * ArithmeticException.
     */
    private ArrayList<Banner> banners;
    private Context context;

    public BannerPagerAdapter(Context context, ArrayList<Banner> banners, ArrayList<String> titles) {
        this.banners = banners;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // With 3 banners, position 7 shows banner 7 % 3 = 1, the second one; the click handler
        // wraps the same way.
        ImageButton button = new ImageButton(container.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        button.setLayoutParams(params);
        button.setPadding(0, 0, 0, 0);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String url = ServerUrls.resolveUrl(banners.get(position % banners.size()).getFilePath());
        ImageLoader.INSTANCE.load(button, url, R.mipmap.ic_default_banner, R.mipmap.ic_default_banner);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemPosition = position % banners.size();
                Banner banner = banners.get(itemPosition);
                String url = banner.getLink();
                // Banners without a link ignore taps; otherwise the link serves as both page and
                // redirect URL, with the title and share button shown.
                if (!TextUtils.isEmpty(url)) {
                    PYWebViewLauncher.from(context)
                            .url(url)
                            .title(banner.getTitle())
                            .setContent(banner.getSubTitle())
                            .setShareImgUrl(banner.getShareImg())
                            .setRedirectUrl(url)
                            .setShowShareButton(true)
                            .setShowTitle(true)
                            .start();
                }
            }
        });
        // Returned as the page key, so isViewFromObject matches by identity and destroyItem
        // removes this same button.
        container.addView(button, 0);
        return button;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Like banners, titles are read by the pager position wrapped to the list length, so a non-null
     * list must not be empty.
     */
    private final ArrayList<String> titles;

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null ? titles.get(position % titles.size()) : super.getPageTitle(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;

    }

    @Override
    public int getCount() {
        // Because of this, swiping never reaches an end in practice, and each position is wrapped
        // onto the banners.
        return Integer.MAX_VALUE;
    }

    @Override
    public Parcelable saveState() {
        // Pages depend only on their position, so no state is kept.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
