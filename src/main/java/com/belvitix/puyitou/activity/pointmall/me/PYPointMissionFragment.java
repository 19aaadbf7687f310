/*
 * Lists point missions with PointMissionRequest data, one WrapPointMissionInfo per row. Rows with
 * item type 1 become the newer-mission card, which holds an expandable list of mission rows. All
 * other rows become a single daily mission. Both holders hand button text and clicks to a
 * PointMissionActions helper. That helper is created in initViews and detached and set to null in
 * onDestroy, so binding relies on it existing between those calls.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.PointMissionInfo;
import com.belvitix.puyitou.model.WrapPointMissionInfo;
import com.belvitix.puyitou.net.http.newrequest.pointmall.PointMissionRequest;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.util.List;

public class PYPointMissionFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    /**
     * Created in initViews; the request callback checks it for null before passing in the result
     * list.
     */
    MissionAdapter missionAdapter;

    private PointMissionActions missionActionHelper;

    public static PYPointMissionFragment newInstance(Bundle args) {
        PYPointMissionFragment fragment = new PYPointMissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The helper is only created when absent, so a second initViews call keeps the existing
        // instance.
        if (missionActionHelper == null) {
            missionActionHelper = new PointMissionActions(this);
        }

        missionAdapter = new MissionAdapter(getContext());
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));

        mRvContent.setAdapter(missionAdapter);
    }

    @Override
    protected void loadNetData() {
        PointMissionRequest request = new PointMissionRequest();
        request.setCallback(new RequestCallback<WrapPointMissionInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<WrapPointMissionInfo> result) {
                if (missionAdapter != null) {
                    // The whole list is replaced by result.getList(), and each element's item type
                    // picks its holder.
                    missionAdapter.updateData(result.getList());
                }
            }
        });
        request.setSilent(false);
        request.start();
    }

    @Override
    public void onDestroy() {
        // Detaches before the superclass teardown and drops the reference, so nothing can call
        // handleMission after destruction.
        missionActionHelper.detach();
        missionActionHelper = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_mission;
    }

    private class NewerMissionViewHolder extends BaseViewHolder {
        TextView progressView;
        TextView allClearView;
        LinearLayout contentLayout;
        TextView expandView;

        /**
         * One listener per holder, reused on every bind; its fields are reset in bindNewer.
         */
        ExpandToggleListener toggleListener;

        public NewerMissionViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            progressView = (TextView) findViewById(R.id.tv_mission_progress);
            allClearView = (TextView) findViewById(R.id.tv_all_mission_clear);
            contentLayout = (LinearLayout) findViewById(R.id.ll_content);
            expandView = (TextView) findViewById(R.id.tv_expand_or_collect);
            toggleListener = new ExpandToggleListener();
        }

        @Override
        public void onBindData(Object data, int position) {
            bindNewer((WrapPointMissionInfo) data, position);
        }

        public void bindNewer(WrapPointMissionInfo data, int position) {
            PointMissionInfo missionInfo = data.getNewerMission();
            if (missionInfo == null) {
                return;
            }
            // Formats the progress with the completed count and the total, then colours the first
            // match of the completed count. With 2 of 5 done, the first "2" in the text turns red.
            String progressText = StringUtils.getString(R.string.point_newer_mission_progress,
                    missionInfo.getCompeleteCount(), missionInfo.getMissionCount());
            String progress = String.valueOf(missionInfo.getCompeleteCount());
            MultiSpanUtil.create(progressText).select(progress)
                    .colorRes(R.color.colorTextRed).into(progressView);

            List<PointMissionInfo.MissionList> missions = data.getNewerMission().getNewerList();

            // The card counts as clear only when completed equals total, e.g. 5 of 5; that also
            // shows the all-clear label.
            boolean clear = missionInfo.getCompeleteCount() == missionInfo.getMissionCount();
            ViewVisibilityUtil.setVisibility(clear ? View.VISIBLE : View.GONE, allClearView);
            addMissionViews(missions);
            // The listener state is reset on every bind, so a recycled holder never toggles the
            // missions of its earlier item.
            toggleListener.setShowClearLabel(clear);
            toggleListener.setMissions(missions);
            toggleListener.setExpanded(clear);
            expandView.setOnClickListener(toggleListener);
        }

        private void addMissionViews(List<PointMissionInfo.MissionList> missions) {
            if (ListUtil.isEmpty(missions)) {
                return;
            }
            // Rows from an earlier bind are cleared before the current missions are added.
            contentLayout.removeAllViews();
            for (final PointMissionInfo.MissionList mission : missions) {
                // Missions with action state 1 are left out of the first list shown; only
                // toggleMissions in the expanded state adds them.
                if (mission.getActionState() == 1) {
                    continue;
                }
                View view = createMissionItemView(mission);
                if (view != null) {
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -2));
                }
            }
        }

        private View createMissionItemView(final PointMissionInfo.MissionList mission) {
            // Inflated without a parent, so the callers supply layout params when they add the
            // view.
            View view = View.inflate(getContext(), R.layout.item_point_mission_new_list_item, null);
            if (view == null) {
                return null;
            }
            TextView stateView = (TextView) view.findViewById(R.id.tv_mission_state);
            TextView titleTextView = (TextView) view.findViewById(R.id.title);
            // Action state 0 means the mission can still be done. The state button then shows the
            // helper's action text and is visible; any other state hides the button and sets the
            // completed text.
            boolean doAction = mission.getActionState() == 0;
            ViewVisibilityUtil.setVisible(doAction, stateView);
            if (stateView != null) {
                stateView.setText(doAction ? missionActionHelper.getActionText(mission.getActionCode())
                        : StringUtils.getString(R.string.point_mission_compelete));
                stateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        missionActionHelper.handleMission(mission);
                    }
                });
            }
            if (titleTextView != null) {
                titleTextView.setTextColor(ToastUtil.getColor(doAction ? R.color.color_black1 : R.color.color_black3));
                // An action named "Share" worth 10 points renders "Share +10". Only "+10" is
                // coloured red, and only for missions that can still be done; done missions show
                // plain text in the lighter colour.
                String render = mission.getActionName() + " +" + mission.getPointPerUnit();
                String key = "+" + mission.getPointPerUnit();
                if (doAction) {
                    MultiSpanUtil.create(render).select(key)
                            .colorRes(R.color.colorTextRed).into(titleTextView);
                } else {
                    titleTextView.setText(render);
                }
            }
            return view;
        }

        private class ExpandToggleListener implements View.OnClickListener {

            private List<PointMissionInfo.MissionList> missions;

            private boolean expanded = false;

            private boolean showClearLabel;

            public void setExpanded(boolean expanded) {
                this.expanded = expanded;
            }

            public void setMissions(List<PointMissionInfo.MissionList> missions) {
                this.missions = missions;
            }

            public void setShowClearLabel(boolean showClearLabel) {
                this.showClearLabel = showClearLabel;
            }

            @Override
            public void onClick(View v) {
                // Requests the opposite of the stored state; toggleMissions saves it before the
                // arrow and label below read it. If the list is empty, toggleMissions returns
                // early and the flag, icon and text stay as they were.
                toggleMissions(!expanded, missions);
                if (v instanceof TextView) {
                    TextView view = (TextView) v;
                    ViewVisibilityUtil.setCompoundDrawables(view, 0, 0, expanded ? R.mipmap.ic_mission_arrow_up : R.mipmap.ic_mission_arrow_down, 0);
                    view.setText(expanded ? R.string.collection : R.string.expansion);
                }
            }

            // Expanded lists every mission; collapsed lists only the ones not yet completed.
            private void toggleMissions(boolean expanded, List<PointMissionInfo.MissionList> missions) {
                if (ListUtil.isEmpty(missions)) {
                    return;
                }
                this.expanded = expanded;
                contentLayout.removeAllViews();
                // When collapsed, the all-clear label returns (only for a cleared card) and
                // state-1 missions are skipped, as in addMissionViews.
                if (!expanded) {
                    if (showClearLabel) {
                        ViewVisibilityUtil.setVisibility(View.VISIBLE, allClearView);
                    }
                    for (PointMissionInfo.MissionList mission : missions) {
                        if (mission.getActionState() == 1) {
                            continue;
                        }
                        View view = createMissionItemView(mission);
                        if (view != null) {
                            contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -2));
                        }
                    }
                } else {
                    // When expanded, every mission is listed, and the all-clear label is hidden so
                    // it does not sit above the full list.
                    if (showClearLabel) {
                        ViewVisibilityUtil.setVisibility(View.GONE, allClearView);
                    }
                    for (PointMissionInfo.MissionList mission : missions) {
                        View view = createMissionItemView(mission);
                        if (view != null) {
                            contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -2));
                        }
                    }
                }
            }
        }
    }

    private class DailyMissionViewHolder extends BaseViewHolder {

        TextView titleView;
        TextView descView;
        ImageView iconView;

        Button actionButton;

        public DailyMissionViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            titleView = (TextView) findViewById(R.id.tv_daily_mission_title);
            descView = (TextView) findViewById(R.id.tv_mission_desc);
            iconView = (ImageView) findViewById(R.id.iv_icon);
            actionButton = (Button) findViewById(R.id.btn_mission);
        }

        @Override
        public void onBindData(Object data, int position) {
            bindMission((WrapPointMissionInfo) data, position);
        }

        public void bindMission(WrapPointMissionInfo data, int position) {
            final PointMissionInfo.MissionList mission = data.getDailyMission();
            if (mission == null) {
                return;
            }
            // The daily section title shows only on the first daily row. That is position 0 when
            // isAllClear() is true, otherwise position 1.
            boolean showTitle = data.isAllClear() ? position == 0 : position == 1;
            ViewVisibilityUtil.setVisibility(showTitle ? View.VISIBLE : View.GONE, titleView);

            String render;
            String key;
            // A non-zero add-point type means a fixed reward, so 5 points gives the key "+5". Zero
            // means a random range, so 3 to 10 gives "+3~10". The trailing suffix stays outside
            // the red highlight because the key leaves it out.
            if (mission.getAddPointType() != 0) {
                render = mission.getActionName() + " +" + mission.getPointPerUnit() + "\u5206";
                key = "+" + mission.getPointPerUnit();
            } else {
                render = mission.getActionName() + " +" + mission.getRandomStartPoint()
                        + "~" + mission.getRandomEndPoint() + "\u5206";
                key = "+" + mission.getRandomStartPoint() + "~" + mission.getRandomEndPoint();
            }

            MultiSpanUtil.create(render).select(key).colorRes(R.color.colorTextRed).into(descView);

            // The icon tier comes from pointPerUnit alone, even for range rewards.
            iconView.setImageResource(getMissionIconRes(mission.getPointPerUnit()));

            String actionText = missionActionHelper.getActionText(mission.getActionCode());

            // An empty action text from the helper hides the button.
            boolean showButton = StringUtils.isNotEmpty((CharSequence) actionText);
            ViewVisibilityUtil.setVisibility(showButton ? View.VISIBLE : View.GONE, actionButton);
            if (showButton) {
                actionButton.setText(actionText);
            }

            // For the sign-in mission, an isSign of 1 hides the button even when the helper
            // returned text.
            if (TextUtils.equals(mission.getActionCode(), "LAST_SIGN") && data.getIsSign() == 1) {
                ViewVisibilityUtil.setVisible(false, actionButton);
                actionButton.setText(R.string.point_mission_action_has_sign);
            }
            // The click listener is set whether or not the button is visible.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    missionActionHelper.handleMission(mission);
                }
            });
        }

        private int getMissionIconRes(int pointPerUnit) {
            // 20 to 99 points gives the middle icon, 100 and up the high icon, and anything lower,
            // including zero or negative, the low icon. For example 50 is middle, 100 is high and
            // 19 is low.
            if (pointPerUnit >= 20 && pointPerUnit < 100) {
                return R.mipmap.ic_daily_mission_middle;
            } else if (pointPerUnit >= 100) {
                return R.mipmap.ic_daily_mission_high;
            }
            return R.mipmap.ic_daily_mission_low;
        }
    }

    class MissionAdapter extends BaseListAdapter {

        public MissionAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return resolveViewType(position, (WrapPointMissionInfo) item);
        }

        protected int resolveViewType(int position, @NonNull WrapPointMissionInfo item) {
            return item.getItemType();
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            // Item type 1 selects the newer-mission holder and every other value the daily holder.
            // getLayoutResId must use the same split so each holder finds its views.
            return viewType == 1 ?
                    new NewerMissionViewHolder(itemView, viewType) :
                    new DailyMissionViewHolder(itemView, viewType);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return viewType == 1 ?
                    R.layout.item_point_mission_new : R.layout.item_point_mission_daily;
        }
    }
}
