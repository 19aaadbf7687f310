/*
 * Draws a text table as a grid: a colored header row, alternating odd and even row backgrounds,
 * stroked horizontal and vertical lines, and each cell's text centered in its cell. setContentList
 * supplies the rows and requests a new layout. measureHeight then sizes the view to the rows times
 * the row height, plus one line above each row and one below the last, unless the parent fixes the
 * height. onDraw computes the column width once, on the first draw that has rows, and reuses it
 * for text and vertical lines. measureText fills shared width and font-metric fields that cell
 * placement reads right after.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.belvitix.puyitou.R;

import java.util.ArrayList;

public class MyTableView extends View {
    //表格每行高度
    private float rowHeight = 50;
    //表格线宽度
    private float lineWidth = 4;
    //表格线颜色
    private int lineColor = 0xff000000;
    //表头背景颜色
    private int headerColor = 0;
    //奇数行背景颜色
    private int oddRowColor = 0;
    //偶数行背景颜色
    private int evenRowColor = 0;
    //表格列数
    private int columnCount = 2;
    //每列宽度
    private int columnWidth = -1;
    //表格内容
    private ArrayList<ArrayList<String>> rows;

    private TextPaint textPaint;
    /**
     * Filled by measureText for the cell being placed; onDraw reads them immediately after that
     * call.
     */
    private float textWidth;
    private float textHeight;
    private float textBaseline;
    /**
     * Reused rectangle that holds the current cell's text bounds.
     */
    private RectF cellRect = new RectF();
    private Paint paint;

    private Paint.FontMetrics fontMetrics;


    public MyTableView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public MyTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public MyTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.MyTableView, defStyleAttr, 0);
        // Styleable entries are read by index; even rows fall back to the odd-row color, and the
        // size defaults are raw pixels.
        int textColor = typedArray.getColor(6, 0xff000000);
        lineColor = typedArray.getColor(0, 0xff000000);
        headerColor = typedArray.getColor(8, 0xff000000);
        oddRowColor = typedArray.getColor(2, 0xff000000);
        evenRowColor = typedArray.getColor(3, oddRowColor);
        float textSize = typedArray.getDimension(7, 14);
        lineWidth = typedArray.getDimension(1, 4);
        rowHeight = typedArray.getDimension(4, 50);
        columnCount = typedArray.getInteger(5, 2);
        typedArray.recycle();

        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        paint = new Paint();
        // Paint for lines and backgrounds; drawing switches its style and color between stroke and
        // fill.
        paint.setAntiAlias(true);
    }

    /**
     * 外部传入数据
     */
    public void setContentList(ArrayList<ArrayList<String>> rows) {
        // Stores the caller's list and asks for a new measure, because the wrap_content height
        // depends on the row count.
        this.rows = rows;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureWidth(int measureSpec) {
        //宽度使用父容器的宽度
        return MeasureSpec.getSize(measureSpec);
    }

    private int measureHeight(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            //父容器传入的高为具体值或者match_parent，使用父容器的高度
            result = size;
        } else {
            //高为wrap_content或未指定，按内容行数计算
            if (rows != null && rows.size() > 0) {
                int rowSize = rows.size();
                // Each row plus a line above it, plus one line below the last: 3 rows of 50 with
                // 4-pixel lines give 150 + 16 = 166.
                result = (int) ((rowSize * rowHeight) + (rowSize + 1) * lineWidth);
            } else {
                // With no rows, the spec size is used, even when the mode is UNSPECIFIED.
                result = size;
            }
            if (mode == MeasureSpec.AT_MOST) {
                //取较小的尺寸，保证view能放下
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rows != null && rows.size() > 0) {
            //在确定所有参数之后（确保是在measure之后）计算内容时行数
            int rowSize = rows.size();
            // A negative row height makes the rows share the measured height once the lines are
            // taken out: a height of 166 with 3 rows and 4-pixel lines gives 50 each.
            float rowHeight = this.rowHeight < 0
                    ? (getHeight() - (lineWidth * (rowSize + 1))) / rowSize : this.rowHeight;
            // Runs one extra pass to draw the line under the last row; only the first rowSize
            // passes draw a row.
            for (int i = 0; i <= rowSize; i++) {
                // 绘制横线
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(lineColor);
                paint.setStrokeWidth(lineWidth);
                // Line i starts after i rows and i lines; a stroked rectangle lineWidth tall forms
                // the line.
                int top = (int) (lineWidth * i + rowHeight * i);
                canvas.drawRect(0, top, getWidth(), top + lineWidth, paint);
                if (columnWidth < 0) {
                    // Computed once from the current width and then kept: a width of 400 with 2
                    // columns and 4-pixel lines gives (400 - 12) / 2 = 194.
                    columnWidth = (int) ((getWidth() - (lineWidth * (columnCount + 1))) / columnCount);
                }
                //绘制文字
                if (i < rowSize) {
                    int height = top + (int) lineWidth;
                    //绘制背景
                    if (i == 0) {
                        paint.setColor(headerColor);
                    } else if (i % 2 == 1) {//奇数行
                        paint.setColor(oddRowColor);
                    } else {//偶数行
                        paint.setColor(evenRowColor);
                    }
                    paint.setStyle(Paint.Style.FILL);

                    // The background fills between the outer lines, from just below row i's top
                    // line down one row height.
                    canvas.drawRect(lineWidth, height, getWidth() - lineWidth, height + rowHeight, paint);
                    //绘制文字
                    for (int j = 0; j < rows.get(i).size(); j++) {
                        String text = rows.get(i).get(j);
                        // Must run before the rectangle is set, because the position uses
                        // textWidth and textHeight.
                        measureText(text);
                        // The text's left edge is centered within column j, and each column steps
                        // by its width plus one line width.
                        cellRect.set((columnWidth - textWidth) / 2 + (lineWidth + columnWidth) * j, (rowHeight - textHeight) / 2 + height,
                                (columnWidth - textWidth) / 2 + (lineWidth + columnWidth) * j + textWidth, (rowHeight - textHeight) / 2 + height + textHeight);
                        // Baseline that centers the font's top-to-bottom box in the cell
                        // rectangle; fontMetrics.top is negative, so subtracting it moves down
                        // from the box top.
                        textBaseline = cellRect.top + (cellRect.bottom - cellRect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
                        canvas.drawText(text, cellRect.left, textBaseline, textPaint);
                    }
                }
            }
        }
        // Vertical lines are drawn whether or not there are rows, using the cached column width
        // and the padding.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        for (int i = 0; i <= columnCount; i++) {
            //绘制竖线
            int left = (int) (getPaddingLeft() + (columnWidth + lineWidth) * i);
            canvas.drawRect(left, getPaddingTop(), left + lineWidth, getHeight() - getPaddingBottom(), paint);
        }
    }

    private void measureText(String text) {
        textWidth = textPaint.measureText(text);
        fontMetrics = textPaint.getFontMetrics();
        // textHeight takes only the font's descent below the baseline, and that value feeds the
        // vertical centering.
        textHeight = fontMetrics.bottom;
    }
}
