/*
 * Draws two filled sine waves, with the back one shifted half a period from the front one, and
 * scrolls them sideways with a looping ValueAnimator. onSizeChanged fills a per-pixel height
 * table. The animator writes offset, and onDraw samples the table at shifted indices through
 * wrapIndex. An optional text bubble rides on the front wave at duckX and is drawn between the two
 * waves. start may be called before layout; it then only records running, and a one-shot pre-draw
 * listener starts the animation once the width is known.
 */
package com.belvitix.puyitou.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.R;

/**
 *
 * 水波
 */
public class WaveView extends View {

    private Path frontPath;
    private Path backPath;

    private Paint paint;

    private ValueAnimator animator;

    /**
     * 上次动画的进度
     */
    private long savedPlayTime = 0;

    private WaveListener listener;

    /**
     * 是否需要运行动画
     */
    private boolean running = false;

    /**
     * 波的速度
     */
    private int speedFactor = 1;
    private int width;
    private int[] waveHeights;
    private int frontColor;
    private int backColor;
    private int animDuration;
    private int amplitude;
    private int initialOffset;
    private int frequency;
    private int offset = 0;

    private TextView duckTextView; //水滴上的文字
    private boolean duckShown = false; //是否展示水滴上的文字
    private float duckX = 0; //水滴文字的x坐标

