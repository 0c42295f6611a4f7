/*
 * Draws a vertical divider to the right of each RecyclerView child using the theme's listDivider
 * drawable. getItemOffsets reserves a right-hand gap as wide as the drawable, and onDraw paints
 * the drawable into that gap across the parent's padded height.
 */
package com.fenratia.srpaas.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvDecoration extends RecyclerView.ItemDecoration{
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public TvDecoration(Context context){
       TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
       // The divider is read from the context theme's listDivider attribute, and the TypedArray is
       // recycled right after reading because these arrays are pooled.
       mDivider = typedArray.getDrawable(0);
       typedArray.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right edge gets space, so the last item also gets a trailing gap.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
            // The divider starts after the child's right edge plus its right margin. For example,
            // a child ending at x=300 with a 10 px margin and a 2 px divider is drawn at x
            // 310..312.
            int left = view.getRight()+layoutParams.rightMargin;
            int right = left+mDivider.getIntrinsicWidth();
            mDivider.setBounds(left,top,right,bottom);
            mDivider.draw(c);
        }
    }
}
