// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served by Maven Central).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical picker wheel: the adapter's items stacked in rows, the current one in the middle
 * between two divider lines. Dragging moves the rows; on release the wheel settles on the row
 * nearest the middle and tells the listener when that changed the current item. The list does
 * not wrap around.
 */
public class WheelView extends View {

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private int itemsVisible = 11;
    private float lineSpacingMultiplier = 1.6f;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        setTextSize(20f);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Selects an item without telling the listener. */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(currentItem, count - 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
        invalidate();
    }

    /** Row height as a multiple of the text height, kept between 1.0 and 4.0. */
    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
        requestLayout();
        invalidate();
    }

    /** How many rows show at once; an even count shows one more, so a middle row exists. */
    public void setItemsVisible(int count) {
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return (fm.bottom - fm.top) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float rowHeight = itemHeight();
        float centerTop = (getHeight() - rowHeight) / 2f;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paintDivider);
        canvas.drawLine(0, centerTop + rowHeight, getWidth(), centerTop + rowHeight, paintDivider);
        if (count == 0) {
            return;
        }
        int shift = Math.round(dragOffset / rowHeight);
        float rest = dragOffset - shift * rowHeight;
        int middle = getCurrentItem() - shift;
        int half = itemsVisible / 2 + 1;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = middle + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float top = centerTop + i * rowHeight + rest;
            float baseline = top + (rowHeight - (fm.bottom - fm.top)) / 2f - fm.top;
            Object item = adapter.getItem(index);
            String text = item == null ? "" : item.toString();
            canvas.drawText(text, getWidth() / 2f, baseline, i == 0 ? paintCenter : paintOuter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the current item by the rows dragged, within the list, and reports a change. */
    private void settle() {
        int count = count();
        int before = getCurrentItem();
        int after = before - Math.round(dragOffset / itemHeight());
        after = count == 0 ? 0 : Math.max(0, Math.min(after, count - 1));
        currentItem = after;
        dragOffset = 0;
        invalidate();
        if (after != before && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(after);
        }
    }
}
