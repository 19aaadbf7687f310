/*
 * An overlay that dims its area with a translucent shade, cuts a clear circle over an anchor view
 * and draws a tip image below it. attachToView reads the anchor's on-screen rectangle, waiting one
 * global layout pass if the anchor is not laid out yet, then shows the overlay. onDraw renders the
 * shade, hole and image into a cached bitmap sized to this view and copies it to the canvas. A tap
 * forwards the click to the tap listener, hides the overlay and releases the bitmaps, and
 * detaching from the window also releases them.
 */
package com.belvitix.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.config.ResourceIds;
import com.belvitix.lib.utils.LogHelper;

/**
 * <pre>
 * summary:
 *   弹出顶层的浮动标签，半透明底层的" 使用技巧"背景图，背景图内容通过rec定义，洞内容完全clear
 * </pre>
 *
 */
public class TipsView extends FrameLayout {

    /**
     * Holds the anchor's bounds from getGlobalVisibleRect, shifted up by scrollOffset.y. Its
     * center and width place the hole and the tip image.
     */
    private Rect anchorRect;
    /**
     * Reset to (0,0) on every attachToView, so the shift applied to anchorRect is zero.
     */
    private Point scrollOffset;
    /**
     * Gates both drawing and showing the view. It is set true once a non-empty anchor rect is
     * found and set false only when attachToView gets null.
     */
    private boolean anchorVisible;

    /**
     * 背景Cavas
     */
    private Canvas cacheCanvas;
    /**
     * 缓存背景图
     */
    private Bitmap cacheBitmap;

    private Paint bitmapPaint;
    private Paint clearPaint;
    private Bitmap tipBitmap;
    /**
     * Black at alpha 0xcc, which is 204 of 255, or about 80% opaque.
     */
    private int shadeColor = 0xcc000000;
    private OnClickListener tapListener;

    public TipsView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.anchorVisible = false;
        this.init();
    }

    public TipsView(@NonNull Context context) {
        this(context, null);
    }

    public TipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {

        try {
            // The cast throws if the drawable is not a BitmapDrawable. The catch logs the error
            // and leaves tipBitmap null, so onDraw skips the image.
            BitmapDrawable tipImage = (BitmapDrawable) getContext().getResources().
                    getDrawable(ResourceIds.drawable.ic_point_mall_invite_friends_tips);
            if (tipImage != null) {
                this.tipBitmap = tipImage.getBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.log(19, e);
        }
        // FrameLayout skips onDraw by default, so this flag must be cleared for the shade to
        // appear. The view then stays hidden until an anchor is found.
        this.setWillNotDraw(false);
        this.setVisibility(View.GONE);

        if (this.bitmapPaint == null) {
            this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.bitmapPaint.setDither(true);
            this.bitmapPaint.setStyle(Paint.Style.FILL);
        }
        if (this.clearPaint == null) {
            this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.clearPaint.setColor(0xFFFFFFFF);
            // CLEAR zeroes every pixel under the shape whatever the paint color is, so the circle
            // leaves a fully transparent hole in the shade.
            this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        this.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (TipsView.this.tapListener != null) {
                    TipsView.this.tapListener.onClick(v);
                }

                TipsView.this.setVisibility(View.GONE);
                // release recycles the cache bitmap and drops the tip image, so a later attach draws
                // the shade without the tip image.
                release();
            }
        });
    }

    public void attachToView(final View anchor) {
        if (anchor == null) {
            this.anchorVisible = false;
            return;
        }

        if (this.scrollOffset == null) {
            this.scrollOffset = new Point();
        }
        if (this.anchorRect == null) {
            this.anchorRect = new Rect();
        }

        this.scrollOffset.set(0, 0);
        this.anchorRect.setEmpty();
        // The rect comes back empty when the anchor is not laid out or is entirely off screen, and
        // the else branch then retries after the next layout pass.
        anchor.getGlobalVisibleRect(this.anchorRect);
        if (!this.anchorRect.isEmpty()) {
            this.anchorRect.offset(0, -this.scrollOffset.y);
            this.anchorVisible = true;
        } else {
            ViewTreeObserver vto = anchor.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself after this first call whether or not the
                            // anchor was found, so there is only one retry.
                            anchor.getGlobalVisibleRect(anchorRect);
                            if (!anchorRect.isEmpty()) {
                                anchorRect.offset(0, -scrollOffset.y);
                                anchorVisible = true;
                            }

                            if (anchorVisible) {
                                TipsView.this.setVisibility(View.VISIBLE);
                                TipsView.this.postInvalidate();
                            }
                            // removeOnGlobalLayoutListener exists only from Jelly Bean, so older
                            // releases use the deprecated spelling.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                anchor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }

                        }

                    });
        }

        if (this.anchorVisible) {
            this.setVisibility(View.VISIBLE);
            this.postInvalidate();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!this.anchorVisible) {
            return;
        }

        final int width = this.getMeasuredWidth();
        final int height = this.getMeasuredHeight();

        if (width > 0 && height > 0) {
            // The bitmap is created at the size measured on first draw and is not resized
            // afterwards. After release() nulls it, the next draw builds a new one at the current
            // size.
            if (this.cacheBitmap == null || this.cacheCanvas == null) {

                if (this.cacheBitmap != null) {
                    this.cacheBitmap.recycle();
                }

                this.cacheBitmap = Bitmap
                        .createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (this.cacheCanvas == null) {
                    this.cacheCanvas = new Canvas(this.cacheBitmap);
                }
            }
            // Clearing first stops the previous frame's pixels from persisting before the shade is
            // repainted.
            this.cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.cacheCanvas.drawColor(this.shadeColor);
            // The radius is half the anchor width minus 5. For example, a 100px-wide anchor
            // centered at (300, 500) gets a hole of radius 45 at (300, 500).
            this.cacheCanvas.drawCircle(this.anchorRect.centerX(), this.anchorRect.centerY(),
                    this.anchorRect.width() / 2 - 5, this.clearPaint);

            if (this.tipBitmap != null) {
                // The image's right edge meets the anchor's center and its top sits 5px below the
                // anchor. For example, a 200px-wide image with a center x of 300 starts at x 100.
                int tipsX = this.anchorRect.centerX() - this.tipBitmap.getWidth();

                int tipsY = anchorRect.bottom + 5;
                this.cacheCanvas.drawBitmap(this.tipBitmap, tipsX, tipsY, this.bitmapPaint);
            }

            canvas.drawBitmap(this.cacheBitmap, 0, 0, null);
        }
    }

    public OnClickListener getOnTapListener() {
        return tapListener;
    }

    public void setOnTapListener(OnClickListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * This also drops tapListener, so a listener must be set again after each tap or detach for it
     * to receive clicks.
     */
    private void release() {
        tapListener = null;
        cacheCanvas = null;
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        if (tipBitmap != null) {
            tipBitmap = null;
        }
    }
}
