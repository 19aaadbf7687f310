/*
 * Builds a title bar in code: the three-argument constructor creates the back image, a column
 * holding the title and subtitle, and the right text button, then applies app:tbv_title from the
 * layout. setMode decides which side buttons are shown, and the setters change texts, colours and
 * icons later. Clicks on the three parts and long clicks on the title are routed by onClick and
 * onLongClick to one TitlebarClickCallback, and are ignored while none is set. A double click on
 * the title is found from the time of the previous title click, kept in lastTitleClickTime.
 */
package com.belvitix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ScreenUtil;

/**
 * The screens' title bar: a back button on the left, the title (with an optional subtitle) in the
 * middle and a text button on the right. The mode picks the buttons: 16 left only, 17 right only,
 * 18 both, 19 none. Clicks go to the {@link TitlebarClickCallback}; a second tap on the title
 * within 300 ms is a double click. The layout gives the screen's title with app:tbv_title.
 */
public class PYTitleBarView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Receives the bar's clicks; the value returned by onTitleLongClick goes back to the view
     * system, so true consumes the long press.
     */
    public interface TitlebarClickCallback {
        void onTitleLeftClick();

        void onTitleClick();

        void onTitleDoubleClick();

        boolean onTitleLongClick();

        void onTitleRightClick();
    }

    /**
     * Longest gap in milliseconds between two title taps that still counts as a double click.
     */
    private static final long DOUBLE_CLICK_TIME = 300;
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private ImageView leftView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView rightView;
    private TitlebarClickCallback callback;
    /**
     * Time of the last title tap counted as a single click, or 0 right after a double click so the
     * next tap starts a new pair.
     */
    private long lastTitleClickTime;
    /**
     * Starts at 16 (left button only), and initViews applies it, so a bar whose mode is never set
     * shows just the back button.
     */
    private int mode = 16;

    public PYTitleBarView(Context context) {
        this(context, null);
    }

    public PYTitleBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before the attributes are read, because setTitleText writes into
     * titleView; the TypedArray is recycled once the title is taken, and a missing tbv_title gives
     * null, which leaves the title empty.
     */
    public PYTitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PYTitleBarView);
        setTitleText(a.getText(R.styleable.PYTitleBarView_tbv_title));
        a.recycle();
    }

    private void initViews(Context context) {
        setMinimumHeight(ScreenUtil.dpToPx(48));
        // A background from the layout is already applied by the super constructor, so white is
        // used only when none was given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int padding = ScreenUtil.dpToPx(12);

        leftView = new ImageView(context);
        leftView.setId(R.id.title_bar_btn_left);
        leftView.setImageResource(R.drawable.btn_back);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setId(R.id.title_bar_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(DEFAULT_TEXT_COLOR);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleLayout.addView(titleView);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleView.setTextColor(DEFAULT_TEXT_COLOR);
        subTitleView.setVisibility(GONE);
        titleLayout.addView(subTitleView);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The 64dp side margins keep a long, ellipsized title clear of the side buttons while it
        // stays centred.
        titleParams.leftMargin = titleParams.rightMargin = ScreenUtil.dpToPx(64);
        addView(titleLayout, titleParams);

        rightView = new TextView(context);
        rightView.setId(R.id.title_bar_icon_right);
        rightView.setGravity(Gravity.CENTER);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(DEFAULT_TEXT_COLOR);
        rightView.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);

        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        titleView.setOnLongClickListener(this);
        setMode(mode);
    }

    /** The bar is its minimum height (48dp) unless the layout fixes one: its parts fill the bar's height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height that is not exact (wrap_content or unspecified) becomes the suggested minimum
        // height, which includes the 48dp set in initViews; the children use MATCH_PARENT, so they
        // take that same height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitlebarClickCallback(TitlebarClickCallback callback) {
        this.callback = callback;
    }

    /** 16 left button only, 17 right button only, 18 both, 19 none. */
    public void setMode(int mode) {
        // Values other than 16, 17 and 18, such as 19, hide both buttons; the stored value is not
        // read anywhere else in this class.
        this.mode = mode;
        leftView.setVisibility(mode == 16 || mode == 18 ? VISIBLE : GONE);
        rightView.setVisibility(mode == 17 || mode == 18 ? VISIBLE : GONE);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleText(@StringRes int textRes) {
        titleView.setText(textRes);
    }

    /** An empty subtitle hides the subtitle line. */
    public void setSubTitleText(CharSequence text) {
        subTitleView.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle row and the
        // title is centred alone.
        subTitleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Size in sp. */
    public void setTitleTextSize(int textSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setTitleTextColor(@ColorInt int textColor) {
        titleView.setTextColor(textColor);
        subTitleView.setTextColor(textColor);
    }

    /** Text of the right button; the right button is shown with it. */
    public void setRightText(CharSequence text) {
        // This shows the right button even in a mode that hid it: mode 16 followed by setRightText
        // gives both buttons.
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
    }

    public void setLeftIcon(@DrawableRes int iconRes) {
        leftView.setImageResource(iconRes);
    }

    /** A transparent bar shows white text over the content below it. */
    public void setTransparentMode(boolean isTransparent) {
        // Passing false restores white, the default dark text and the dark back icon, which
        // overwrites any title colour or left icon set earlier.
        setBackgroundColor(isTransparent ? Color.TRANSPARENT : Color.WHITE);
        int color = isTransparent ? Color.WHITE : DEFAULT_TEXT_COLOR;
        setTitleTextColor(color);
        rightView.setTextColor(color);
        leftView.setImageResource(isTransparent ? R.mipmap.btn_back_white : R.drawable.btn_back);
    }

    @Override
    public void onClick(View v) {
        // Without a callback, taps on every part are dropped and the double-click timing is not
        // updated.
        if (callback == null) {
            return;
        }
        if (v == leftView) {
            callback.onTitleLeftClick();
        } else if (v == rightView) {
            callback.onTitleRightClick();
        } else if (v == titleView) {
            // Example: taps at 1000 ms and 1200 ms are 200 ms apart, under 300, so the second is a
            // double click and the time resets to 0; a third tap at 1400 ms is then a single
            // click, not another double.
            long now = System.currentTimeMillis();
            if (now - lastTitleClickTime < DOUBLE_CLICK_TIME) {
                lastTitleClickTime = 0;
                callback.onTitleDoubleClick();
            } else {
                lastTitleClickTime = now;
                callback.onTitleClick();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false without a callback, so the long press is not consumed and the normal click
        // can still follow.
        return callback != null && callback.onTitleLongClick();
    }
}
