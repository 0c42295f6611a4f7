/*
 * Arranges child views in a fixed grid of 16:9 cells. onMeasure measures every child and sizes the
 * group. onLayout then compares the widest and tallest measured child: a wider child picks a
 * two-by-two landscape grid. Otherwise it uses a two-by-two portrait grid, or one tile per row
 * when BaseConfiguration.isGalleryPort is set. Each routine narrows the cell when its 16:9 height
 * would not fit. A child is remeasured exactly to the cell size only when its measured size
 * differs.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.adapter.RenderPagerAdapter;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;

public class MyGridView extends ViewGroup {
    /**
     * Gap between cells in pixels, and column count; LandScape and PortraitScreen index children
     * as row*colums+column.
     */
    int margin = 4;
    int colums = 2;
    SRLog log = new SRLog(MyGridView.class.getName(), BaseAppConfigure.LOG_LEVE);

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGridView(Context context) {
        this(context, null);
    }

    /**
     * 横屏：16:9 cells in a grid, shifted right by the unused cell width
     */
    private void LandScape(int w, int h, int rows) {
        if (getChildCount() == 0) {
            return;
        }
        // For w=1000, h=600 and 2 rows: gridW = 996/2 = 498 and gridH = 592/2 = 296. 9*498/16 =
        // 280 fits, so cells are 498x280; rows start at 4+16 = 20 and 20+280+4 = 304.
        int widthNoMargin = w - margin * (colums - 1);
        int heightNoMargin = h - margin * (rows);
        int gridW = widthNoMargin / colums;
        int gridH = heightNoMargin / rows;
        int realGridW = gridW;
        int realGridH = 9 * realGridW / 16;
        int y = margin;
        if (realGridH > gridH) {
            realGridH = gridH;
            realGridW = 16 * realGridH / 9;
        }
        // The unused height is added once, so the whole block moves down rather than each row.
        y += (gridH - realGridH);
        for (int i = 0; i < rows; i++) {
            int x = margin;
            for (int j = 0; j < colums; j++) {
                View childAt = getChildAt(i * colums + j);
                // Stops at the first missing index. With onLayout passing 2 rows, only the first
                // four children are placed.
                if (childAt == null) {
                    return;
                }

                x = realGridW * j + margin * j;
                if (realGridW != childAt.getMeasuredWidth() || realGridH != childAt.getMeasuredHeight()) {
                    childAt.measure(MeasureSpec.makeMeasureSpec(realGridW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(realGridH, MeasureSpec.EXACTLY));
                }

                // The right shift is gridW - realGridW, zero unless the height cap narrowed the
                // cells.
                childAt.layout(x + (gridW - realGridW), y, x + realGridW + (gridW - realGridW), y + realGridH);
            }
            y += margin + realGridH;
        }
    }

    /**
     * 竖屏
     */
    private void PortraitScreen(int w, int h, int rows) {
        if (getChildCount() == 0) {
            return;
        }
        int widthNoMargin = w - margin * (colums - 1);
        int heightNoMargin = h - margin * (rows);
        int gridW = widthNoMargin / colums;
        // Each row gets half its share of height, and layout starts one such height down. For
        // w=1000, h=1600: gridH = 1592/2/2 = 398, cells are 498x280, and the rows sit at 4+398+118
        // = 520 and 804.
        int gridH = heightNoMargin / rows / 2;
        int realGridW = gridW;
        int realGridH = 9 * realGridW / 16;
        // rows start below one empty cell height
        int y = margin + gridH;
        if (realGridH > gridH) {
            realGridH = gridH;
            realGridW = 16 * realGridH / 9;
        }
        y += (gridH - realGridH);

        for (int i = 0; i < rows; i++) {
            // Columns start at x 0 with no right shift, unlike LandScape.
            int x = 0;
            for (int j = 0; j < colums; j++) {
                View childAt = getChildAt(i * colums + j);
                if (childAt == null) {
                    return;
                }
                x = realGridW * j + margin * j;
                if (realGridW != childAt.getMeasuredWidth() || realGridH != childAt.getMeasuredHeight()) {
                    childAt.measure(
                            MeasureSpec.makeMeasureSpec(realGridW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(realGridH, MeasureSpec.EXACTLY));
                }
                childAt.layout(x, y, x + realGridW, y + realGridH);
            }
            y += margin + realGridH;
        }
    }

    /**
     * Portrait layout with one child per row, centred horizontally.
     */
    private void NewPortraitScreen(int w, int h) {
        if (getChildCount() == 0) {
            return;
        }
        // One row per child, so cells shrink as children are added. For w=1000, h=1600 and three
        // children: gridH = 1588/3 = 529, and 562 is too tall. Cells become 940x529, centred at x
        // = 30, with tops at 0, 533 and 1066.
        int rows = getChildCount();
        int gridW = w;
        int gridH = (h - margin * rows) / rows;
        int realGridW = gridW;
        int realGridH = 9 * realGridW / 16;
        int y = 0;
        int x= 0;
        if (realGridH > gridH) {
            realGridH = gridH;
            realGridW = 16 * realGridH / 9;
            x = (w - realGridW) / 2;
        }
        for (int i = 0; i < rows; i++) {
            View childAt = getChildAt(i);
            if (childAt == null) {
                return;
            }

            if (realGridW != childAt.getMeasuredWidth() || realGridH != childAt.getMeasuredHeight()) {
                childAt.measure(
                        MeasureSpec.makeMeasureSpec(realGridW, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(realGridH, MeasureSpec.EXACTLY));
            }
            childAt.layout(x, y, x + realGridW, y + realGridH);
            // Equals (i+1)*(realGridH+margin), the previous top plus one cell and one gap.
            y =  i * margin + (i + 1) * realGridH + margin;
        }
    }


    /**
     * Largest measured child height, 0 with no children; used as the content size and for
     * orientation.
     */
    public int getMaxHeight() {
        int max = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getMeasuredHeight() > max) {
                max = view.getMeasuredHeight();
            }
        }
        return max;
    }

    public int getMaxWidth() {
        int max = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getMeasuredWidth() > max) {
                max = view.getMeasuredWidth();
            }
        }
        return max;
    }

    /**
     * A tie between the widest and tallest child counts as portrait.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int mh = getMaxHeight();
        int mw = getMaxWidth();
        int h = b - t;
        int w = r - l;
        if (mw > mh) {
            LandScape(w, h, 2);
        } else {
            if (!BaseConfiguration.isGalleryPort) {
                PortraitScreen(w, h, 2);
            }else{
                NewPortraitScreen(w, h);
            }
        }
    }


    /**
     * super.onMeasure sets default dimensions first, so they stand when neither spec is AT_MOST.
     * An AT_MOST axis takes the largest child on that axis, and an empty group measures 0x0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int ws = MeasureSpec.getSize(widthMeasureSpec);

        int hm = MeasureSpec.getMode(heightMeasureSpec);
        int hs = MeasureSpec.getSize(heightMeasureSpec);
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        } else if (wm == MeasureSpec.AT_MOST && hm == MeasureSpec.AT_MOST) {
            setMeasuredDimension(getMaxWidth(), getMaxHeight());
        } else if (wm == MeasureSpec.AT_MOST) {
            setMeasuredDimension(getMaxWidth(), hs);
        } else if (hm == MeasureSpec.AT_MOST) {
            setMeasuredDimension(ws, getMaxHeight());
        }

    }

    /**
     * Appends after any existing children and skips null views. Each view leaves its current
     * parent first, since addView throws IllegalStateException for a view that already has one.
     */
    public void setGridAdapter(RenderPagerAdapter renderingGridAdapter) {
        int size = renderingGridAdapter.getCount();
        for (int i = 0; i < size; i++) {
            final View view = renderingGridAdapter.getView(i);
            if (view != null) {
                ViewGroup wrapper = (ViewGroup) view.getParent();
                if (wrapper != null) {
                    wrapper.removeView(view);
                }
                addView(view);
            }
        }
    }

}
