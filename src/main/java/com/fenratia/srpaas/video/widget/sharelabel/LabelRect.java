/*
 * Builds a rectangle label from two pointer positions, with one shared instance returned by
 * getInstance. initPaint prepares a stroked paint, and initPoint(sp, ep) sets the allowed region
 * and starts a new path. Each move clears the path and adds one rectangle, either to the current
 * point or, when out of bounds, to the last accepted end. draw paints the bitmap and then the
 * rectangle.
 */
package com.fenratia.srpaas.video.widget.sharelabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class LabelRect extends BaseActionPath {
    private static LabelRect instance;
    private Paint mPaint;
    private Path mPath;

    private PointF startPointF;
    private PointF endPointF;
    private PointF sp;
    private PointF ep;

    SRLog log = new SRLog(LabelRect.class.getName(), BaseAppConfigure.LOG_LEVE);

    private LabelRect() {
        // A path exists from construction, so move can reset it even before initPoint.
        mPath = new Path();
    }

    public static LabelRect getInstance() {
        if (instance == null) {
            synchronized (LabelRect.class) {
                if (instance == null) {
                    instance = new LabelRect();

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
        mPaint.setStrokeJoin(Paint.Join.MITER);
        // MITER joins and BUTT caps keep the corners square.
        mPaint.setStrokeCap(Paint.Cap.BUTT);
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
        return this;
    }

    @Override
    public BaseActionPath initPoint(PointF sp, PointF ep) {
        this.sp = sp;
        this.ep = ep;
        initPath();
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
            // The reset comes first, so a call that returns early because there is no region
            // leaves the path empty.
            mPath.reset();
            if (sp == null || ep == null) {
                return;
            }
            boolean isAllowStart = isAllowDrawLabel(startX, startY, sp, ep);
            boolean isAllowEnd = isAllowDrawLabel(x, y, sp, ep);
            if (isAllowStart && isAllowEnd) {
                setStartPointF(startX, startY);
                setEndPointF(x, y);
                drawPath(startX, startY, x, y);
            } else {
                // 超出范围，使用上一次的终点
                if (endPointF != null) {
                    // The start used here is the current startX and startY, not startPointF.
                    // Before any accepted move, endPointF is null and the path stays empty.
                    drawPath(startX, startY, endPointF.x, endPointF.y);
                }
            }
        }
    }


    /**
     * Strict check. With sp = (10, 10) and ep = (100, 100), x and y must both be in (10, 110).
     */
    private boolean isAllowDrawLabel(float x, float y, PointF sp, PointF ep) {
        boolean isAllow = false;
        if (sp == null || ep == null) {
            return isAllow;
        }

        float xA = sp.x;
        float xB = ep.x + xA;
        float yA = sp.y;
        float yB = ep.y + yA;
        // 是否在图片绘制的区域
        if (y > yA && y < yB) {
            if ((x > xA && x < xB)) {
                isAllow = true;
            }
        }
        return isAllow;
    }

    private boolean isAllowEndLabel(float x, float y, PointF sp, PointF ep) {
        boolean isAllow = false;
        if (sp == null || ep == null) {
            return isAllow;
        }
        float xA = sp.x;
        float xB = ep.x + xA - 2; // 防止超出x轴边界
        float yA = sp.y;
        float yB = ep.y + yA - 2; // 防止超出y轴边界
        // 终点是否在图片绘制的区域内
        if (y > yA && y < yB) {
            if ((x > xA && x < xB)) {
                isAllow = true;
            }
        }

        return isAllow;

    }


    /**
     * The existing PointF is reused, so objects returned by getEndPointF follow these updates.
     */
    private void setEndPointF(float x, float y) {
        if (endPointF == null) {
            endPointF = new PointF(x, y);
        } else {
            endPointF.set(x, y);
        }
    }


    private void setStartPointF(float x, float y) {
        if (startPointF == null) {
            startPointF = new PointF(x, y);
        } else {
            startPointF.set(x, y);
        }
    }


    @Override
    public BaseActionPath drawPath(float startX, float startY, float x, float y) {
        // The branches order the corners so addRect always gets left < right and top < bottom. For
        // example, start (50, 80) and current (20, 30) give addRect(20, 30, 50, 80). There is no
        // reset here, so calls outside move add to the rectangles already in the path.
        if (mPath != null) {
            if (startX < x) {
                if (startY < y) {
                    mPath.addRect(startX, startY, x, y, Path.Direction.CCW);
                } else {
                    mPath.addRect(startX, y, x, startY, Path.Direction.CCW);
                }
            } else {
                if (startY < y) {
                    mPath.addRect(x, startY, startX, y, Path.Direction.CCW);
                } else {
                    mPath.addRect(x, y, startX, startY, Path.Direction.CCW);
                }
            }
        }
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
    public void draw(Canvas canvas, Bitmap bitmap) {
        if (canvas != null && bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
            if (mPath != null && mPaint != null) {
                canvas.drawPath(mPath, mPaint);
            }
        }
    }

    @Override
    public PointF getStartPointF() {
        if (startPointF == null) {
            startPointF = new PointF();
        }
        return startPointF;
    }

    @Override
    public PointF getEndPointF() {
        // Never null: it is (0, 0) until a move is accepted.
        if (endPointF == null) {
            endPointF = new PointF();
        }
        return endPointF;
    }

}
