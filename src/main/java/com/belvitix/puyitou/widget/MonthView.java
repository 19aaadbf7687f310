/*
 * Draws one month as a calendar grid under a header row of weekday names, and turns taps into
 * selection events. setMonthParams must run before measuring or drawing, because it fixes the
 * year, the zero-based month, the weekday of the 1st, the locale's first day of the week, the
 * month length and the row count that onMeasure uses. onDraw paints the header, then the previous
 * month's trailing days, the month's own days and the next month's leading days, all through
 * drawDayNumber. Every step shares one text Paint and resets its settings first. onTouchEvent maps
 * a lifted finger to a day, then either selects it when it is in the selectable list or clears the
 * selection, and tells the listener.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvitix.puyitou.R;
import com.belvitix.ui.util.ScreenUtil;

import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthView extends View {
    /**
     * Callback for taps: onDayClick receives the tapped day formatted as year-MM-dd, and
     * onSelectionCleared fires when a day outside the selectable list is tapped.
     */
    public interface OnDayClickListener {
        void onSelectionCleared();

        void onDayClick(MonthView view, String day);
    }

    /**
     * These sizes are static, so every MonthView shares them, and each constructor overwrites them
     * with its own attribute values.
     */
    protected static float dayTextSize;
    protected static float headerTextSize;
    protected static int monthHeaderHeight;
    protected int dayTextColor;
    protected int otherMonthTextColor;
    private int headerColor;
    private int selectedColor;
    private int lineColor;
    private int headerTextColor;

    protected Paint textPaint;
    protected Paint linePaint;
    protected int viewWidth;
    /**
     * Horizontal inset removed from both sides of the width in drawing and in computeDayAt;
     * columns are laid out in the remaining span.
     */
    protected int gridOffset = 0;
    protected int rowHeight = 32;
    /**
     * Day of the current month that is highlighted; -1 matches no day, so nothing is highlighted.
     */
    protected int selectedDay = -1;

    /**
     * Locale's first weekday as a Calendar.DAY_OF_WEEK value (1 = Sunday); the header labels and
     * the start offset both count columns from it.
     */
    protected int firstDayOfWeek = 1;
    protected int columnCount = 7;
    protected int daysInMonth = columnCount;

    /**
     * Weekday of the month's 1st as a Calendar.DAY_OF_WEEK value; it stays 0 until setMonthParams
     * runs.
     */
    private int firstWeekday = 0;
    protected int rowCount = 6;
    protected int month, year;
    /**
     * Subtracted from the first-row baseline in drawDays, which lifts day numbers by one pixel.
     */
    protected static int baselineShift = 1;

    /**
     * Scratch calendar that is moved to each weekday while the header is drawn; monthCalendar
     * holds the displayed month.
     */
    protected final Calendar calendar = Calendar.getInstance();

    private final Calendar monthCalendar = Calendar.getInstance();
    /**
     * Days that may be selected and that get an underline; null makes every day unselectable.
     */
    private List<Integer> selectableDays;

    private Bitmap selectedBitmap;
    protected OnDayClickListener dayClickListener;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header height is fixed in code rather than read from attributes.
        monthHeaderHeight = ScreenUtil.dpToPx(30.0F);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MonthView, defStyleAttr, 0);

        // Styleable entries are read by index, each with a fallback color or a size in pixels.
        dayTextColor = typedArray.getColor(1, Color.BLACK);
        otherMonthTextColor = typedArray.getColor(0, Color.GRAY);
        headerColor = typedArray.getColor(4, Color.RED);
        selectedColor = typedArray.getColor(8, Color.RED);
        lineColor = typedArray.getColor(3, Color.GRAY);
        headerTextColor = typedArray.getColor(5, Color.WHITE);
        dayTextSize = typedArray.getDimension(2, ScreenUtil.spToPx(14.0F));
        headerTextSize = typedArray.getDimension(6, ScreenUtil.spToPx(12.0F));
        rowHeight = (int) typedArray.getDimension(7, ScreenUtil.dpToPx(32.0F));
        Drawable selectedBg = typedArray.getDrawable(9);
        if (selectedBg != null) {
            // The cast accepts only a bitmap drawable; any other drawable type throws
            // ClassCastException here.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) selectedBg;
            selectedBitmap = bitmapDrawable.getBitmap();
        }
        // Recycled only after every value has been read; the TypedArray must not be used
        // afterwards.
        typedArray.recycle();

        initPaints();
    }

    /**
     * 设置画笔属性
     */
    protected void initPaints() {
        // Both paints start with default settings; the set*Paint helpers configure them just
        // before each drawing step.
        textPaint = new Paint();
        linePaint = new Paint();
    }

    /**
     * 设置日历属性 year-month
     */
    public void setMonthParams(String date) {
        // Expects exactly one hyphen, as in year-month; any other shape throws
        // InvalidParameterException, and non-numeric parts make parseInt throw
        // NumberFormatException.
        String[] splited = date.split("-");
        if (splited.length != 2) {
            throw new InvalidParameterException("参数格式不对，必须为 yyyy-mm");
        }

        year = Integer.parseInt(splited[0]);
        // Stored zero-based to match Calendar.MONTH, so a month part of 01 becomes 0.
        month = Integer.parseInt(splited[1]) - 1;

        monthCalendar.set(Calendar.MONTH, month);
        monthCalendar.set(Calendar.YEAR, year);
        // The day is forced to 1 so that the weekday read next belongs to the month's first day.
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        firstWeekday = monthCalendar.get(Calendar.DAY_OF_WEEK);
        firstDayOfWeek = monthCalendar.getFirstDayOfWeek();
        daysInMonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The row count depends on the start offset, so it must come after both weekday fields are
        // set.
        rowCount = calcRowCount();
        // Both calls are needed: the grid changes, and the height from onMeasure may change with
        // the row count.
        invalidate();
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawHeader(canvas);
        drawDays(canvas);
    }

    /**
     * 绘制头部
     */
    protected void drawHeader(Canvas canvas) {
        drawHeaderBackground(canvas);
        drawWeekdayLabels(canvas);
    }

    /**
     * 绘制头部背景
     */
    private void drawHeaderBackground(Canvas canvas) {
        setHeaderPaint();
        canvas.drawRect(0, 0, getWidth(), getMonthHeaderSize(), textPaint);
    }

    private void setHeaderPaint() {
        textPaint.setColor(headerColor);
    }

    /**
     * 绘制头部周标识
     */
    private void drawWeekdayLabels(Canvas canvas) {
        setWeekdayPaint();
        // Centers the weekday text vertically by putting the baseline halfway between the header
        // height and the text size.
        float baseline = (getMonthHeaderSize() + headerTextSize) / 2;
        // Half a column width in whole pixels; the center of column i lies (2i+1) half-widths from
        // the inset.
        int cellWidth = (viewWidth - 2 * gridOffset) / (2 * columnCount);
        for (int i = 0; i < columnCount; i++) {
            int x = (2 * i + 1) * cellWidth + gridOffset;
            // Column i shows weekday (firstDayOfWeek + i) mod 7, so with Sunday as 1 the columns
            // run 1 through 6 and then 0.
            int dayIndex = (firstDayOfWeek + i) % columnCount;
            calendar.set(Calendar.DAY_OF_WEEK, dayIndex);
            canvas.drawText(formatWeekday(calendar), x, baseline, textPaint);
        }
    }

    private void setWeekdayPaint() {
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(headerTextSize);
        textPaint.setColor(headerTextColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    protected void drawDays(Canvas canvas) {
        // Baseline of the first day row: the midpoint of row height and text size, raised by
        // baselineShift and pushed below the header. Each later row adds rowHeight.
        float baseline = (rowHeight + dayTextSize) / 2 - baselineShift + getMonthHeaderSize();
        // A float half-width here, unlike the integer one in the header, so day positions avoid
        // that integer rounding.
        float cellWidth = (viewWidth - 2 * gridOffset) / (2.0f * columnCount);
        // Number of blank leading cells in the first row; both helpers get it, so the month's days
        // start right after the previous month's tail.
        int offset = getStartOffset();
        drawPrevMonthDays(canvas, cellWidth, baseline, offset);
        drawCurrentMonthDays(canvas, cellWidth, baseline, offset);
    }

    /**
     * 绘制上月尾日
     */
    private void drawPrevMonthDays(Canvas canvas, float cellWidth, float baseline, int offset) {
        int lastMonthMaxDays = getLastMonthMaxDays();
        //先画上个月尾日
        for (int i = 0; i < offset; i++) {
            int x = (int) ((2 * i + 1) * cellWidth + gridOffset);
            // Fills the leading cells with the previous month's last days: with offset 3 and a
            // 30-day previous month, the cells show 28, 29 and 30.
            drawDayNumber(canvas, lastMonthMaxDays - offset + i + 1, x, baseline, false);
        }
    }

    /**
     * 获取上月的最大日
     */
    private int getLastMonthMaxDays() {
        Calendar calendar = Calendar.getInstance();
        // January (0) wraps to December (11) of the previous year; every other month steps back
        // within the same year.
        int lastMonth = month != 0 ? month - 1 : 11;
        int lastYear = lastMonth == 11 ? year - 1 : year;
        calendar.set(Calendar.MONTH, lastMonth);
        calendar.set(Calendar.YEAR, lastYear);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 is set first so that getActualMaximum measures the chosen month.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 绘制当月日期
     */
    private void drawCurrentMonthDays(Canvas canvas, float cellWidth, float baseline, int offset) {
        //绘制第一行底部线
        drawGridLine(canvas, baseline);
        //再画本月的日期
        for (int day = 1; day <= daysInMonth; day++) {
            // offset now tracks the column; each day lands one column after the last and wraps to
            // a new row after column 6.
            int x = (int) ((2 * offset + 1) * cellWidth + gridOffset);
            drawDayNumber(canvas, day, x, baseline, true);
            offset++;
            if (offset == columnCount) {
                offset = 0;
                // On a wrap the baseline moves down one row, and a separator is drawn under the
                // new row.
                baseline += rowHeight;
                drawGridLine(canvas, baseline);
            }
        }
        //画下月的日期
        drawNextMonthDays(canvas, cellWidth, baseline, offset);
    }

    /**
     * 绘制分割线
     */
    private void drawGridLine(Canvas canvas, float baseline) {
        setLinePaint();
        // The line sits dayTextSize below the row's baseline and spans the whole view width,
        // including the inset.
        canvas.drawLine(0, baseline + dayTextSize, getWidth(), baseline + dayTextSize, linePaint);
    }

    private void setLinePaint() {
        linePaint.setColor(lineColor);
    }

    /**
     * 绘制下月的日期
     */
    private void drawNextMonthDays(Canvas canvas, float cellWidth, float baseline, int offset) {
        // Continues from the column after the month's last day and numbers the rest of that row 1,
        // 2, 3 and so on.
        int day = 1;
        while (offset < columnCount) {
            int x = (int) ((2 * offset + 1) * cellWidth + gridOffset);
            drawDayNumber(canvas, day, x, baseline, false);
            day++;
            offset++;
        }
    }

    /**
     * 绘制具体的日期
     */
    public void drawDayNumber(Canvas canvas, int day, int x, float y, boolean isCurrentMonth) {
        //绘制底部背景图
        if (selectedDay == day && selectedBitmap != null && isCurrentMonth) {
            // The bitmap is centered on x, with three quarters of its height above the baseline.
            // Only current-month days qualify, because a previous-month 28 has the same number as
            // this month's 28.
            canvas.drawBitmap(selectedBitmap, x - selectedBitmap.getWidth() / 2, y - (selectedBitmap.getHeight() / 4) * 3, null);
        }

        //绘制可签到线
        setSelectedPaint();
        // The underline marks a selectable day that is not the selected one. It is dayTextSize
        // wide and sits (rowHeight + dayTextSize) / 8 below the baseline, in a 3-pixel stroke.
        if (isSelectable(day) && selectedDay != day && isCurrentMonth) {
            float offset = (rowHeight + dayTextSize) / 8;
            canvas.drawLine(x - dayTextSize / 2, y + offset, x + dayTextSize / 2, y + offset, textPaint);
        }
        //绘制日期
        setDayPaint();
        // The color is set after setDayPaint because setSelectedPaint left the selection color on
        // the shared paint.
        textPaint.setColor(isCurrentMonth ? dayTextColor : otherMonthTextColor);
        canvas.drawText(String.valueOf(day), x, y, textPaint);
    }

    private void setSelectedPaint() {
        textPaint.setStrokeWidth(3);
        textPaint.setColor(selectedColor);
    }

    private void setDayPaint() {
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dayTextSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(false);
    }

    private String formatDate(int year, int month, int day) {
        // Converts the zero-based month back to 1-12 and zero-pads month and day to two digits, so
        // month 0 and day 5 give the suffix -01-05.
        month += 1;
        String monthStr = String.valueOf(month);
        monthStr = month < 10 ? "0" + monthStr : monthStr;
        String dayStr = String.valueOf(day);
        dayStr = day < 10 ? "0" + dayStr : dayStr;
        return year + "-" + monthStr + "-" + dayStr;
    }


    /**
     * 设置选中日期
     */
    public void setSelectedDay(int day) {
        // Any int is accepted; a value outside the month's days matches no cell and so highlights
        // nothing.
        this.selectedDay = day;
        invalidate();
    }

    /**
     * 设置可签到线
     */
    public void setSelectableDays(List<Integer> days) {
        // Keeps the caller's list reference; later changes to that list show at the next redraw.
        this.selectableDays = days;
        invalidate();
    }

    private int calcRowCount() {
        int offset = getStartOffset();
        // Leading blanks plus month days, split into rows of 7 and rounded up: offset 3 with 31
        // days gives 34, which is 4 full rows and one partial row, so 5 rows.
        int dividend = (offset + daysInMonth) / columnCount;
        int remainder = (offset + daysInMonth) % columnCount;
        return (dividend + (remainder > 0 ? 1 : 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the exact grid plus the header plus a 5-pixel margin; the width takes the
        // spec size whatever its mode.
        int preferredHeight = rowHeight * rowCount + getMonthHeaderSize() + 5;
        int preferredWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(preferredWidth, preferredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Drawing and hit-testing use this width; it stays 0 until the view has been laid out
        // once.
        this.viewWidth = w;
    }

    public int getMonth(){
     return   this.month;
    }
    public int getYear(){
      return   this.year;
    }

    protected int getMonthHeaderSize() {
        return monthHeaderHeight;
    }

    protected int getStartOffset() {
        int startOffset;
        int offsetDays;
        // Total offset is offset in first week + offset from first day of week
        if (firstWeekday < firstDayOfWeek) {
            // Wraps weekdays that come before the first day of the week. With Monday (2) first, a
            // month starting on Sunday (1) gives 1 + 7 - 2 = 6 blanks, and one starting on
            // Wednesday (4) gives 2.
            startOffset = firstWeekday + columnCount;
        } else {
            startOffset = firstWeekday;
        }
        offsetDays = startOffset - firstDayOfWeek;
        return offsetDays;
    }

    /**
     * 获取坐标处的日期
     */
    public int getDayAt(float x, float y) {
        int day = computeDayAt(x, y);
        // Cells of the neighbouring months and taps outside the grid all map to -1.
        if (day < 1 || day > daysInMonth) {
            return -1;
        }
        return day;
    }

    protected int computeDayAt(float x, float y) {
        // Taps to the left or right of the grid return -1.
        if (x < gridOffset
                || x > viewWidth - gridOffset) {
            return -1;
        }
        // Row index measured from the bottom of the header.
        int row = (int) ((y - getMonthHeaderSize()) / rowHeight);
        // Column index minus the leading blanks, plus one, plus seven per row: with offset 3,
        // column 3 in row 1 gives 3 - 3 + 1 + 7 = 8.
        return (int) (((x - gridOffset) * columnCount) / (viewWidth - gridOffset - gridOffset)) - getStartOffset()
                + 1 + (row * columnCount);
    }

    /**
     * 是否可以签到
     */
    protected boolean isSelectable(int day) {
        if (selectableDays == null) {
            return false;
        }
        boolean isValidate = false;
        // Linear scan; comparing the int with each Integer unboxes the element.
        for (Integer index : selectableDays) {
            if (day == index) {
                isValidate = true;
                break;
            }
        }
        return isValidate;
    }

    private String formatWeekday(Calendar calendar) {
        Locale locale = Locale.getDefault();
        // Builds a new formatter for each label and takes the default locale's short weekday name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E", locale);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 设置日期监听
     */
    public void setOnDayClickListener(OnDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    /**
     * 触发点击
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // getDayAt returns -1 or a day of this month, so day >= 0 means a real day. Selectable
            // days get selected, other days clear the selection, and taps off the days do nothing.
            int day = getDayAt(event.getX(), event.getY());
            //在有效签到时间内
            if (day >= 0 && isSelectable(day)) {
                selectDay(day);
            } else if (day >= 0 && !isSelectable(day)) {
                //非有效签到时间
                clearSelection();
            }
        }
        // Always returning true keeps the view receiving the rest of the gesture after
        // ACTION_DOWN, including ACTION_UP.
        return true;
    }

    /**
     * 选择日期
     */
    private void selectDay(int day) {
        setSelectedDay(day);
        if (dayClickListener != null) {
            // The listener gets year-MM-dd built from the stored year and the zero-based month.
            dayClickListener.onDayClick(this, formatDate(this.year, month, day));
        }
    }

    /**
     * 清除选择日期
     */
    private void clearSelection() {
        // -1 clears the highlight before the listener is told.
        setSelectedDay(-1);
        if (dayClickListener != null) {
            dayClickListener.onSelectionCleared();
        }
    }
}
