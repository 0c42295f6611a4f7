package com.fenratia.srpaas.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * One kind of annotation shape (free line, straight line, arrow, rectangle): its paint, the area
 * it may be drawn in, the path it draws and the points it is sent with.
 */
public abstract class BaseActionPath {

    /**
     * Pen kinds of LabelView.selectPaintType: the normal pen and the eraser.
     */
    public static class Pen {
        public static final int PEN = 1;
        public static final int E_PEN = 3;
    }

    public abstract BaseActionPath initPaint(Paint paint, int color, int strWidth, int mPenStatus);

    public abstract BaseActionPath initPoint(float x, float y);

    /**
     * sp is the top-left corner of the drawing area, ep its width and height.
     */
    public abstract BaseActionPath initPoint(PointF sp, PointF ep);

    public abstract BaseActionPath initPath();

    /**
     * Whether the shape is sent to the meeting when it is finished.
     */
    public abstract boolean isSend();

    public abstract void move(float startX, float startY, float x, float y);

    public abstract BaseActionPath drawPath(float startX, float startY, float x, float y);

    public abstract Path getPath();

    public abstract void setPath(Path path);

    public abstract void draw(Canvas canvas, Bitmap bitmap);

    public abstract PointF getStartPointF();

    public abstract PointF getEndPointF();
}
