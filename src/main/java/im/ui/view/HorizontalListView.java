/*
 * Builds its children straight from the adapter. populate discards all children and asks the
 * adapter for a fresh view per position; it runs on setAdapter and on every change the observer
 * hears. onMeasure gives each child its natural width and at most this view's height, and onLayout
 * places them edge to edge from the left. onTouchEvent maps an up event's x to the child under it.
 * Nothing scrolls, so a row wider than the view runs past its right edge.
 */
package im.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row, left to right (the picked users above a selection list). Children
 * are rebuilt from the adapter on every data change; a tap on a child is an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            // Detaching the observer stops the old adapter's changes from rebuilding this view.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    private void populate() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // No convertView is passed, so every rebuild creates new views.
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // Added without a layout request, hence the explicit one after the loop.
                addViewInLayout(child, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            // Unspecified width lets each child take its natural width; its height is capped at
            // this view's.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: widths 80 and 120 place child 0 at 0–80 and child 1 at 80–200, both from
            // the top.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event is what lets the up event arrive here.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only x is compared, so a tap anywhere in a child's column counts.
                if (event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
