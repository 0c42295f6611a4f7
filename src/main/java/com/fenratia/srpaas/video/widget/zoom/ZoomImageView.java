/*
 * Draws a picture through three matrices: baseMatrix fits it centred in the view, suppMatrix holds
 * the user's zoom and pan on top of that, and drawMatrix is their product, which is handed to
 * setImageMatrix. Pinch and double tap change suppMatrix's scale and drags move it while zoomed.
 * Every change goes through applyMatrix, which recomposes drawMatrix and shifts suppMatrix so the
 * picture is either centred or fills the view. A new picture resets the zoom, and a size change
 * refits the base while keeping the zoom.
 */
package com.fenratia.srpaas.video.widget.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A shared picture that fits the view and can be zoomed with two fingers (up to four times, or
 * twice with a double tap) and moved while zoomed. While the picture is not zoomed, or is at an
 * edge, horizontal swipes go on to the pager.
 */
public class ZoomImageView extends ImageView {
    /**
     * Bound on suppMatrix's scale, so zoom is measured against the fitted size, where 1 means
     * fitted.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the step so the result lands on a bound: at scale 3 a factor of 1.5 would
                // give 4.5, so the factor becomes 4/3 and the result 4; at 1.2 a factor of 0.5
                // becomes 1/1.2, back to fitted.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // Scroll distances are the last position minus the current one, so they are
                    // negated to move the picture with the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean zoomed = getScale() > 1f;
                // A zoomed picture goes back to fitted; an unzoomed one is scaled to twice the
                // fitted size around the tapped point.
                suppMatrix.reset();
                if (!zoomed) {
                    suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor runs before this class's field initialisers, so during it
        // suppMatrix is still null.
        if (suppMatrix == null) {
            return; // called by ImageView's constructor for a picture set in XML
        }
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // let the pager swipe when the picture can't move further that way
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1f && !atHorizontalEdge());
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only the x scale is read; suppMatrix gets only uniform scales and translations, so it
        // equals the y scale.
        return values[Matrix.MSCALE_X];
    }

    private boolean atHorizontalEdge() {
        RectF rect = getDisplayRect();
        // Either edge counts: a picture 2000 wide with left at 0 in a 1000-wide view is at an
        // edge, so the pager may take a swipe in either direction.
        return rect == null || rect.left >= 0 || rect.right <= getWidth();
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Uses drawMatrix as last composed, so callers compose it before asking for the rect.
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Fits the picture into the view, centred. */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // Before layout, or for a picture without an intrinsic size, the base stays identity. For
        // example, a 2000×1000 picture in a 1000×1000 view is scaled by 0.5 to 1000×500 and
        // shifted down 250.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps a zoomed picture covering the view where it is larger than the view. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after the fit, so its scale and translation work in view
        // pixels.
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0, dy = 0;
            if (rect.width() <= getWidth()) {
                // For example, in a view 1000 wide a picture 500 wide at left 0 gets dx 250 and is
                // centred, while one 2000 wide with left 100 gets dx -100, closing the gap.
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction is stored in suppMatrix so later gestures start from the corrected
            // place, and drawMatrix is recomposed with it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}
