/*
 * Animates a batch of copies of one bitmap falling from above the view to below it, on a
 * SurfaceView drawn by its own thread. generateEmojis builds a Snowflake path for each copy and
 * wraps it in a DelayedSnowflake with a staggered start. start2 builds them and starts
 * RenderThread, which locks the canvas, advances the shared elapsedTime by delayTime per frame and
 * draws every sprite until all have landed. The UI thread and the render thread share sprites,
 * state and elapsedTime, and listener callbacks are posted back to the UI thread. surfaceCreated
 * only prepares a thread, so start2 must be called to animate, and surfaceDestroyed stops that
 * thread and joins it.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.RandomUtil;
import com.belvitix.puyitou.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SnowEmojiView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private RenderThread renderThread;
    private AnimationListener onAnimaStateListener;
    /**
     * Cleared by regenerate and set at the end of generateEmojis; while it is true, generateEmojis
     * returns without rebuilding.
     */
    private boolean emojisReady;

    /**
     * Animation clock in milliseconds of simulated time: the render thread adds delayTime per
     * frame instead of reading a real clock, and reset puts it back to 0; it is written from both
     * threads.
     */
    private volatile long elapsedTime;

    /**
     * One entry per flake, rebuilt in place by generateEmojis and iterated by the render thread on
     * every frame.
     */
    private List<DelayedSnowflake> sprites;

    private int state = STATE_INITIAL;
    public static final int STATE_INITIAL = 0x00000011;
    public static final int STATE_RUNNING = 0x00000010;

    private int emojiCount = 20;
    private long duration = 3000;
    /**
     * Frame interval in ms; with the default 3000 this is 3000/1000/60 = 0 by integer division, so
     * init raises it to the 16 ms floor.
     */
    private int delayTime = (int) (duration / 1000 / 60);
    private Bitmap emojiBitmap;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    @IntDef({STATE_INITIAL, STATE_RUNNING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public SnowEmojiView(Context context) {
        this(context, null);
    }

    public SnowEmojiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnowEmojiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        emojiBitmap = getDefaultBitmap();
        delayTime = delayTime < 16 ? 16 : delayTime;

        holder = getHolder();
        holder.addCallback(this);
        // Puts the surface above the window; with the translucent format, cleared pixels show the
        // content beneath.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);

        // Setting a click listener also makes the view clickable, so taps on it are consumed here
        // and only reported through VdsAgent.
        this.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
            }
        });
    }

    @State
    private int getState() {
        return state;
    }

    private void setState(@State int state) {
        this.state = state;
    }

    private Bitmap getDefaultBitmap() {
        // The cast requires the resource to decode as a bitmap; filtering smooths scaling when it
        // is drawn into bounds of a different size.
        BitmapDrawable drawable = (BitmapDrawable) this.getResources().getDrawable(R.mipmap.ic_birthday_gift);
        drawable.setFilterBitmap(true);
        return drawable.getBitmap();
    }

    public void reset() {
        elapsedTime = 0;
        setState(STATE_INITIAL);
        LogHelper.log(16, "SnowEmojiView", "执行到reset，当前state  >>>  " + getState());
    }

    /**
     * The listener is replaced even while running, and then the method returns without restarting;
     * otherwise all flakes are rebuilt and a render thread is created or reused and started.
     */
    public void start2(AnimationListener listener) {
        setOnAnimaStateListener(listener);
        if (getState() == STATE_RUNNING)
            return;

        LogHelper.log(16, "SnowEmojiView", "执行到start，当前state  >>>  " + getState());

        regenerate();

        startRenderThread(true);
    }

    public void regenerate() {
        // Forces generateEmojis to rebuild instead of returning early.
        emojisReady = false;

        generateEmojis();
    }

    public int getEmojiCount() {
        return emojiCount;
    }

    public void setEmojiCount(int emojiCount) {
        this.emojiCount = emojiCount;
        // Rebuilds at once, unless an animation is running with sprites in place, in which case
        // generateEmojis keeps the current flakes.
        regenerate();
    }

    public Bitmap getEmojiBitmap() {
        return emojiBitmap;
    }

    public void setEmojiBitmap(Bitmap emojiBitmap) {
        // Flakes already built keep the previous bitmap's size until the next regenerate, while
        // drawing uses the new bitmap straight away.
        this.emojiBitmap = emojiBitmap;
    }

    public void setEmojiBitmap(@DrawableRes int emojiResId) {
        try {
            BitmapDrawable drawable = (BitmapDrawable) this.getResources().getDrawable(emojiResId);
            drawable.setFilterBitmap(true);
            this.emojiBitmap = drawable.getBitmap();
        } catch (Resources.NotFoundException e) {
            LogHelper.log(19, "SnowEmojiView", e);
            if (this.emojiBitmap == null)
                this.emojiBitmap = getDefaultBitmap();
        }
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        // Negative values fall back to 3000; zero is accepted.
        if (duration < 0)
            duration = 3000;
        this.duration = duration;
        // Example: 12000 ms gives 12000/1000/60 = 0, raised to 16 below; the interval exceeds 16
        // only from 1020000 ms upward.
        delayTime = (int) (duration / 1000 / 60);
        // 每帧间隔至少16ms
        delayTime = delayTime < 16 ? 16 : delayTime;
    }

    private void generateEmojis() {
        if (emojisReady) {
            return;
        }

        // A running animation keeps its flakes even after regenerate has cleared emojisReady.
        if (!ListUtil.isEmpty(sprites) && getState() == STATE_RUNNING) {
            return;
        }

        int width = getWidth() - getPaddingLeft() - getPaddingRight(); // 需要考虑padding
        int height = getHeight() - getPaddingTop() - getPaddingBottom(); // 需要考虑padding
        // Before layout the size is 0, so a 720x1280 area is assumed, and flakes built then keep
        // those coordinates.
        width = width == 0 ? 720 : width;
        height = height == 0 ? 1280 : height;

        List<Snowflake> flakes = new ArrayList<>();
        for (int i = 0; i < emojiCount; i++) {
            Snowflake flake = new Snowflake(duration, delayTime);

            // 起点和终点都只需要考虑横向偏移和越出边界，不需要考虑其他情况，开始时刻都在画面之上，结束时刻都在画面之下
            int x = RandomUtil.randomInt(0, width);
            int y = RandomUtil.randomInt(-200, -100);
            LogHelper.log(16, "SnowEmojiView", "start y >>>  " + y);
            int ex = RandomUtil.randomInt(-100, width + 100);
            int ey = RandomUtil.randomInt(height, height + 200);
            flake.setStartX(x);
            flake.setStartY(y);
            flake.setEndX(ex);
            flake.setEndY(ey);

            // Size comes from the bitmap at build time, plus the flake's own jitter.
            flake.setWidth(emojiBitmap.getWidth());
            flake.setHeight(emojiBitmap.getHeight());

            flakes.add(flake);
        }

        if (sprites == null) {
            sprites = new ArrayList<>();
        }
        sprites.clear();

        // Staggers the starts evenly: with 3000 ms and 20 flakes, flake i appears once elapsedTime
        // exceeds 150*i, so the last starts at 2850; for a count of 0 or less the loop does not
        // run and the division is never reached.
        for (int i = 0; i < emojiCount; i++) {
            int delay = (int) (duration / emojiCount) * i;
            DelayedSnowflake flake = new DelayedSnowflake(flakes.get(i));
            flake.setDelay(delay);
            sprites.add(flake);
        }

        emojisReady = true;
    }

    private void dispatchStart() {
        if (onAnimaStateListener != null) {
            // post queues the call, so the listener runs on the UI thread after this returns.
            post(new Runnable() {
                @Override
                public void run() {
                    onAnimaStateListener.onAnimationStart();
                }
            });
        }
    }

    private void dispatchEnd() {
        if (onAnimaStateListener != null) {
            // Called from the render thread; post moves the listener call onto the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    onAnimaStateListener.onAnimationEnd();
                }
            });
        }
    }

    public AnimationListener getOnAnimaStateListener() {
        return onAnimaStateListener;
    }

    public void setOnAnimaStateListener(AnimationListener onAnimaStateListener) {
        this.onAnimaStateListener = onAnimaStateListener;
    }


    /**
     * 渲染线程
     */
    private class RenderThread extends Thread {
        /**
         * Loop flag read by run and cleared by stopRendering; startRenderThread also checks it to
         * decide whether this thread can be reused.
         */
        public volatile boolean running;
        private final SurfaceHolder surfaceHolder;
        private Paint paint;
        /**
         * Region locked each frame; null until the first frame and set back to null on stop, so
         * the next run takes the view's size afresh.
         */
        private Rect clipRect;

        public RenderThread(SurfaceHolder surfaceHolder) {
            this.surfaceHolder = surfaceHolder;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(true);
            LogHelper.log(16, "SnowEmojiView", "delayTime  >>  " + delayTime);
        }

        @Override
        public synchronized void start() {
            if (running) {
                return;
            }

            LogHelper.log(16, "SnowEmojiView", "thread state  >>  " + getState());
            // Inside this thread getState and State are Thread's own: a new thread is started and
            // a waiting one is notified, while setState below resolves to the view's setter
            // because Thread has none.
            if (getState() == State.NEW) {
                super.start();
            } else if (getState() == State.WAITING) {
                notify();
            }
            setState(STATE_RUNNING);
            running = true;

            dispatchStart();
        }

        public synchronized void stopRendering() {
            SnowEmojiView.this.reset();
            clipRect = null;
            running = false;
        }

        /**
         * Blocks the caller until run returns, and retries the join if interrupted.
         */
        public synchronized void awaitTermination() {

            boolean shouldWait = true;
            while (shouldWait) {
                try {
                    /* block until the thread has finished */
                    this.join();
                    shouldWait = false;
                } catch (InterruptedException tantrum) {
                    tantrum.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            while (running) {
                // Keeps polling without drawing until the surface becomes valid.
                if (!surfaceHolder.getSurface().isValid())
                    continue;

                synchronized (surfaceHolder) {
                    if (clipRect == null) {
                        clipRect = new Rect();
                        // The clip is the padded content size anchored at 0,0, taken from the
                        // view's size on the first frame.
                        clipRect.set(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
                                getHeight() - getPaddingTop() - getPaddingBottom());
                    }

                    Canvas canvas = surfaceHolder.lockCanvas(clipRect);
                    // The clock moves by a fixed step per frame, so the animation's pace follows
                    // the number of frames drawn, not the real time spent.
                    elapsedTime += delayTime;

                    if (!isFinished()) {
                        drawFrame(canvas);
                        SystemClock.sleep(delayTime);
                    } else {
                        // When every flake has landed, the end callback is posted and the loop
                        // flag cleared, so this is the last pass; the canvas locked on it is still
                        // unlocked and posted below.
                        dispatchEnd();
                        stopRendering();
                    }

                    if (canvas != null)
                        surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }

        private boolean isFinished() {
            if (ListUtil.isEmpty(sprites)) {
                return true;
            }

            boolean finished = true;
            for (DelayedSnowflake sprite : sprites) {
                // hasLanded calls stepY, which moves the flake down one step on every call; once a
                // flake has not landed, finished is false and the remaining flakes are not asked
                // in that pass.
                if (finished && sprite.flake.hasLanded()) {
                    continue;
                }

                finished = false;
            }

            return finished;
        }

        private void drawFrame(Canvas canvas) {
            if (canvas == null)
                return;

            // Clears the whole buffer to transparent so the previous frame does not remain.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            for (DelayedSnowflake sprite : sprites) {
                sprite.draw(elapsedTime, canvas, emojiBitmap, paint);
            }
        }
    }





    /**
     * Moves linearly from its start to its end in fixed steps: each step call adds the per-frame
     * velocity to a running offset and returns the new position.
     */
    private static class Snowflake {
        private final long duration;

        private int startX;
        private int startY;
        private int endX;
        private int endY;
        private float velocityX;
        private float velocityY;
        private float offsetX;
        private float offsetY;
        private int width;
        private int height;
        private int jitter;

        private final long frameDelay;
        private Rect bounds;

        public Snowflake(long duration, long frameDelay) {
            this.duration = duration;
            this.frameDelay = frameDelay;
            bounds = new Rect();

            jitter = RandomUtil.randomInt(-15, 15);
        }

        public void setStartX(int startX) {
            this.startX = startX;
        }

        public void setStartY(int startY) {
            this.startY = startY;
        }

        public void setEndX(int endX) {
            this.endX = endX;

            // Uses startX, so setStartX must be called first; the per-step velocity is the
            // distance per ms times frameDelay times 1.5.
            velocityX = (1 * 1.0f * (endX - startX)) / (1 * 1.0f * duration);
            velocityX = (float) (velocityX * frameDelay * 1.5);
        }

        public void setEndY(int endY) {
            this.endY = endY;

            // Uses startY, so setStartY must come first; for example startY -150, endY 1380,
            // duration 3000 and frameDelay 16 give 1530/3000*16*1.5 = 12.24 px per step.
            velocityY = (1 * 1.0f * (endY - startY)) / (1 * 1.0f * duration);
            velocityY = (float) (velocityY * frameDelay * 1.5);
        }

        public float stepX() {
            offsetX += velocityX;
            return startX + offsetX;
        }

        public float stepY() {
            offsetY += velocityY;
            return startY + offsetY;
        }

        public void setWidth(int width) {
            // The same jitter is added to the width and the height, so each flake grows or shrinks
            // by equal pixels on both axes.
            this.width = width + jitter;
        }

        public void setHeight(int height) {
            this.height = height + jitter;
        }

        /**
         * Each call advances the flake one step on both axes.
         */
        public Rect getBounds() {
            int left = (int) stepX();
            int top = (int) stepY();
            bounds.set(left, top, left + width, top + height);

            return bounds;
        }

        public boolean hasLanded() {
            // The flake counts as landed once its stepped top edge reaches endY.
            return stepY() >= endY;
        }
    }

    private static class DelayedSnowflake {
        private Snowflake flake;
        private int startDelay;

        public DelayedSnowflake(Snowflake flake) {
            this.flake = flake;
        }

        public void setDelay(int startDelay) {
            this.startDelay = startDelay;
        }

        public void draw(long time, Canvas canvas, Bitmap bitmap, Paint paint) {
            if (canvas == null || flake == null
                    || bitmap == null || bitmap.isRecycled()
                    || paint == null) {
                return;
            }

            // Strict comparison: a delay of 0 shows on the first frame, when elapsedTime is
            // already delayTime; until its delay has passed, a flake is not stepped here.
            if (time > startDelay) {
                canvas.drawBitmap(bitmap, null, flake.getBounds(), paint);
            }
        }
    }




    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Keeps the existing flakes and builds them only when none exist.
        if (ListUtil.isEmpty(sprites)) {
            regenerate();
        }

        // Prepares a thread without starting it; start2 is what starts the animation.
        startRenderThread(false);
    }

    private void startRenderThread(boolean start) {
        // A Thread cannot be started twice, so a new one is made when none exists, the old one has
        // ended, or it was stopped after starting; a thread not yet started is reused.
        if (renderThread == null || renderThread.getState() == Thread.State.TERMINATED
                || (!renderThread.running && renderThread.getState() != Thread.State.NEW)) {
            renderThread = new RenderThread(holder);
        }
        if (start)
            renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the loop and waits for run to exit, so drawing ends before this callback returns
        // and the surface goes away.
        renderThread.stopRendering();
        renderThread.awaitTermination();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for surface callbacks again on attach, matching the removal on detach.
        holder.addCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        holder.removeCallback(this);
    }
}
