/*
 * Shows a full-screen daily sign-in popup. It has one cell per sign day with a point icon and a
 * day label, a progress bar, and tip texts for today's points and any extra points. setSignInfo is
 * the entry point: it stores the info, styles the extra-point text, rebuilds the cells through
 * updateSignTimes and only then shows the popup. updateSignTimes finds the entry whose sign time
 * equals the info's today time, labels it and the next entry, and sets the progress from today's
 * index. Tapping the rules text dismisses the popup and opens the point page, and the close view
 * or a touch outside also dismisses it.
 */
package com.belvitix.puyitou.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.model.DaySignInfo;
import com.belvitix.ui.widget.drawable.PointIconDrawable;

import java.util.List;

public class DailySignPopup extends razerdp.basepopup.BasePopupWindow {

    ProgressBar progressBar;
    TextView successTipsText;
    TextView pointRulesText;
    LinearLayout signContent;
    TextView extraPointText;
    /**
     * Read by updateSignTimes for the today time, so it must be assigned before that method runs.
     */
    private DaySignInfo signInfo;

    public DailySignPopup(Context context) {
        super(context);
        setPopupWindowFullScreen(true);
        setDismissWhenTouchOutside(true);

        signContent = (LinearLayout) findViewById(R.id.sign_content);
        pointRulesText = (TextView) findViewById(R.id.point_rules);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        successTipsText = (TextView) findViewById(R.id.success_tips);
        extraPointText = (TextView) findViewById(R.id.tv_extra_point);
        // The lambda captures the constructor's context, which is used after dismiss() for the
        // navigation.
        pointRulesText.setOnClickListener(view -> {
            dismiss();
            ActivityNavigator.openMyPoint(context);
        });
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_daily_sign);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_container);
    }

    /**
     * Shrinks both axes from 1 to 0 around the view's centre: type 1 is Animation.RELATIVE_TO_SELF
     * and the pivot is 0.5.
     */
    @Override
    protected Animation initExitAnimation() {
        return getScaleAnimation(1.0f, 0f,
                1.0f, 0f, 1, 0.5f,
                1, 0.5f);
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.close);
    }

    /**
     * A null signInfo is ignored and showPopupWindow() is not called. The extra-point line is only filled when
     * the extra is above zero; otherwise it keeps its layout text. super.showPopupWindow() runs last, after
     * every view is filled.
     */
    public void setSignInfo(DaySignInfo signInfo) {
        if (signInfo == null) return;
        // This assignment must come before updateSignTimes, which calls signInfo.getTodayTime().
        this.signInfo = signInfo;
        if (signInfo.getExtraAddPoint() > 0) {
            String point = String.valueOf(signInfo.getExtraAddPoint());
            // The extra point is formatted into the tip, and select(point) styles that number
            // white at size 14.
            MultiSpanUtil.create(StringUtils.getString(R.string.point_sign_tips_extra, point))
                    .select(point).color(Color.WHITE).textSize(14).into(extraPointText);
        }
        updateSignTimes(signInfo.getSignTimeList());
        super.showPopupWindow();
    }

    private void updateSignTimes(List<DaySignInfo.InternalDaySignInfo> signTimeList) {
        // An empty list leaves the cells, progress and success tip from any earlier call as they
        // were.
        if (ListUtil.isEmpty(signTimeList)) return;
        // Removes cells from a previous setSignInfo so repeated calls do not stack rows.
        if (signContent.getChildCount() > 0) signContent.removeAllViews();
        int todayIndex = -1, tomorrowIndex = -1;
        for (int i = 0; i < signTimeList.size(); i++) {
            DaySignInfo.InternalDaySignInfo in = signTimeList.get(i);
            // Matching uses exact string equality. tomorrowIndex is set while today's entry is
            // handled, so the next iteration labels that entry. When today is the last entry, no
            // entry gets the tomorrow label. If several entries match, the last match ends up as
            // todayIndex.
            if (TextUtils.equals(in.getSignTime(), signInfo.getTodayTime())) {
                if (i < signTimeList.size() - 1) tomorrowIndex = i + 1;
                todayIndex = i;
            }
            // Labels are decided in the same pass that finds today. This works because today's and
            // tomorrow's indices are known by the time those entries are reached.
            boolean isToday = i == todayIndex;
            boolean isTomorrow = i == tomorrowIndex;
            addSignItem(in, isToday, isTomorrow);
        }
        // 更新进度
        if (todayIndex <= 0) {
            // Covers today not found (-1) and today as the first entry (0). Both give an empty
            // bar, whereas calcProgress(0) would give 14.
            progressBar.setProgress(0);
        } else {
            // Example: today at index 3 gives (3 + 1) / 7 * 100 = 57.
            progressBar.setProgress(calcProgress(todayIndex));
        }

        if (todayIndex != -1) {
            // The tip is formatted with the entry's point. The highlighted text is point plus
            // extra point, so point 10 with extra 5 selects "15".
            DaySignInfo.InternalDaySignInfo in = signTimeList.get(todayIndex);
            String tips = StringUtils.getString(R.string.point_sign_success_tips, in.getPoint());
            String point = String.valueOf(in.getPoint() + in.getExtraPoint());
            MultiSpanUtil.create(tips)
                    .select(point).colorRes(R.color.color_point_yellow).textSize(20)
                    .into(successTipsText);
        }
    }

    /**
     * Each cell is inflated without a parent, then added with width 0 and weight 1 so all cells
     * share the row width equally.
     */
    private void addSignItem(DaySignInfo.InternalDaySignInfo in, boolean today, boolean tomorrow) {
        View itemView = View.inflate(getContext(), R.layout.item_sign_in_progress, null);
        if (itemView == null) return;
        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_sign);
        TextView textView = (TextView) itemView.findViewById(R.id.time);
        setPointIcon(iconView, in.getPoint());
        if (today) {
            textView.setText("今天");
        } else if (tomorrow) {
            textView.setText("明天");
        } else {
            textView.setText(in.getSignTime());
        }
        signContent.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void setPointIcon(ImageView iconView, int point) {
        if (iconView == null) return;
        // Zero or negative points show the not-signed image.
        if (point <= 0) {
            iconView.setImageResource(R.mipmap.ic_corn_not_sign);
        } else {
            Drawable dr = iconView.getDrawable();
            if (!(dr instanceof PointIconDrawable)) {
                dr = new PointIconDrawable.Builder()
                        .text(String.valueOf(point))
                        .textColor(Color.WHITE)
                        .backgroundColor(ToastUtil.getColor(R.color.colorPrimary))
                        .build();
            } else {
                ((PointIconDrawable) dr).setText(String.valueOf(point));
            }
            // The image is cleared so only the point drawable, set as the background, is visible.
            iconView.setImageDrawable(null);
            // setBackground exists from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                iconView.setBackground(dr);
            } else {
                iconView.setBackgroundDrawable(dr);
            }
        }
    }

    /**
     * Assumes seven days: index 6 gives 7 / 7 * 100 = 100, and the float is truncated, so index 1
     * gives 28.
     */
    private int calcProgress(int currentDaySign) {
        return (int) ((float) (currentDaySign + 1) / 7 * 100);
    }
}
