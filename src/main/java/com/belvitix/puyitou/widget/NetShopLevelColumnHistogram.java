/*
 * Draws a column chart: a horizontal baseline, one coloured bar per Column scaled by its ratio,
 * and a bold title plus two text lines under each bar. setData stores the data, marks it changed
 * and asks for a redraw. Each onDraw first runs prepare, which measures the content area on first
 * use, rebuilds the bars and paints as needed, and allows drawing only when both match the column
 * list. When the data asks for animation, a 2.5 s ValueAnimator feeds progress into drawColumns so
 * the bars grow and fade in, and each update triggers a new draw.
 */
package com.belvitix.puyitou.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.ui.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class NetShopLevelColumnHistogram extends View {
    /**
     * The content size is taken from the view size minus padding on the first prepare that finds
     * it zero, and is kept after that.
     */
    private int contentWidth;
    private int contentHeight;
    private int columnWidth;
    private int columnSpace;
    private int horizontalPadding;
    private Data data;
    private List<Paint> paints;
    private List<Rect> rects;
    /**
     * Space reserved below the baseline for the three text lines, set to 80dp on first prepare.
     */
    private int bottomSpace;
    private boolean dataChanged;
    private Paint linePaint;
    private Paint titlePaint;
    private Paint textPaint;
    private float progress;
    /**
     * animating is true while the animator runs. animated records that the current data has
     * already played its animation, so onDraw starts it only once per setData.
     */
    private volatile boolean animating;
    private boolean animated;

    public NetShopLevelColumnHistogram(Context context) {
        this(context, null);
    }

    public NetShopLevelColumnHistogram(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetShopLevelColumnHistogram(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        // In edit mode nothing is set up. Drawing then does nothing, since prepare needs data that
        // has been set.
        if (isInEditMode()) {
            return;
        }
        columnSpace = DensityUtil.dp2px(25.0F);
        horizontalPadding = DensityUtil.dp2px(12.0F);
        paints = new ArrayList<>();
        rects = new ArrayList<>();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(DensityUtil.dp2px(1.0F));
        linePaint.setStyle(Paint.Style.FILL);
        // Bars and baseline are drawn with packed ARGB colour ints. This baseline colour is also
        // Column's default bar colour.
        linePaint.setColor(-2697514);
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(-16777216);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setTextSize(DensityUtil.sp2px(14.0F));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(-16777216);
        textPaint.setTextSize(DensityUtil.sp2px(14.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (prepare()) {
            // The first draw after animated data is set starts the animation; the update listener
            // then keeps redrawing.
            if (data != null && data.builder.animate && !animated) {
                startAnimation();
            }
            drawBaseline(canvas);
            drawColumns(canvas);
            drawTexts(canvas);
        }
    }

    private void startAnimation() {
        if (animating) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                animating = false;
                animated = true;
                // Progress is reset at the end, but drawing already ignores it once animating is
                // false: bars are then drawn at full height and alpha.
                progress = 0.0F;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                animating = true;
                progress = 0.0F;
            }
        });
        animator.setDuration(2500L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                progress = animator.getAnimatedFraction();
                invalidate();
            }
        });
        animator.start();
    }

    private void drawBaseline(Canvas canvas) {
        canvas.drawLine(0.0F, contentHeight - bottomSpace, contentWidth, contentHeight - bottomSpace, linePaint);
    }

    private void drawColumns(Canvas canvas) {
        for (int i = 0; i < rects.size(); i++) {
            Paint paint = paints.get(i);
            Rect rect = rects.get(i);
            int left = rect.left;
            int top = rect.top;
            int right = rect.right;
            int bottom = rect.bottom;
            // While animating, columns grow up from the baseline
            if (data != null && data.builder.animate && animating) {
                // The top rises from the bottom by progress times the bar height. For example, a
                // 200 px bar at progress 0.25 has its top 50 px above the bottom.
                top = (int) (rect.bottom - rect.height() * progress);
            }
            paint.setAlpha(animating ? (int) (255.0F * progress) : 255);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * data must not be null, since its builder is read at once. Only data with animation on resets
     * animated; static data keeps the old flag.
     */
    public void setData(Data data) {
        this.data = data;
        if (this.data.builder.animate) {
            animated = false;
        }
        dataChanged = true;
        postInvalidate();
    }

    private void drawTexts(Canvas canvas) {
        for (int i = 0; i < rects.size(); i++) {
            int left = rects.get(i).left;
            // Text rows are placed in raw pixels, at 40, 80 and 120 px below each bar's bottom,
            // starting at the bar's left edge. The column index matches the rect index because
            // both lists are built from the same list.
            int titleY = rects.get(i).bottom + 40;
            int textY = titleY + 40;
            Column column = this.data.builder.columns.get(i);
            String title = column.title;
            float x = left;
            canvas.drawText(title, x, titleY, titlePaint);
            canvas.drawText(column.firstText, x, textY, textPaint);
            canvas.drawText(column.secondText, x, textY + 40, textPaint);
        }
    }

    private boolean prepare() {
        if (data != null && !ListUtil.isEmpty(data.builder.columns)) {
            if (contentWidth == 0) {
                contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
            if (contentHeight == 0) {
                contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            if (bottomSpace == 0) {
                bottomSpace = DensityUtil.dp2px(80.0F);
            }
            // Rects and paints are rebuilt when their list is empty or dataChanged is set.
            if (ListUtil.isEmpty(rects) || dataChanged) {
                buildRects(data.builder.columns);
            }
            if (ListUtil.isEmpty(paints) || dataChanged) {
                buildPaints(data.builder.columns);
            }
            int size = rects.size();
            // The equation reduces to rects.size() == columns.size(), so drawing goes ahead only
            // when every column has a rect.
            return size * 3 == size + rects.size() + data.builder.columns.size();
        }
        return false;
    }

    private void buildRects(List<Column> list) {
        if (!ListUtil.isEmpty(rects)) {
            if (rects == null) {
                rects = new ArrayList<>();
            }
            rects.clear();
        }
        int baseline = contentHeight - this.bottomSpace;
        // Each bar gets an equal share of the width left after the gaps and both side paddings.
        // For example, width 1000, 3 columns, gap 75 and padding 36 give (1000 − 150 − 72) / 3 =
        // 259 px. The column list must not be empty; prepare checks this.
        columnWidth = (contentWidth - columnSpace * (list.size() - 1) - this.horizontalPadding * 2) / list.size();
        for (int i = 0; i < list.size(); i++) {
            Column column = list.get(i);
            int isFirst = i == 0 ? 1 : 0;
            Rect rect = new Rect();
            int left;
            if (isFirst != 0) {
                left = this.horizontalPadding;
            } else {
                // This also gives horizontalPadding for i = 0. Each bar then starts one bar width
                // plus one gap further right.
                left = this.horizontalPadding + (columnWidth + columnSpace) * i;
            }
            // The top is measured from the view top, so ratio 1 reaches the top edge. With
            // baseline 600 and ratio 0.5, the top is at 300.
            rect.set(left, (int) (baseline * (1.0F - column.ratio)), columnWidth + left, baseline);
            rects.add(rect);
        }
    }

    /**
     * Builds one anti-aliased fill paint per column, in the same order as the rects, so
     * drawColumns can pair them by index.
     */
    private void buildPaints(List<Column> list) {
        if (!ListUtil.isEmpty(paints)) {
            if (paints == null) {
                paints = new ArrayList<>();
            }
            paints.clear();
        }
        for (Column column : list) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(column.color);
            paints.add(paint);
        }
    }

    /**
     * One bar: its label texts, a height ratio of the baseline distance, and a fill colour.
     */
    public static class Column {
        public final String title;
        public final String firstText;
        public final String secondText;
        public final float ratio;
        public final int color;

        public Column(String title, String firstText, String secondText, float ratio) {
            this(title, firstText, secondText, ratio, -2697514);
        }

        public Column(String title, String firstText, String secondText, float ratio, @ColorInt int color) {
            this.title = title;
            this.firstText = firstText;
            this.secondText = secondText;
            // Ratio is capped at 1
            this.ratio = !(ratio > 1.0F) ? ratio : 1.0F;
            this.color = color;
        }
    }

    public static class Data {
        final Builder builder;

        private Data(Builder builder) {
            this.builder = builder;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Collects columns in order, skipping null, with animation on by default. Data keeps this
         * builder, and the view reads its columns and animate flag on every draw.
         */
        public static class Builder {
            boolean animate = true;
            List<Column> columns = new ArrayList<>();

            public Builder add(Column column) {
                if (column != null) {
                    columns.add(column);
                }
                return this;
            }

            public Data build() {
                return new Data(this);
            }
        }
    }
}
