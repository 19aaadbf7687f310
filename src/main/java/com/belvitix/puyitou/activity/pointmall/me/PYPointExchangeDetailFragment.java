/*
 * Shows one points-exchange record: it reads an id from the fragment arguments, fetches the record
 * with PointExchangeDetailRequest, and fills a banner, the goods name, the count, the point totals
 * and the rule text from the returned PointExchangeDetailInfo. The record's show mode picks a
 * panel. Mode "3" lists camilo entries in a RecyclerView through CamiloAdapter and
 * CamiloViewHolder, each row with copy-to-clipboard buttons. Mode "2" shows the phone number with
 * the number itself coloured. loadNetData depends on pointId having been read by onGetArguments,
 * because the request is built from it.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.PointExchangeDetailInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.pointmall.PointExchangeDetailRequest;
import com.belvitix.puyitou.widget.recycleview.DividerItemDecoration;
import com.belvitix.ui.third.h5spanner.H5TextSpanner;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.banner.PYBanner;

import java.util.List;

/**
 * 兑换详情Fragment
 */
public class PYPointExchangeDetailFragment extends BaseFragment {
    /**
     * Record id taken from the "id" argument; it is the only value passed to the detail request.
     */
    private String pointId;
    @BindView(R.id.banner_image)
    PYBanner<PointExchangeDetailInfo.ImageUrl> mBannerImage;
    @BindView(R.id.tv_exchange_goods)
    TextView mTvExchangeGoods;
    @BindView(R.id.tv_exchange_amount)
    TextView mTvExchangeAmount;
    @BindView(R.id.tv_exchange_total_price)
    TextView mTvExchangeTotalPrice;
    @BindView(R.id.tv_exchange_single_price)
    TextView mTvExchangeSinglePrice;
    @BindView(R.id.rv_camilo)
    RecyclerView mRvCamilo;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.ll_camilo)
    LinearLayout mCamiloLayout;
    @BindView(R.id.ll_phone)
    LinearLayout mPhoneLayout;
    @BindView(R.id.tv_charge_phone)
    TextView mTvPhone;
    /**
     * Created for the first non-empty image list; later lists reach the banner through updateData
     * instead of a new adapter.
     */
    private PYBanner.BannerAdapter<PointExchangeDetailInfo.ImageUrl> bannerAdapter;

    /**
     * Pass a bundle from buildArguments so the "id" key matches what onGetArguments reads.
     */
    public static PYPointExchangeDetailFragment newInstance(Bundle bundle) {
        PYPointExchangeDetailFragment fragment = new PYPointExchangeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts the id under the single "id" key that onGetArguments reads back; a null or empty id
     * makes the fragment go back.
     */
    public static Bundle buildArguments(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        return bundle;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        pointId = arguments.getString("id");
        // With no id there is nothing to fetch, so back() is called; the method itself still
        // returns normally afterwards.
        if (TextUtils.isEmpty(pointId)) {
            back();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_exchange_detail;
    }

    @Override
    protected void initViews() {
        // Only the dividers are added here; the layout manager and adapter are attached in
        // showDetail, and only for show mode "3".
        mRvCamilo.addItemDecoration(new DividerItemDecoration(getContext(), 1));
    }

    @Override
    protected void loadNetData() {
        PointExchangeDetailRequest request = new PointExchangeDetailRequest(pointId);
        request.setCallback(new RequestCallback<PointExchangeDetailInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<PointExchangeDetailInfo> result) {
                // A null payload is ignored by showDetail, so the views keep their inflated
                // content.
                showDetail(result.getData());
            }
        });
        request.startSilently(true);
    }

    /**
     * Count and point sum are shown as plain numbers via String.valueOf, while the single price
     * goes through a formatted string resource.
     */
    private void showDetail(PointExchangeDetailInfo detail) {
        if (detail == null)
            return;
        loadBanner(detail.getGoodsImgUrl());
        mTvExchangeGoods.setText(detail.getGoodsName());
        mTvExchangeAmount.setText(String.valueOf(detail.getExchangeCount()));
        mTvExchangeTotalPrice.setText(String.valueOf(detail.getConsumePointSum()));
        mTvExchangeSinglePrice.setText(StringUtils.getString(R.string.point_exchange_single_price, detail.getSingleConsumePoint()));
        // Show mode is compared as a string. Any value other than "3" or "2" leaves both panels at
        // their layout visibility, but the rule text below is set in every case.
        if (TextUtils.equals(detail.getShowMode(), "3")) {//卡密
            ViewVisibilityUtil.setVisibility(View.VISIBLE, mCamiloLayout);
            ViewVisibilityUtil.setVisibility(View.GONE, mPhoneLayout);
            // A new adapter and layout manager are set each time a detail arrives, replacing any
            // earlier list.
            CamiloAdapter adapter = new CamiloAdapter(getContext(), detail.getCamiloList());
            mRvCamilo.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvCamilo.setAdapter(adapter);
        } else if (TextUtils.equals(detail.getShowMode(), "2")) {//话费充值
            ViewVisibilityUtil.setVisibility(View.GONE, mCamiloLayout);
            ViewVisibilityUtil.setVisibility(View.VISIBLE, mPhoneLayout);
            // The phone number is used twice: it is formatted into the hint text, then selected
            // inside that text so only the number gets color_black1.
            String phoneHit = StringUtils.getString(R.string.point_exchange_phone, detail.getPhoneNum());
            String phone = detail.getPhoneNum();
            MultiSpanUtil.create(phoneHit)
                    .select(phone)
                    .colorRes(R.color.color_black1)
                    .into(mTvPhone);
        }
        // The rule description is turned into styled text by H5TextSpanner, which is built on the
        // host activity.
        mTvRule.setText(new H5TextSpanner(getActivity()).parse(detail.getRuleDes()));
    }

    private void loadBanner(final List<PointExchangeDetailInfo.ImageUrl> images) {
        // A null or empty list returns early, so a banner shown earlier stays as it was.
        if (ListUtil.isEmpty(images))
            return;
        if (bannerAdapter == null) {
            bannerAdapter = new PYBanner.BannerAdapter<PointExchangeDetailInfo.ImageUrl>() {
                @Override
                public List<PointExchangeDetailInfo.ImageUrl> getData() {
                    return images;
                }

                @Override
                public View getView(Context context, ViewGroup container, View convertView, int position) {
                    // Each page resolves its address with ServerUrls.resolveUrl and loads it with
                    // ic_default_banner passed for both drawable arguments.
                    String url = images.get(position).getIMAGE_ADDRESS();
                    // Recycled views are reused as they are; only a fresh ImageView gets
                    // centre-crop scaling and full-size layout params.
                    if (convertView == null) {
                        ImageView iv = new ImageView(PYPointExchangeDetailFragment.this.getContext());
                        convertView = iv;
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    // The type check keeps a non-ImageView convertView from being cast; such a
                    // view is returned without an image.
                    if (convertView instanceof ImageView) {
                        ImageView imageView = (ImageView) convertView;
                        ImageLoader.INSTANCE.load(imageView, ServerUrls.resolveUrl(url),
                                R.mipmap.ic_default_banner, R.mipmap.ic_default_banner);
                    }
                    return convertView;
                }
            };
            mBannerImage.setAdapter(bannerAdapter);
        } else {
            mBannerImage.updateData(images);
        }
    }

    /**
     * Single view type 0 with one item layout; every row is bound by CamiloViewHolder from a
     * CamiloInfo list.
     */
    private class CamiloAdapter extends BaseListAdapter {

        public CamiloAdapter(@NonNull Context context, @NonNull List<PointExchangeDetailInfo.CamiloInfo> list) {
            super(context, list);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_point_exchange_camilol;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup viewGroup, View view, int viewType) {
            return new CamiloViewHolder(view, viewType);
        }

        @Override
        protected int getViewType(int position, @NonNull Object data) {
            return 0;
        }
    }

    private class CamiloViewHolder extends BaseViewHolder {
        public TextView expireTimeView;
        public TextView camiloNoView;
        public TextView copyNumView;
        public TextView camiloPassView;
        public TextView copyPassView;
        public LinearLayout passLayout;

        /**
         * Looks up the row's views once so each bind only sets their content.
         */
        public CamiloViewHolder(View item, int viewType) {
            super(item, viewType);
            expireTimeView = findViewById(R.id.tv_expire_time);
            camiloNoView = findViewById(R.id.tv_camilo_no);
            copyNumView = findViewById(R.id.copy_num);
            camiloPassView = findViewById(R.id.tv_camilo_pass);
            copyPassView = findViewById(R.id.copy_pass);
            passLayout = findViewById(R.id.pass_layout);
        }

        @Override
        public void onBindData(Object data, int position) {
            PointExchangeDetailInfo.CamiloInfo camiloInfo = (PointExchangeDetailInfo.CamiloInfo) data;
            bindCamilo(camiloInfo, position);
        }

        public void bindCamilo(final PointExchangeDetailInfo.CamiloInfo info, int position) {
            // The expiry row is hidden when the time is empty, but its text is still set from the
            // same value.
            ViewVisibilityUtil.setVisibility(StringUtils.isEmpty(info.getInvalidedTime()) ? View.GONE : View.VISIBLE, expireTimeView);
            expireTimeView.setText(StringUtils.getString(R.string.expire_time, info.getInvalidedTime()));

            // Rows are numbered from one: position 0 gives "1" as the first format argument, and
            // the camilo number is then highlighted inside the formatted text.
            String camiloNoHit = StringUtils.getString(R.string.camilo_no, String.valueOf(position + 1), info.getCamiloNo());
            String camiloNo = info.getCamiloNo();
            MultiSpanUtil.create(camiloNoHit)
                    .select(camiloNo)
                    .colorRes(R.color.color_black1)
                    .into(camiloNoView);

            // Same pattern as the number: hidden when the password is empty, numbered from one,
            // with the password highlighted.
            ViewVisibilityUtil.setVisibility(StringUtils.isEmpty(info.getCamiloPwd()) ? View.GONE : View.VISIBLE, camiloPassView);
            String pwdHit = StringUtils.getString(R.string.camilo_pass, String.valueOf(position + 1), info.getCamiloPwd());
            String pwd = info.getCamiloPwd();
            MultiSpanUtil.create(pwdHit)
                    .select(pwd)
                    .colorRes(R.color.color_black1)
                    .into(camiloPassView);

            // Listeners are replaced on every bind and capture the current info, so a recycled row
            // copies its own values.
            copyNumView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ListUtil.copyToClipboard(info.getCamiloNo());
                }
            });
            copyPassView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ListUtil.copyToClipboard(info.getCamiloPwd());
                }
            });
        }
    }
}
