/*
 * An ImageView that clips its drawing to a rectangle with 6 dp corners. While mBorderExist is
 * true, it also strokes a 3 dp orange rounded border over the image. The Path and RectF are reused
 * by each onDraw call.
 */
package im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners; a border is drawn around it while mBorderExist is set (the
 * chosen item of a list).
 */
public class RoundImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private boolean mBorderExist;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.rgb(0xF5, 0xA6, 0x23));
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public boolean getMBorderExist() {
        return mBorderExist;
    }

    public void setMBorderExist(boolean borderExist) {
        if (mBorderExist != borderExist) {
            mBorderExist = borderExist;
            // Redraws only when the value actually changes.
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 6 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        // The clip is set between save and restore so that only the image is clipped; the border
        // is drawn after restore.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderExist) {
            float half = borderPaint.getStrokeWidth() / 2;
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // stroke inside the view. At density 2, the stroke is 6 px and the rectangle shrinks
            // by 3 px on each side.
            bounds.inset(half, half);
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        }
    }
}
