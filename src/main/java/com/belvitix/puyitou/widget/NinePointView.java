/*
 * Draws a fixed 3×3 grid of dots and highlights the grid positions of the PYLockPatternView.Cell
 * list it was given. setCells copies the cells into its own list and clearCells empties it; both
 * trigger a redraw. onDraw rebuilds the boolean selection grid from that list on every draw before
 * painting.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.belvitix.ui.util.DensityUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class NinePointView extends View {
    private List<PYLockPatternView.Cell> cells = new ArrayList<>(9);
    private boolean[][] selected;
    private Paint paint;
    private int pointGap;
    private int radius;
    private int normalColor;
    private int selectedColor;

    public NinePointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] dimensions = {3, 3};
        // Creates a boolean[3][3] selection grid, filled again on each draw.
        selected = (boolean[][]) Array.newInstance(boolean.class, dimensions);
        paint = new Paint();
        pointGap = DensityUtil.dp2px(12.0F);
        radius = DensityUtil.dp2px(4.0F);
        normalColor = -7829368;
        selectedColor = -1;
    }

    public NinePointView(Context context) {
        this(context, null);
    }

    public NinePointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        clearSelected();
        for (PYLockPatternView.Cell cell : cells) {
            // Each cell's row and column must be in 0 to 2, or this index throws.
            selected[cell.getRow()][cell.getColumn()] = true;
        }
        for (int row = 0; row < 3; row++) {
            float y = pointGap + radius + (radius * 2 + pointGap) * row;
            for (int column = 0; column < 3; column++) {
                // Dot centres sit one gap plus one radius from the edge, then one diameter plus
                // one gap apart. With 12dp gaps and a 4dp radius, the centres fall at 16, 36 and
                // 56 dp.
                float x = pointGap + radius + (radius * 2 + pointGap) * column;
                if (selected[row][column]) {
                    paint.setColor(this.selectedColor);
                } else {
                    paint.setColor(normalColor);
                }
                canvas.drawCircle(x, y, radius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored and the view is always square at its minimum size. With
        // the default sizes that is 3 × 8 + 4 × 12 = 72 dp, which is the last dot's edge at 60 dp
        // plus one gap.
        int min = Math.min(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        setMeasuredDimension(min, min);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 3 * radius * 2 + 4 * pointGap;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 3 * radius * 2 + 4 * pointGap;
    }

    private void clearSelected() {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                selected[row][column] = false;
            }
        }
    }

    /**
     * The given list is copied, so later changes to it do not affect the view. A null list throws
     * in addAll.
     */
    public void setCells(List<PYLockPatternView.Cell> list) {
        cells.clear();
        cells.addAll(list);
        invalidate();
    }

    public void clearCells() {
        cells.clear();
        invalidate();
    }
}