    public WaveView(Context context) {
        super(context);
        initAttrs(null, 0);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs, defStyle);
    }

    private void initAttrs(AttributeSet attrs, int defStyle) {
        // Attributes are read by index into the WaveView styleable. The second argument of each
        // call is the default used when the attribute is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView, defStyle, 0);
        frontColor = a.getInteger(10, Color.WHITE);
        backColor = a.getInteger(9, Color.GRAY);
        animDuration = a.getInteger(8, 2000);
        speedFactor = a.getInteger(11, 1);
        amplitude = a.getInteger(5, 20);
        initialOffset = a.getInteger(6, 0);
        frequency = a.getInteger(7, 2);
        offset = a.getInteger(3, 0);

        duckShown = a.getBoolean(4, false);
        initDuckText(a);
        a.recycle();

        frontPath = new Path();
        backPath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Captures the width once, removes itself and returns false, which cancels that one draw
        // pass. If start() ran before layout, the animation starts here.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                width = getWidth();
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (running) {
                    start();
                }
                return false;
            }
        });
    }

    private void initDuckText(TypedArray a) {
        int textColor = a.getInteger(1, Color.WHITE);
        int textSize = a.getInteger(2, 12);
        // A float, so duckY is only sampled in onDraw when duckX equals a whole pixel column;
        // otherwise the bubble is placed against y 0.
        duckX = a.getDimension(0, 16);
        duckTextView = new TextView(getContext());
        duckTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        duckTextView.setTextColor(textColor);
        duckTextView.setTextSize(textSize);
        duckTextView.setBackgroundResource(R.drawable.bg_text_duck);
        duckTextView.setDrawingCacheEnabled(true);
        duckTextView.setMaxLines(1);
        duckTextView.setGravity(Gravity.CENTER);
        // Measuring with 0 specs (unspecified) gives the natural text size. The bubble has no
        // parent, and onDraw lays it out at that measured size.
        duckTextView.measure(0, 0);
        LogHelper.log("text size=" + textSize);
    }

    /**
     * 主动更新水波上的文字
     *
     * @param duckText 新的文字
     */
    public void setDuckText(String duckText) {
        // duckTextView is created at inflation whether or not the "shown" attribute is set.
        duckTextView.setText(duckText);
        duckTextView.requestLayout();
        // Measured again because onDraw lays the bubble out from its measured size. The bubble is
        // drawn only inside onDraw, so this view's invalidate is what shows the change.
        duckTextView.measure(0, 0);
        duckTextView.invalidate();
        invalidate();
    }

    public void setDuckShown(boolean show) {
        duckShown = show;
        invalidate();
    }

    public void setListener(WaveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogHelper.log("size changed " + w + "," + h + "," + oldw + "," + oldh);
        // One entry per pixel column: amplitude·sin(frequency·(initialOffset+i)·π/width), centred
        // on half the height. Example: width 400, frequency 2, amplitude 20 and i 100 give
        // sin(π/2) = 1, so the entry is 20 px from the centre. Frequency 2 spans one full period
        // across the width.
        waveHeights = new int[w];
        for (int i = 0; i < getWidth(); i++) {
            waveHeights[i] = (int) (amplitude * Math.sin(frequency * (initialOffset + i) * Math.PI / getWidth()))
                    + getHeight() / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveHeights == null || waveHeights.length <= 0) {
            return;
        }
        frontPath.reset();
        backPath.reset();
        backPath.moveTo(0, getHeight());
        frontPath.moveTo(0, getHeight());

        int duckY = 0;
        for (int i = 0; i < getWidth(); i++) {
            int index = wrapIndex(i, offset);
            //横坐标对应的数组坐标波峰与波谷颠倒50%,,
            int sub = wrapIndex(index, getWidth() / frequency);
            // width/frequency is half a period in pixels (200 for a 400 px wave with frequency 2),
            // so the back wave peaks where the front one dips.
            backPath.lineTo(i, waveHeights[sub]);
            frontPath.lineTo(i, waveHeights[index]);
            if (duckX == i) {
                duckY = waveHeights[index];
            }
        }
        paint.setColor(backColor);
        backPath.lineTo(getWidth(), getHeight());
        backPath.close();
        canvas.drawPath(backPath, paint);
        // Drawn after the back wave and before the front one, so the front wave covers the
        // bubble's lower part. The 0.92 factor lifts most of the bubble above the wave line at
        // duckY.
        if (duckShown) {
            duckTextView.layout(0, 0, duckTextView.getMeasuredWidth(), duckTextView.getMeasuredHeight());
            canvas.save();
            canvas.translate(duckX, (float) (duckY - duckTextView.getMeasuredHeight() * 0.92));
            duckTextView.draw(canvas);
            canvas.restore();
        }

        paint.setColor(frontColor);
        frontPath.lineTo(getWidth(), getHeight());
        frontPath.close();
        canvas.drawPath(frontPath, paint);

    }

    /**
     * With an even frequency the table holds whole periods, so it wraps seamlessly with modulo.
     * With an odd frequency it steps back by springLen instead, wrapping only below zero.
     */
    private int wrapIndex(int i, int springLen) {
        int index;
        if (i + springLen >= getWidth()) {
            if (frequency % 2 == 0) {
                // Example: width 400, i 350 and springLen 100 give 450 % 400 = 50.
                index = (i + springLen) % getWidth();
            } else {
                index = ((i - springLen) % getWidth() + getWidth()) % getWidth();
            }
        } else {
            index = i + springLen;
        }
        return index;
    }

    public void start() {
        running = true;
        if (width <= 0) {
            return;
        }
        if (animator == null) {
            // The range is one wave period in pixels (2·width/frequency, so 400 for width 400 and
            // frequency 2). With speedFactor 1, a restart therefore shows the same frame as the
            // end. speedFactor multiplies the offset on each update.
            animator = ValueAnimator.ofInt(0, width * 2 / frequency);
            animator.setDuration(animDuration);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offset = (int) animation.getAnimatedValue() * speedFactor;
                    invalidate();
                }
            });
            animator.start();
        } else {
            // Seeks to the play time saved by stop() before starting the reused animator again.
            animator.setCurrentPlayTime(savedPlayTime);
            animator.start();
        }
    }

    public void stop() {
        running = false;
        if (animator != null) {
            savedPlayTime = animator.getCurrentPlayTime();
            animator.cancel();
        }
    }

    /**
     * The new factor applies from the next animator update, and a stopped wave is started.
     */
    public void setSpeed(int speedFactor) {
        this.speedFactor = speedFactor;
        if (!running) {
            start();
        }
    }

    /**
     * The animator object is kept, so a later start() reuses it and seeks to savedPlayTime.
     */
    public void release() {
        running = false;
        if (animator != null) {
            animator.end();
            animator.cancel();
        }
        listener = null;
    }

    public interface WaveListener {

    }
}
