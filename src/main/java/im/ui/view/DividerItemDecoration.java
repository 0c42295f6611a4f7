package im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line under every row of a list but the last, starting after a left margin.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final DividerConfig config;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, DividerConfig config) {
        this.config = config;
        paint.setColor(config.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, config.height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft() + config.marginLeft, child.getBottom(), right,
                    child.getBottom() + config.height, paint);
        }
    }

    public static class DividerConfig {
        final int height;
        final int color;
        final int marginLeft;

        DividerConfig(int height, int color, int marginLeft) {
            this.height = height;
            this.color = color;
            this.marginLeft = marginLeft;
        }
    }

    public static class DividerConfigBuilder {
        private int height;
        private int color = Color.parseColor("#E5E5E5");
        private int marginLeft;

        /** One pixel of light gray, no margin. */
        public static DividerConfigBuilder defaultBuilder(Context context) {
            DividerConfigBuilder builder = new DividerConfigBuilder();
            builder.height = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
            return builder;
        }

        public DividerConfigBuilder setMarginLeft(int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public DividerConfig build() {
            return new DividerConfig(height, color, marginLeft);
        }
    }
}
