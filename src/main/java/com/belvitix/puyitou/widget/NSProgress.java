/*
 * Renders a star-level performance bar from an NSStarHome: title texts, a filled track, a point
 * marker and a floating tag showing the current amount. setData builds a ProgressInfo snapshot,
 * fills every text at once and picks icons and hint texts by level. Pixel work is deferred to a
 * one-shot pre-draw listener, because the track, point and tag widths are only known after layout.
 * computePointX turns the amounts into a fill width, and setProgress and layoutTag then place the
 * fill, the point and the tag from that width.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.NSStarHome;
import com.belvitix.ui.util.ViewVisibilityUtil;

/**
 * 星级进度条
 */
public class NSProgress extends LinearLayout {

    private TextView leftTitleView;
    private TextView rightTitleView;
    private TextView tagView;
    private TextView lowView;
    private TextView middleView;
    private TextView highView;

    private ImageView pointView;
    private ImageView unreachView;
    private ImageView reachView;
    private ImageView middleIconView;
    private ImageView highIconView;

    private int tagLeftMargin;
    private int pointWidth;

    public NSProgress(@NonNull Context context) {
        this(context, null);
    }

    public NSProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NSProgress(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.widget_ns_progress, this);
        leftTitleView = (TextView) findViewById(R.id.tv_left_title);
        rightTitleView = (TextView) findViewById(R.id.tv_right_title);
        tagView = (TextView) findViewById(R.id.tv_progress_tag);
        lowView = (TextView) findViewById(R.id.tv_progress_low);
        middleView = (TextView) findViewById(R.id.tv_progress_middle);
        highView = (TextView) findViewById(R.id.tv_progress_high);
        pointView = (ImageView) findViewById(R.id.iv_progress_point);
        unreachView = (ImageView) findViewById(R.id.iv_progress_unreach);
        reachView = (ImageView) findViewById(R.id.iv_progress_reach);
        middleIconView = (ImageView) findViewById(R.id.iv_progress_middle);
        highIconView = (ImageView) findViewById(R.id.iv_progress_high);
        // The tag's left margin from the inflated layout is read once, before layoutTag ever
        // changes it. Later placements can then add the original margin to the fill width instead
        // of building on a margin that was already shifted. The cast requires the tag's parent in
        // the layout to be a LinearLayout.
        tagLeftMargin = ((LinearLayout.LayoutParams)tagView.getLayoutParams()).leftMargin;
    }

    public void setData(@NonNull NSStarHome home) {
        if (home == null) {
            return;
        }
        setDataInternal(home);
    }

    private void setDataInternal(@NonNull NSStarHome home) {
        if (home == null) {
            return;
        }
        // ProgressInfo copies every value it needs from home here, so the deferred pre-draw
        // callback works on this snapshot and not on the model.
        final ProgressInfo info = toProgressInfo(home);
        if (info == null) {
            return;
        }
        setCommonInfoView(info);
        // The middle marker and its text are shown only for a positive amountFlag. The level
        // branches below may hide them again: level 0 and level 5 both do.
        if (info.amountFlag > 0) {
            setMiddleIconVisible(true);
        } else {
            setMiddleIconVisible(false);
        }
        // Only levels 0 to 5 change the high icon or hint. Any other level keeps whatever icon the
        // view already had, but still gets the common texts and the progress set above.
        switch (home.getLevel()) {
            case 0:
                /* 最初阶段的展示 */
                showLevelOne();
                break;
            case 1:
                showLevelTwo();
                break;
            case 2:
                showLevelThree();
                break;
            case 3:
                showLevelFour();
                break;
            case 4:
                showLevelFive();
                break;
            case 5:
                // For level 5 the hint counts as reached when a keep distance is still open, or
                // when people are missing and customCountFlag is 2. For example, keepDistance 0,
                // gapNumber 3 and customCountFlag 2 gives true, and since keepDistance is not
                // above 0 the highlighted reach text is shown.
                showAchievementHint(5, info.keepDistance, info.keepDistance > 0 ||
                        (info.gapNumber > 0 && info.customCountFlag == 2));
                break;
        }
    }

    private ProgressInfo toProgressInfo(NSStarHome home) {
        if (home == null) {
            return null;
        }
        return new ProgressInfo(home);
    }

    private void setCommonInfoView(final ProgressInfo info) {
        setLeftTitle(info.getAchievementDateText());
        setRightTitle(info.getCustomerText());
        setTag(info.getCurrentText());
        setLowStr(info.getLastText());
        setMiddleStr(info.getKeepText());
        setHighStr(info.getDistanceText());
        // The widths of unreachView, pointView and tagView are zero until layout has run, so
        // setProgress waits for the first pre-draw. The listener removes itself so it runs once
        // per setData. Returning false cancels that frame so the view is drawn again with the new
        // layout params.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                setProgress(info);
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private void setMiddleIconVisible(boolean visible) {
        // The middle icon and the middle text are always shown or hidden together.
        ViewVisibilityUtil.setVisibility(visible ? View.VISIBLE : View.GONE, new View[]{middleIconView});
        ViewVisibilityUtil.setVisibility(visible ? View.VISIBLE : View.GONE, new View[]{middleView});
    }

    /**
     * 1星销售额业绩
     */
    private void showLevelOne() {
        //标记高度指
        highIconView.setImageResource(R.mipmap.ic_progress_one);
        //隐藏中间指
        setMiddleIconVisible(false);
    }

    private void showLevelTwo() {
        highIconView.setImageResource(R.mipmap.ic_progress_two);
    }

    private void showLevelThree() {
        highIconView.setImageResource(R.mipmap.ic_progress_three);
    }

    private void showLevelFour() {
        highIconView.setImageResource(R.mipmap.ic_progress_four);
    }

    private void showLevelFive() {
        highIconView.setImageResource(R.mipmap.ic_progress_five);
    }

    /**
     * The level-5 hint replaces the middle and high texts that setCommonInfoView has just written.
     * The middle text is cleared and hidden; the high text becomes a keep-amount text, a
     * highlighted reach text, or a text naming the level still to reach.
     */
    private void showAchievementHint(int level, double keepDistance, boolean isCompleted) {
        highIconView.setImageResource(R.mipmap.ic_progress_five);
        setMiddleIconVisible(false);
        setMiddleStr(null);
        if (isCompleted) {
            if (keepDistance > 0) {
                setHighStr(StringUtils.getString(R.string.ns_keep_achievement,
                        new Object[]{MoneyUtils.format(keepDistance), levelName(level)}));
            } else {
                setHighStr(MultiSpanUtil.create(R.string.ns_reach_achievement)
                        .select(R.string.ns_reach_achievement)
                        .colorRes(R.color.colorPrimary)
                        .build());
            }

        } else {
            setHighStr(StringUtils.getString(R.string.ns_distance_achievement_reach, new Object[]{levelName(level)}));
        }
        // The middle text colour is changed here even though the middle views were hidden above.
        middleView.setTextColor(ToastUtil.getColor(R.color.color_black3));
    }

    public void setLeftTitle(CharSequence str) {
        leftTitleView.setText(str);
    }

    public void setRightTitle(CharSequence str) {
        rightTitleView.setText(str);
    }

    public void setTag(CharSequence str) {
        tagView.setText(str);
    }

    public void setLowStr(CharSequence str) {
        lowView.setText(str);
    }

    public void setMiddleStr(CharSequence str) {
        middleView.setText(str);
    }

    public void setHighStr(CharSequence str) {
        highView.setText(str);
    }

    /**
     * Works out the filled width from the snapshot, stretches reachView to it, moves the point
     * marker to the end of the fill and then positions the tag. It expects to run after layout, as
     * arranged in setCommonInfoView.
     */
    public void setProgress(ProgressInfo info) {
        if (info == null) {
            return;
        }
        double currentTotal = info.currentTotal;
        middleIconView.setImageResource(info.amountFlag == 1 ?
                R.mipmap.ic_progress_middle : R.mipmap.ic_progress_middle_p);

        int viewWidth = computePointX(info.keepDistance, info.minAmount,
                info.currentTotal, info.level, info.promoteDistance, unreachView.getWidth());

        ViewGroup.LayoutParams layoutParams = reachView.getLayoutParams();
        layoutParams.width = viewWidth;
        reachView.setLayoutParams(layoutParams);
        // The point's width is cached the first time it is non-zero, and later calls reuse it.
        if (pointWidth == 0) {
            pointWidth = pointView.getWidth();
        }
        // The point is shifted only when the total is not zero and the fill is wider than half the
        // point. Its left padding centres it on the fill end: a fill of 300 px with a 40 px point
        // gives padding 280. Otherwise the padding is left as it was.
        if (!MoneyUtils.isEqual(currentTotal, 0) && (viewWidth > pointWidth / 2)) {
            pointView.setPadding(viewWidth - pointWidth/2, 0, 0, 0);
        }
        layoutTag(viewWidth, unreachView.getWidth());
    }

    /**
     * Returns the filled width in pixels as a fraction of unreachViewWidth, truncated to int.
     * Below level 5, a maintain phase uses only the left half of the track.
     */
    private int computePointX(double keepDistance, double minAmount, double currentTotal, int level, double promoteDistance, int unreachViewWidth) {
        double keepDistanceCorrected = keepDistance;/* 可校正的维持差额 */
        // When no positive keep distance is given but the total is still under minAmount, the
        // shortfall to minAmount is used as the keep distance. For example, minAmount 1000 and
        // currentTotal 600 give 400.
        if (MoneyUtils.isGreaterOrEqual(0, keepDistance)) {
            double distance = minAmount - currentTotal;
            if (MoneyUtils.isGreaterThan(distance, 0)) {
                keepDistanceCorrected = distance;
            }
        }
        double result;
        /* 处于维持状态 */
        if (MoneyUtils.isGreaterThan(keepDistanceCorrected, 0)) {
            if (level >= 5) {
                // Maintaining below level 5 maps the total onto half the bar. For example, a total
                // of 600 with 400 still to keep gives 600 / (2 × 1000) = 0.3.
                result = currentTotal / (currentTotal + keepDistanceCorrected);
            } else {
                result = currentTotal / (2 * (currentTotal + keepDistanceCorrected));
            }
        } else {
            if (MoneyUtils.isGreaterOrEqual(0, promoteDistance)) {
                /* 晋级差额已补足，进度条满格 */
                result = 1;
            } else {
                // This branch is reached only when the corrected keep distance is not positive,
                // meaning the total has already reached minAmount. The raw fraction is the total
                // divided by the promotion target, currentTotal + promoteDistance.
                result = currentTotal / (currentTotal + promoteDistance);
                /* 修正中线附近的位置 */
                if (level > 0) {
                    if (MoneyUtils.isGreaterOrEqual(0, keepDistanceCorrected) && MoneyUtils.isGreaterThan(0.5f, result)) {
                        // Re-maps a low fraction so that minAmount sits at the midline. With total
                        // 300, promote 700 and min 200, the raw fraction is 0.3, which becomes
                        // (300 − 200 + 500) / 1000 = 0.6.
                        result = (currentTotal - minAmount + (currentTotal + promoteDistance) / 2) / (currentTotal + promoteDistance);
                    } else if (MoneyUtils.isGreaterThan(keepDistanceCorrected, 0) && MoneyUtils.isGreaterThan(result, 0.5f)) {
                        result = (((currentTotal + promoteDistance) / 2) - keepDistanceCorrected) / (currentTotal + promoteDistance);
                    }
                }
            }
        }
        // The fraction is scaled to the track width. For example, 0.6 on a 500 px track gives 300
        // px.
        return (int) (result * unreachViewWidth);
    }

    /**
     * Places the tag at the fill end. Past the middle of the parent, its right edge is aligned to
     * the fill, using the right-pointing background and end gravity; otherwise its left edge
     * starts at the fill. Example: parent 600, fill 400, tag width 120 and original margin 10 give
     * a left margin of 290.
     */
    private void layoutTag(int radiusWidth, int tagParentWidth) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) tagView.getLayoutParams();
        if (radiusWidth > tagParentWidth / 2) {
            /* 右对齐 */
            layoutParams.setMargins(radiusWidth - tagView.getWidth() + tagLeftMargin,
                    layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            tagView.setBackgroundResource(R.mipmap.ic_progress_tag_right);
            tagView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            /* 左对齐 */
            layoutParams.setMargins(radiusWidth + tagLeftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, layoutParams.bottomMargin);
            tagView.setBackgroundResource(R.mipmap.ic_progress_tag_left);
            tagView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Maps levels 1 to 5 to their star-name strings, and any other level, such as 0 or 6, to "--".
     * getDistanceText passes level + 1 here, so level 0 names one star.
     */
    private static String levelName(int level) {
        switch (level) {
            case 1:
                return StringUtils.getString(R.string.one_star);
            case 2:
                return StringUtils.getString(R.string.two_star);
            case 3:
                return StringUtils.getString(R.string.three_star);
            case 4:
                return StringUtils.getString(R.string.four_star);
            case 5:
                return StringUtils.getString(R.string.five_star);
        }
        return "--";
    }

    /**
     * Immutable snapshot of the NSStarHome values plus the text builders for each label. keepTotal
     * and promoteTotal are derived from the copied amounts.
     */
    private static class ProgressInfo {

        /**
         * 达成日期
         */
        final String dateText;

        /**
         * 会员数量
         */
        final int investorCount;

        /**
         * 当前总业绩
         */
        final double currentTotal;

        /**
         * 最低业绩
         */
        final double minAmount;

        /**
         * 要求参投人数
         */
        final int minCount;

        /**
         * 当前维持业绩
         */
        final double keepTotal;

        /**
         * 当前晋级业绩
         */
        final double promoteTotal;

        final int flag;

        final int customCountFlag;

        final int amountFlag;

        /**
         * 维持差额
         */
        final double keepDistance;

        /**
         * 晋级差额
         */
        final double promoteDistance;

        /**
         * 用来判断，是否是人数缺失
         */
        final int gapNumber;

        /**
         * 上期剩余存档
         */
        final double lastRestArchive;

        final int level;

        public ProgressInfo(NSStarHome home) {
            this.level = home.getLevel();
            this.currentTotal = home.getCUR_TOTAL_ARCHIVE();
            this.investorCount = home.getINVESTOR_COUNT();
            this.gapNumber = home.getGAP_NUMBER();
            this.lastRestArchive = home.getLAST_REST_ARCHIVE();
            this.keepDistance = home.getKEEP_CUR_RANK_DISTANCE();
            this.promoteDistance = home.getPROMOTE_NEXT_RANK_DISTANCE();
            this.flag = home.getFLAG();
            this.customCountFlag = home.getCustomCountFlag();
            this.amountFlag = home.getAmountFlag();
            // The date shown is the next rank check date for a valid level, and otherwise the next
            // half-reduce date.
            this.dateText = home.isValidLevel() ? home.getNEXT_RANK_CHECK_DATE() : home.getNEXT_HALF_REDUCE_DATE();
            this.minAmount = home.getRANK_INVEST_AMOUNT_MIN();
            this.minCount = home.getRANK_INVESTOR_COUNT_MIN();
            this.keepTotal = lastRestArchive + keepDistance;
            this.promoteTotal = currentTotal + promoteDistance;
        }

        /**
         * Levels above 0 use the check-date wording; level 0 uses the achievement-date wording.
         */
        public CharSequence getAchievementDateText() {
            if (level > 0) {
                return StringUtils.getString(R.string.ns_achievement_check_date, new Object[]{dateText});
            }
            return StringUtils.getString(R.string.ns_achievement_date, new Object[]{dateText});
        }

        /**
         * Plain investor count unless people are missing and customCountFlag is 1 (level-up) or 2
         * (keep). In those two cases a need text with the gap is added and shown in red. For
         * example, gapNumber 3 with flag 2 inserts the keep-need text with 3.
         */
        public CharSequence getCustomerText() {
            CharSequence text;
            if (gapNumber > 0) {
                int needResId;
                switch (customCountFlag) {
                    case 1:
                        needResId = R.string.ns_level_up_need_customer;
                        break;
                    case 2:
                        needResId = R.string.ns_keep_need_customer;
                        break;
                    default:
                        needResId = 0;
                        break;
                }
                if (needResId > 0) {
                    String needText = StringUtils.getString(needResId, new Object[]{Integer.valueOf(gapNumber)});
                    text = MultiSpanUtil.create(R.string.ns_invest_customer_not_reach, Integer.valueOf(investorCount), needText)
                            .select(needText)
                            .colorRes(R.color.colorTextRed)
                            .build();
                } else {
                    text = StringUtils.getString(R.string.ns_invest_customer, new Object[]{Integer.valueOf(investorCount)});
                }
            } else {
                text = StringUtils.getString(R.string.ns_invest_customer, new Object[]{Integer.valueOf(investorCount)});
            }
            return text;
        }

        public CharSequence getCurrentText() {
            return StringUtils.getString(R.string.ns_current_achievement, new Object[]{MoneyUtils.format(currentTotal)});
        }

        public CharSequence getLastText() {
            return StringUtils.getString(R.string.ns_last_achievement, new Object[]{MoneyUtils.format(lastRestArchive)});
        }

        /**
         * amountFlag 2 gives the highlighted reach text and 1 gives the keep-distance text with
         * the level name. Any other value returns null, which clears the middle text.
         */
        public CharSequence getKeepText() {
            if (amountFlag == 2) {
                return MultiSpanUtil.create(R.string.ns_reach_achievement)
                        .select(R.string.ns_reach_achievement)
                        .colorRes(R.color.colorPrimary)
                        .build();
            }
            if (amountFlag == 1) {
                return StringUtils.getString(R.string.ns_keep_achievement,
                        new Object[]{MoneyUtils.format(keepDistance), levelName(level)});
            }
            return null;
        }

        /**
         * At level 5 or above, the text names the current level: a reach text once promoteDistance
         * is not above 0, otherwise the remaining distance. Below level 5 it names the next level
         * with the distance.
         */
        public CharSequence getDistanceText() {
            if (level >= 5) {
                if (promoteDistance <= 0) {
                    return StringUtils.getString(R.string.ns_distance_achievement_reach, new Object[]{levelName(level)});
                }
                return StringUtils.getString(R.string.ns_distance_achievement,
                        new Object[]{MoneyUtils.format(promoteDistance), levelName(level)});
            }
            return StringUtils.getString(R.string.ns_distance_achievement,
                    new Object[]{MoneyUtils.format(promoteDistance), levelName(level + 1)});
        }
    }
}
