/*
 * Reserves a strip of config.height pixels under each row except the adapter's last, and paints a
 * rectangle there. The colour is resolved once, when the decoration is created. getItemOffsets and
 * onDraw both decide through isLast, so the space and the line go together. A config comes from
 * Builder, whose defaults are dark grey, 1 pixel high and no margins.
 */
package im.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each row of a vertical list but the last: its colour, height (pixels) and left
 * and right margins come from a DividerConfig.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final DividerConfig config;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int colorRes) {
        this(context, Builder.newBuilder().setColor(colorRes).build());
    }

    public DividerItemDecoration(Context context, DividerConfig config) {
        this.config = config;
        paint.setColor(ContextCompat.getColor(context, config.colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no adapter, isLast is false, so every row gets the space.
        if (!isLast(view, parent)) {
            outRect.set(0, 0, 0, config.height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Example: a 1080-pixel-wide list with no padding, marginLeft 32 and marginRight 16 draws
        // from x 32 to x 1064.
        int left = parent.getPaddingLeft() + config.marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - config.marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + config.height, paint);
        }
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // True only for the view at the adapter's final position, so rows still gain a divider
        // until the very last one is on screen.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    /** What a divider looks like. */
    public static class DividerConfig {
        int colorRes = android.R.color.darker_gray;
        int height = 1;
        int marginLeft;
        int marginRight;
    }

    public static class Builder {
        final DividerConfig config = new DividerConfig();

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setColor(int colorRes) {
            config.colorRes = colorRes;
            return this;
        }

        public Builder setHeight(int height) {
            config.height = height;
            return this;
        }

        public Builder setMarginLeft(int marginLeft) {
            config.marginLeft = marginLeft;
            return this;
        }

        public Builder setMarginRight(int marginRight) {
            config.marginRight = marginRight;
            return this;
        }

        public DividerConfig build() {
            // Hands back the builder's own config object, so each call on the same builder returns
            // the same instance.
            return config;
        }
    }

    /** The screen's usual divider, to be adjusted. */
    public static class DividerConfigBuilder extends Builder {

        /**
         * Starts from DividerConfig's defaults, the same as newBuilder.
         */
        public static DividerConfigBuilder defaultBuilder(Activity activity) {
            return new DividerConfigBuilder();
        }
    }
}
