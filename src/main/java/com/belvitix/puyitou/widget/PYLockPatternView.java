/*
 * Draws a square 3 x 3 dot grid centred in the padded area and records the dots a finger passes
 * over in an ordered list. During a gesture, addHit writes both the pattern list and the selected
 * matrix. onDraw reads both of them to colour the dots and to draw the connecting line, which
 * reaches the finger while tracking is true. setWrong and setInStealthMode only change how the
 * next draw looks. Starting a new touch or a cancel clears everything through clearPattern.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvitix.ui.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture lock: a 3 x 3 grid of dots joined by dragging a finger. When the finger lifts, the
 * listener gets the dots in the order they were joined. In stealth mode the joined dots and the
 * line are not drawn; a wrong pattern is drawn in red until the next touch or clearPattern().
 */
public class PYLockPatternView extends View {

    public interface OnPatternListener {
        void onPatternDetected(List<Cell> pattern);
    }

    /** One dot of the grid. */
    public static class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    /** The dots as digits 0 to 8 (row * 3 + column), in the order joined. */
    public static String patternToString(List<Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        if (pattern != null) {
            for (Cell cell : pattern) {
                // Each dot becomes one digit: row 1, column 2 gives 5. A null list gives an empty
                // result.
                builder.append(cell.getRow() * 3 + cell.getColumn());
            }
        }
        return builder.toString();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Mirrors the pattern list as a lookup by row and column, so addHit can reject a dot already
     * joined without searching the list. clearPattern resets both of them together.
     */
    private final boolean[][] selected = new boolean[3][3];
    private final int normalColor = Color.parseColor("#CCCCCC");
    private final int selectedColor = Color.parseColor("#FF6A3C");
    private final int wrongColor = Color.parseColor("#F23030");
    private OnPatternListener listener;
    private boolean stealthMode;
    private boolean wrong;
    /**
     * The last touch position is kept so that onDraw can extend the line from the last joined dot
     * to the finger.
     */
    private float touchX, touchY;
    private boolean tracking;

    public PYLockPatternView(Context context) {
        super(context);
    }

    public PYLockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PYLockPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setInStealthMode(boolean stealthMode) {
        this.stealthMode = stealthMode;
        invalidate();
    }

    public void setWrong(boolean wrong) {
        this.wrong = wrong;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        wrong = false;
        tracking = false;
        invalidate();
    }

    private float cellSize() {
        // The grid uses the smaller padded side so the cells stay square. For example, a 300 x 450
        // padded area gives 100 px cells.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        float size = cellSize();
        // When the padded width exceeds three cells, the leftover space is split evenly on both
        // sides. centerY does the same vertically.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size * 3) / 2;
        return left + size * column + size / 2;
    }

    private float centerY(int row) {
        float size = cellSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size * 3) / 2;
        return top + size * row + size / 2;
    }

    private Cell hit(float x, float y) {
        // A touch selects a dot only within a third of a cell from its centre, which is 33.3 px
        // with 100 px cells, so the spaces between dots select nothing.
        float radius = cellSize() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return new Cell(row, column);
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture wipes the old pattern and the wrong flag before the first dot is
                // tested.
                clearPattern();
                tracking = true;
                addHit();
                break;
            case MotionEvent.ACTION_MOVE:
                addHit();
                break;
            case MotionEvent.ACTION_UP:
                tracking = false;
                // Lifting the finger without joining any dot gives no callback. The listener gets
                // its own copy, so a later clearPattern leaves its list untouched.
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                break;
        }
        // Redraws on every event so the trailing line follows the finger even when no new dot is
        // hit.
        invalidate();
        // Returning true for the down event is what makes the view receive the move and up events
        // of the same gesture.
        return true;
    }

    private void addHit() {
        Cell cell = hit(touchX, touchY);
        // A dot that is already joined is skipped, so each dot appears at most once. Only the
        // points where touch events land are tested, so a fast move can pass over a dot without
        // selecting it.
        if (cell != null && !selected[cell.getRow()][cell.getColumn()]) {
            selected[cell.getRow()][cell.getColumn()] = true;
            pattern.add(cell);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        float dotRadius = ScreenUtil.dpToPx(6);
        // In stealth mode every dot is drawn in the normal colour, and the line drawing below is
        // skipped.
        boolean showPath = !stealthMode;
        int activeColor = wrong ? wrongColor : selectedColor;
        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = showPath && selected[row][column];
                paint.setColor(on ? activeColor : normalColor);
                canvas.drawCircle(centerX(column), centerY(row), dotRadius, paint);
                if (on) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(ScreenUtil.dpToPx(1.5F));
                    // A joined dot also gets a ring with a radius of a quarter cell around it. The
                    // style then goes back to FILL for the next dot.
                    canvas.drawCircle(centerX(column), centerY(row), size / 4, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
        }
        if (!showPath || pattern.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < pattern.size(); i++) {
            Cell cell = pattern.get(i);
            if (i == 0) {
                path.moveTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            } else {
                path.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            }
        }
        if (tracking) {
            // While the finger is down, the line runs on from the last joined dot to the finger.
            // After the lift, only the segments between dots remain.
            path.lineTo(touchX, touchY);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtil.dpToPx(2));
        paint.setColor(activeColor);
        canvas.drawPath(path, paint);
    }
}
