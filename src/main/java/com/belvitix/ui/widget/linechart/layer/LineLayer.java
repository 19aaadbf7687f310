/*
 * Plots each series inside the plot rect as a straight or curved path, with an optional reveal
 * animation, highlighted points and a touch crosshair. ChartRenderer calls layoutSeries after the
 * axis is set up. layoutSeries resets state, collects the series and their touch listeners from
 * the config, and turns each value into a pixel position using the layout's value range and plot
 * rect. onDraw draws into an offscreen bitmap when onSizeChanged has made one, starts the animator
 * on the first draw, and draws the crosshair on the view canvas. Touch events only record the
 * action and position and invalidate; crosshair drawing and listener calls happen in the next
 * onDraw.
 */
package com.belvitix.ui.widget.linechart.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;

import com.belvitix.lib.utils.ListUtil;
import com.belvitix.ui.widget.linechart.ChartView;
import com.belvitix.ui.widget.linechart.config.ChartConfig;
import com.belvitix.ui.widget.linechart.data.Series;
import com.belvitix.ui.widget.linechart.data.SeriesPoint;
import com.belvitix.ui.widget.linechart.style.DataPoint;
import com.belvitix.ui.widget.linechart.callback.OnChartTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LineLayer extends Layer implements TouchHandler {

    // action codes reported to the series touch listeners
    private static final int TOUCH_DOWN = 16;
    private static final int TOUCH_MOVE = 17;
    private static final int TOUCH_UP = 18;

    private List<Series> series;
    /**
     * Reused on each frame to cut the partial path drawn during the animation.
     */
    private PathMeasure pathMeasure = new PathMeasure();
    private Path segmentPath = new Path();
    private Canvas bufferCanvas;
    /**
     * A bitmap the size of the view, created only in onSizeChanged and released by reset; while it
     * is null, drawing goes straight to the view canvas.
     */
    private Bitmap buffer;
    private ValueAnimator animator;
    /**
     * Fraction of each path's length to draw, from 0 to 1, updated by the animator.
     */
    private float animProgress;
    private boolean animating;
    /**
     * animating is true between the animator's start and its end or cancel; animationStarted lets
     * the animator start only once per layoutSeries.
     */
    private boolean animationStarted;
    private Paint crosshairPaint;
    private Paint touchDotPaint;
    private Paint highlightPaint;
    private boolean touching = false;
    /**
     * -1 marks no touch position, as set on up and cancel.
     */
    private float touchX = -1;
    private float touchY = -1;
    private int touchAction = -1;

    public LineLayer(ChartView chart) {
        super(chart);
        series = new ArrayList<>();
        bufferCanvas = new Canvas();
    }

    @Override
    public void onDraw(Canvas canvas) {
        ChartConfig config = chart.getConfig();
        if (config == null) {
            Log.e(tag, "no config found,abort prepare");
            return;
        }
        Canvas drawTarget = canvas;
        if (buffer != null) {
            drawTarget = bufferCanvas;
            // The buffer is cleared to transparent every frame, because every path is redrawn in
            // full.
            drawTarget.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        //draw chart animation
        if (config.isAnimationEnabled()) {
            // Starts the animator on the first draw after layoutSeries; later frames just read
            // animProgress.
            if (!animating && !animationStarted && animator != null) {
                animationStarted = true;
                animator.start();
            }
        } else {
            // With animation off, paths are drawn whole and any running animator is stopped.
            if (animator != null) {
                animator.cancel();
            }
            animating = false;
            animProgress = 1;
        }

        if (config.isCurved()) {//draw curves
            drawCurves(drawTarget);
        } else {//draw lines
            drawLines(drawTarget);
        }


        if (buffer != null) {
            // The buffer is composited at 0,0; the crosshair below goes onto the view canvas, so
            // it is never stored in the buffer.
            canvas.drawBitmap(buffer, 0, 0, null);
        }
        //draw cross hair
        if (touching && !animating) {
            // A finished gesture (up or cancel) notifies every series listener with a null subject
            // and null data, then clears the touch state.
            if (touchAction == TOUCH_UP
                    && touchY == -1 && touchX == -1) {
                for (Series s : series) {
                    if (s.getTouchListener() != null) {
                        s.getTouchListener().onTouch(null, touchAction, null);
                    }
                }
                touchAction = -1;
                touching = false;
                return;
            }
            // A touch outside the plot rect ends the touch without drawing anything.
            if (!layout.getPlotRect().contains(touchX, touchY)) {
                touching = false;
                return;
            }

            // Paints are restyled before each crosshair draw, so config changes take effect.
            initPaints();
            drawCrosshair(canvas);
        }
    }

    private void drawCurves(Canvas canvas) {
        for (Series s : series) {
            drawCurvedSeries(canvas, s);
        }
    }

    private void drawLines(Canvas canvas) {
        for (Series s : series) {
            drawSeriesLine(canvas, s);
        }
    }

    private void drawSeriesLine(Canvas canvas, Series series) {
        // The series' own Path is filled point by point and rewound at the end, so each frame
        // rebuilds it instead of appending to it.
        Path path = series.getPath();
        Paint paint = series.getPaint();

        int i = 0;
        List<SeriesPoint> points = series.getPoints();
        for (SeriesPoint p : points) {
            float x = p.getX();
            float y = p.getY();
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            drawHighlight(canvas, p);
            i++;
        }
        if (animating) {
            segmentPath.rewind();
            pathMeasure.nextContour();
            pathMeasure.setPath(path, false);
            // Only a prefix of the path is drawn; e.g. length 800 at progress 0.25 draws the first
            // 200 px.
            pathMeasure.getSegment(0, pathMeasure.getLength() * animProgress, segmentPath, true);
            canvas.drawPath(segmentPath, paint);
        } else {
            canvas.drawPath(path, paint);
        }

        for (SeriesPoint p : series.getPoints()) {
            drawHighlight(canvas, p);
        }
        path.rewind();
    }

    /**
     * Draws an outer disc in the point's highlight color and an inner white disc of half the
     * radius, using integer division, so radius 7 gives 3.
     */
    private void drawHighlight(Canvas canvas, SeriesPoint p) {
        DataPoint dp = p.getData();
        if (dp == null || !dp.isHightLight()) {
            return;
        }
        prepareHighlightPaint(dp);
        int hightLightRadius = dp.getHightLightRadius();
        canvas.drawCircle(p.getX(),
                p.getY(),
                hightLightRadius,
                highlightPaint);
        // This changes the shared paint, which is why prepareHighlightPaint sets the color again
        // on every call.
        highlightPaint.setColor(Color.WHITE);
        canvas.drawCircle(p.getX(),
                p.getY(),
                hightLightRadius / 2,
                highlightPaint);
    }

    private void prepareHighlightPaint(DataPoint dp) {
        if (highlightPaint == null) {
            highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            highlightPaint.setStyle(Paint.Style.FILL);
        }
        highlightPaint.setColor(dp.getHightLightColor());
    }

    private void drawCrosshair(Canvas canvas) {
        ChartConfig config = chart.getConfig();
        List<String> showCrossHair = config.getCrossHairSubjects();

        // With no subjects configured, only the vertical line at touchX is drawn, and no dots or
        // listener calls happen.
        if (ListUtil.isEmpty(showCrossHair)) {
            canvas.drawLine(touchX, layout.getPlotRect().top, touchX, layout.getPlotRect().bottom, crosshairPaint);
        } else {

            for (Series s : series) {

                String subject = s.getSubject();

                //draw cross hair
                canvas.drawLine(touchX, layout.getPlotRect().top, touchX,
                        layout.getPlotRect().bottom, crosshairPaint);

                if (showCrossHair.contains(subject)) {

                    List<SeriesPoint> sps = s.getPoints();
                    //find nearest point
                    for (SeriesPoint plotPoint : sps) {
                        // Only the first point that isNearX accepts, with a tolerance of half the
                        // touch dot radius, gets a dot and a listener call.
                        if (plotPoint.isNearX(touchX, chart.getConfig().getTouchDotRadius() / 2)) {
                            canvas.drawCircle(plotPoint.getX(), plotPoint.getY(), chart.getConfig().getTouchDotRadius(), touchDotPaint);

                            if (s.getTouchListener() != null) {
                                // Runs from onDraw, so the listener is called once per frame while
                                // the touch stays near the point.
                                s.getTouchListener().onTouch(subject, touchAction, plotPoint.getData());
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    private void drawCurvedSeries(Canvas canvas, Series series) {
        List<SeriesPoint> pts = series.getPoints();
        if (ListUtil.isEmpty(pts)) {
            return;
        }
        Path path;
        Paint paint;
        int count = pts.size();
        path = series.getPath();
        paint = series.getPaint();

        int i = 0;
        SeriesPoint prevPoint = null;
        SeriesPoint currentPoint = null;
        // Walks the points with prev, current and next references; next becomes current after each
        // step.
        while (i < count) {
            if (currentPoint == null) {
                currentPoint = pts.get(i);
            }

            if (prevPoint == null && i > 0) {
                prevPoint = pts.get(i - 1);
            }

            SeriesPoint nextPoint;
            if (i < count - 1) {
                nextPoint = pts.get(i + 1);
            } else {
                // At the last point there is no next point, so current is reused and the loop then
                // ends.
                nextPoint = currentPoint;
            }

            // Control points sit at the x midpoint of prevPoint and currentPoint, at each one's y,
            // giving flat tangents; e.g. x 0 and 100 put both controls at x 50.
            if (i == 0) {
                //move to first point
                path.moveTo(currentPoint.getX(), currentPoint.getY());
            } else {
                //draw cubic
                path.cubicTo((prevPoint.getX() + currentPoint.getX()) / 2f,
                        prevPoint.getY(),
                        (prevPoint.getX() + currentPoint.getX()) / 2f,
                        currentPoint.getY(),
                        currentPoint.getX(),
                        currentPoint.getY());
            }

            i++;
            prevPoint = currentPoint;
            currentPoint = nextPoint;
        }

        if (animating) {
            segmentPath.rewind();
            pathMeasure.nextContour();
            pathMeasure.setPath(path, false);
            pathMeasure.getSegment(0, pathMeasure.getLength() * animProgress, segmentPath, true);
            canvas.drawPath(segmentPath, paint);
        } else {
            canvas.drawPath(path, paint);
        }

        for (SeriesPoint p : series.getPoints()) {
            drawHighlight(canvas, p);
        }
        path.rewind();
    }

    @Override
    public void onSizeChanged(int w, int h, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // LayoutManager updates the content rect before calling the layers, so these checks see
        // the new size; the bitmap covers the whole view (w by h), not just the content area.
        if (layout.getContentWidth() > 0 && layout.getContentHeight() > 0) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas.setBitmap(buffer);
        }
    }

    /**
     * Releases the bitmap, so after a refresh drawing goes straight to the view canvas until the
     * next onSizeChanged.
     */
    public void reset() {
        series.clear();

        animator = null;
        animating = false;
        animationStarted = false;
        animProgress = 0;

        pathMeasure = new PathMeasure();
        segmentPath = new Path();
        releaseBitmap();
    }

    public void layoutSeries() {
        reset();

        ChartConfig config = chart.getConfig();
        if (config == null) {
            Log.e(tag, "no config found,abort prepare");
            return;
        }
        if (config.isAnimationEnabled()) {
            createAnimator();
        }
        //add series to list
        HashMap<String, Series> seriesList = config.getSeriesMap();
        // Series are plotted in the iteration order of the config's HashMap values.
        series.addAll(seriesList.values());
        int maxCount = 0;
        for (Series s : series) {
            //attach touch listener by subject
            String subject = s.getSubject();
            // Listeners are found by the series' subject; a series without one gets null.
            OnChartTouchListener callback = (OnChartTouchListener) config.getTouchListeners().get(subject);
            s.setTouchListener(callback);
            maxCount = Math.max(s.getPoints().size(), maxCount);
        }

        double maxValue = layout.getMaxValue();
        double minValue = layout.getMinValue();
        // All series share one x step based on the longest series; e.g. plot width 300 and 7
        // points give 50 px. The divisor is at least 1, so a single point does not cause division
        // by zero.
        float xLabelInterval = (layout.getPlotRect().width()) / Math.max(maxCount - 1, 1);
        float startX = layout.getPlotRect().left;
        float endY = layout.getPlotRect().bottom;

        float plotHeight = layout.getPlotRect().height();
        for (Series s : series) {
            s.prepare();
            int i = 0;
            List<SeriesPoint> pts = s.getPoints();
            for (SeriesPoint p : pts) {
                DataPoint sp = p.getData();
                if (sp == null) {
                    // Null data is skipped without advancing i, so later points each move one slot
                    // left.
                    continue;
                }
                double minMaxDelta = maxValue - minValue;
                double deltaMin = sp.getValue() - minValue;
                double deltaMinPercent = deltaMin / minMaxDelta;
                float x = startX + xLabelInterval * i;
                // Maps min to the plot bottom and max to the plot top; e.g. range -2 to 12, bottom
                // 470 and height 440 put value 5 at 470 - 0.5*440 = 250.
                float y = (float) (endY - deltaMinPercent * plotHeight);
                p.setPosition(x, y);
                i++;
            }
        }
    }

    private void initPaints() {
        ChartConfig config = chart.getConfig();
        if (crosshairPaint == null) {
            crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (touchDotPaint == null) {
            touchDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setStrokeWidth(config.getCrossHairWidth());
        crosshairPaint.setColor(config.getCrossHairColor());

        touchDotPaint.setStyle(Paint.Style.FILL);
        touchDotPaint.setColor(config.getTouchDotColor());
    }

    /**
     * Animates from 0 to 1, storing progress and invalidating on each update; the duration comes
     * from the config, or 2000 ms when there is none.
     */
    private void createAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animProgress = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });

        animator.setDuration(chart.getConfig() == null ? 2000 : chart.getConfig().getAnimationDuration());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
    }

    private void releaseBitmap() {
        if (buffer != null) {
            buffer.recycle();
        }
        buffer = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touching = true;
        // Any action sets touching; down and up return true, which stops ChartRenderer from
        // passing them on, while move and other actions return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchAction = TOUCH_DOWN;
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touchAction = TOUCH_UP;
                // Clearing the position to -1 together with TOUCH_UP is what the next onDraw
                // treats as the gesture's end.
                touchX = -1;
                touchY = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                touchAction = TOUCH_MOVE;
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return false;
        }
        return false;
    }

    @Override
    public void cancel() {
        touchAction = TOUCH_UP;
        touchX = -1;
        touchY = -1;
        invalidate();
    }
}
