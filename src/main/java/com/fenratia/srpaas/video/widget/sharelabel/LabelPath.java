/*
 * Records a freehand stroke as a chain of quadratic curves, with one shared instance returned by
 * getInstance. initPoint(x, y) starts a new path at the touch-down point, and each later move
 * appends one smoothed segment. draw paints the bitmap and then the stroke. No region check is
 * made here.
 */
package com.fenratia.srpaas.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class LabelPath extends BaseActionPath {
    private static LabelPath instance;
    private Paint mPaint;
    private Path mPath;


    SRLog log = new SRLog(LabelPath.class.getName(), BaseAppConfigure.LOG_LEVE);

    public static LabelPath getInstance() {
        if (instance == null) {
            synchronized (LabelPath.class) {
                if (instance == null) {
                    instance = new LabelPath();

                }
            }
        }
        return instance;
    }

    @Override
    public BaseActionPath initPaint(Paint paint, int color, int strWidth, int mPenStatus) {
        this.mPaint = paint;
        if (mPaint == null) {
            mPaint = new Paint();
        }
        /**画笔划出风格必须设置为空心*/
        mPaint.setStyle(Paint.Style.STROKE);
        /**画笔的笔触*/
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        /**画笔样式为圆形*/
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        /**抗锯齿效果*/
        mPaint.setAntiAlias(true);
        /**防抖动*/
        mPaint.setDither(true);
        mPaint.setStrokeWidth(strWidth);
        mPaint.setColor(color);
        if (mPenStatus == Pen.E_PEN) {
            mPaint.setAlpha(63);
        } else {
            mPaint.setAlpha(255);
        }
        return this;
    }

    @Override
    public BaseActionPath initPoint(float x, float y) {
        // A new path is made on each touch-down, so the previous stroke is dropped; move adds
        // nothing until this has run once.
        initPath();
        mPath.moveTo(x, y);
        return this;
    }

    @Override
    public BaseActionPath initPoint(PointF sp, PointF ep) {
        return this;
    }

    @Override
    public boolean isSend() {
        return true;
    }

    @Override
    public BaseActionPath initPath() {
        if (mPath != null) {
            mPath = null;
        }
        mPath = new Path();
        return this;
    }

    @Override
    public void move(float startX, float startY, float x, float y) {
        if (mPath != null) {
            // The previous point is used as the control point and the midpoint as the end, so the
            // curve passes through midpoints. Previous (0, 0) and current (10, 20) give quadTo(0,
            // 0, 5, 10).
            mPath.quadTo(startX, startY, (x + startX) / 2, (y + startY) / 2);
        }
    }

    @Override
    public BaseActionPath drawPath(float startX, float startY, float x, float y) {
        // A no-op: the shape is built only by move.
        return this;
    }

    @Override
    public Path getPath() {
        return mPath;
    }

    @Override
    public void setPath(Path path) {
        this.mPath = path;
    }

    @Override
    public void draw(Canvas canvas,Bitmap bitmap) {
        if(canvas!=null&&bitmap!=null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
            if (mPath != null && mPaint != null) {
                canvas.drawPath(mPath, mPaint);
            }
        }
    }

    @Override
    public PointF getStartPointF() {
        // Both endpoint getters return null here, so callers must check for null.
        return null;
    }

    @Override
    public PointF getEndPointF() {
        return null;
    }


}
