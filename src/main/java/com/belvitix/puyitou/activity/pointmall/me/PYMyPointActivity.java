/*
 * Shows the user's usable points, level progress and privilege list, and sends taps on the title
 * bar and menu entries to other screens. onCreate binds the views through ViewHolder, then calls
 * onLoginSuccess after a 300 ms delay and again whenever the user-info listener reports state 1.
 * onLoginSuccess starts two requests. One callback feeds showLevelInfo, which fills the level
 * texts and starts the progress animation. The other feeds ViewHolder.bindPrivileges, which
 * rebuilds the privilege rows. All view access goes through the viewHolder field, which onCreate
 * sets before any callback can run.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.lifecycle.ActivityLifecycleEvent;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.model.MyPointPrivilegeInfo;
import com.belvitix.puyitou.model.UserPointLevelInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.pointmall.MyPointPrivilegeRequest;
import com.belvitix.puyitou.net.http.newrequest.pointmall.UserPointLevelRequest;
import com.belvitix.ui.util.ViewVisibilityUtil;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PYMyPointActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate; the network and timer callbacks read every view through it.
     */
    ViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        // The null check keeps an existing holder, so the views are bound only once per activity
        // instance.
        if (viewHolder == null) {
            viewHolder = new ViewHolder(getWindow().getDecorView());
        }
        // All six views share this activity as their listener, and onClick tells them apart by
        // view id.
        ViewVisibilityUtil.setOnClickListener(this,
                viewHolder.mTitleBarBtnLeft,
                viewHolder.mTitleBarBtnRight,
                viewHolder.mTvInviteFriends,
                viewHolder.mTvPointMission,
                viewHolder.mTvExchangeRecord,
                viewHolder.mTvPointRecord);
        // The first load waits 300 ms and is bound to DESTROY, so it is dropped if the activity is
        // destroyed before the timer fires.
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<Long>bindLifecycle(ActivityLifecycleEvent.DESTROY))
                .subscribe(new ActionConsumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        onLoginSuccess();
                    }
                });
        // A reload on state 1 can overlap the timed load. This does not duplicate privilege rows,
        // because bindPrivileges removes the old rows before adding new ones.
        registerUserInfoListener(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                if (state == 1) {
                    onLoginSuccess();
                }
            }
        });
    }

    /**
     * Starts the level request and the privilege request without waiting for either. Their
     * callbacks update separate views, so the order in which the replies arrive does not matter.
     */
    private void onLoginSuccess() {
        UserPointLevelRequest pointLevelRequest = new UserPointLevelRequest();
        pointLevelRequest.setCallback(new RequestCallback<UserPointLevelInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<UserPointLevelInfo> response) {
                UserPointLevelInfo info = response.getData();
                // A reply without data leaves the level already on screen unchanged.
                if (info != null) {
                    showLevelInfo(info);
                }
            }
        });
        pointLevelRequest.start();
        MyPointPrivilegeRequest pointPrivilegeRequest = new MyPointPrivilegeRequest();
        pointPrivilegeRequest.setCallback(new RequestCallback<MyPointPrivilegeInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<MyPointPrivilegeInfo> response) {
                List<MyPointPrivilegeInfo> privilegeList = response.getList();
                // If ListUtil.isEmpty reports the list empty, bindPrivileges returns early and the
                // rows already shown stay.
                viewHolder.bindPrivileges(privilegeList);
            }
        });
        // Only the privilege request is marked silent; the level request keeps its default.
        pointPrivilegeRequest.setSilent(true);
        pointPrivilegeRequest.start();
    }

    private void showLevelInfo(UserPointLevelInfo levelInfo) {
        int totalPoint = levelInfo.getTotalPoint();
        int levelStartPoint = levelInfo.getNextLevelStartPoint();
        // The top level is found by a case-insensitive match of the level code with "lv9", so
        // "LV9" also counts. The isNotEmpty check runs first and guards the toLowerCase call.
        boolean isTopLevel = StringUtils.isNotEmpty(levelInfo.getLevelCode()) && levelInfo.getLevelCode().toLowerCase().equals("lv9");
        viewHolder.mTvAvliablePoint.setText(MoneyUtils.format(levelInfo.getUsablePoint()));
        // At the top level only the total is put into the string; otherwise both the total and the
        // next level's start point are.
        viewHolder.mTvPointProgress.setText(isTopLevel ?
                StringUtils.getString(R.string.point_progress_top, totalPoint) :
                StringUtils.getString(R.string.point_progress, totalPoint, levelStartPoint));
        viewHolder.mTvCurLevel.setText(levelInfo.getLevelCode());
        viewHolder.mPointLevelNick.setText(levelInfo.getLevelCode() + " " + levelInfo.getLevelName());
        // INVISIBLE hides the next-level label but keeps its space, so the layout around it does
        // not shift when no next level code is given.
        ViewVisibilityUtil.setVisibility(StringUtils.isEmpty(levelInfo.getNextLevelCode()) ? View.INVISIBLE : View.VISIBLE,
                viewHolder.mTvNextLevel);
        viewHolder.mTvNextLevel.setText(isTopLevel ? null : levelInfo.getNextLevelCode());
        // Progress is the total as a percentage of the next level's start point, cut down by the
        // int cast. For example, 333 of 1000 points gives 0.333 * 100 = 33.3, which is shown as
        // 33.
        int progress = (int) ((totalPoint * 1.0f / levelStartPoint * 1.0f) * 100);
        animateProgress(progress);
    }

    /**
     * Holds the screen's views, bound by ButterKnife from the decor view, and builds the privilege
     * rows under mLinearLayout.
     */
    static class ViewHolder {
        @BindView(R.id.title_bar_btn_left)
        ImageButton mTitleBarBtnLeft;
        @BindView(R.id.title_bar_icon_right)
        TextView mTitleBarBtnRight;
        @BindView(R.id.tv_avliable_point)
        TextView mTvAvliablePoint;
        @BindView(R.id.tv_point_progress)
        TextView mTvPointProgress;
        @BindView(R.id.tv_cur_level)
        TextView mTvCurLevel;
        @BindView(R.id.level_progress)
        ProgressBar mLvProgress;
        @BindView(R.id.tv_next_level)
        TextView mTvNextLevel;
        @BindView(R.id.tv_invite_friends)
        TextView mTvInviteFriends;
        @BindView(R.id.tv_point_mission)
        TextView mTvPointMission;
        @BindView(R.id.tv_exchange_record)
        TextView mTvExchangeRecord;
        @BindView(R.id.tv_point_record)
        TextView mTvPointRecord;
        @BindView(R.id.point_level_nick)
        TextView mPointLevelNick;
        @BindView(R.id.layout_privilege)
        LinearLayout mLinearLayout;

        /**
         * Context of the bound root view, used to inflate the privilege rows.
         */
        Context context;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            context = view.getContext();
            FontManager fontManager = FontManager.getInstance();
            // FontManager fonts are applied only to the two numeric texts.
            fontManager.applyFonts(mTvAvliablePoint, mTvPointProgress);
        }

        /**
         * Rebuilds the privilege section from list. It keeps mLinearLayout's first child, removes
         * the rest, and appends one row for each entry that yields a view.
         */
        public void bindPrivileges(List<MyPointPrivilegeInfo> list) {
            if (ListUtil.isEmpty(list)) {
                return;
            }
            // With one child or none there is nothing to remove. With four children,
            // removeViews(1, 3) drops children 1 to 3.
            int count = mLinearLayout.getChildCount();
            // Only the first child, the title, survives. New rows are appended after it.
            if (count > 1) {
                mLinearLayout.removeViews(1, count - 1);
            }
            for (MyPointPrivilegeInfo info : list) {
                View view = createPrivilegeView(info);
                if (view != null) {
                    mLinearLayout.addView(view);
                }
            }
        }

        /**
         * Inflates one row without a parent, fills in its name and remark, and picks a locked icon
         * and an unlocked icon from the privilege type.
         */
        private View createPrivilegeView(MyPointPrivilegeInfo info) {
            View view = View.inflate(context, R.layout.item_mypoint_privilege, null);
            if (view == null) {
                return null;
            }
            ImageView icon = view.findViewById(R.id.iv_point_image);
            TextView title = view.findViewById(R.id.point_title);
            TextView desc = view.findViewById(R.id.point_desc);
            if (title != null) {
                title.setText(info.getPrivilegeName());
            }
            if (desc != null) {
                desc.setText(info.getPrivilegeRemark());
            }
            // A type other than 16 to 19 leaves both resources at 0, and applyPrivilegeState then
            // receives 0 for both icons.
            int disableRes = 0;
            int enableRes = 0;
            switch (info.getType()) {
                case 16:
                    disableRes = R.mipmap.point_holiday_disable;
                    enableRes = R.mipmap.point_holiday_enable;
                    break;
                case 17:
                    disableRes = R.mipmap.point_ticket_disable;
                    enableRes = R.mipmap.point_ticket_enable;
                    break;
                case 18:
                    disableRes = R.mipmap.point_birthday_disable;
                    enableRes = R.mipmap.point_birthday_enable;
                    break;
                case 19:
                    disableRes = R.mipmap.point_double_disable;
                    enableRes = R.mipmap.point_double_enable;
                    break;
            }
            // isLock() decides which of the two icons and which title colour the row shows.
            applyPrivilegeState(info.isLock(), icon, title, disableRes, enableRes);
            return view;
        }

        void applyPrivilegeState(boolean isLocked, ImageView icon, TextView title, int disableIcon, int enableIcon) {
            // A row whose layout lacks the icon or the title view keeps its inflated defaults.
            if (icon == null || title == null) {
                return;
            }
            icon.setImageResource(isLocked ? disableIcon : enableIcon);
            ViewVisibilityUtil.setTextColor(isLocked ? R.color.color_black2 : R.color.color_black1, title);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO agent before the screen handles it.
        VdsAgent.onClick(this, v);
        // The back button closes this screen. Each other id opens a screen through
        // ActivityNavigator, and ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.title_bar_btn_left:
                finish();
                break;
            case R.id.title_bar_icon_right:
                ActivityNavigator.openWebPage(this, ServerUrls.getIntegralShopRulePageUrl());
                break;
            case R.id.tv_invite_friends:
                ActivityNavigator.openMyPointHistory(this, null);
                break;
            case R.id.tv_point_mission:
                ActivityNavigator.openMyPointOrders(this, null);
                break;
            case R.id.tv_exchange_record:
                ActivityNavigator.openMyPointRewards(this, null);
                break;
            case R.id.tv_point_record:
                ActivityNavigator.openMyPointGifts(this, null);
                break;
        }
    }

    /**
     * Animates mLvProgress from 0 up to progress. The animation starts 500 ms after the call and
     * lasts 1200 ms.
     */
    private void animateProgress(final int progress) {
        // Nothing is scheduled when the progress bar field is null.
        if (viewHolder.mLvProgress == null) {
            return;
        }
        // The delay is bound to DESTROY, so no animator starts for a destroyed activity.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<Long>bindLifecycle(ActivityLifecycleEvent.DESTROY))
                .subscribe(new ActionConsumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
                        animator.setDuration(1200);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Each frame sets the bar to the animator's current integer value,
                                // which lies between 0 and progress.
                                viewHolder.mLvProgress.setProgress((Integer) animation.getAnimatedValue());
                            }
                        });
                        animator.start();
                    }
                });
    }
}
