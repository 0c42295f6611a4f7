/*
 * Builds a filled arrow for drawing labels over a bitmap, with one shared instance returned by
 * getInstance. A caller sets up the paint with initPaint, then calls initPoint(sp, ep) to give the
 * allowed region and start a fresh path, then passes pointer positions to move. move rebuilds the
 * arrow only while both its start and its current point lie inside the region. draw paints the
 * bitmap and then the arrow over it.
 */
package com.fenratia.srpaas.video.widget.sharelabel;

import org.fenratia.huijian.hd.basemodule.util.EnContext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class LabelArrow extends BaseActionPath {
    private static LabelArrow instance;
    private Paint mPaint;
    private Path mPath;

    private PointF startPointF;
    private PointF endPointF;
    /**
     * sp is the top-left corner of the allowed region and ep is its width and height, since
     * isAllowDrawLabel adds ep to sp to get the far corner.
     */
    private PointF sp;
    private PointF ep;
    SRLog log = new SRLog(LabelArrow.class.getName(), BaseAppConfigure.LOG_LEVE);

    private LabelArrow() {
    }

    public static LabelArrow getInstance() {
        if (instance == null) {
            synchronized (LabelArrow.class) {
                if (instance == null) {
                    instance = new LabelArrow();

                }
            }
        }
        return instance;
    }


    /**
     * True only when (x, y) lies strictly inside the region. For sp = (10, 20) and ep = (100, 50),
     * x must be in (10, 110) and y in (20, 70), so a point on an edge is refused. A null sp or ep
     * gives false.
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
    public BaseActionPath initPaint(Paint paint, int color, int strWidth, int mPenStatus) {
        this.mPaint = paint;
        if (mPaint == null) {
            mPaint = new Paint();
        }
        // Style is FILL because drawAL closes one outline around both the head and the shaft, so
        // the stroke width only sets the size of the head.
        mPaint.setStyle(Paint.Style.FILL);
        /**画笔的笔触*/
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        /**画笔样式为圆形*/
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        /**抗锯齿效果*/
        mPaint.setAntiAlias(true);
        /**防抖动*/
        mPaint.setDither(true);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(strWidth);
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
        // If either point falls outside the region, nothing changes, and the last accepted arrow
        // stays in the path.
        if (sp != null && ep != null) {
            boolean isAllowStart = isAllowDrawLabel(startX, startY, sp, ep);
            boolean isAllowEnd = isAllowDrawLabel(x, y, sp, ep);
            if (isAllowStart && isAllowEnd) {
                setStartPointF(startX, startY);
                setEndPointF(x, y);
                drawAL(startX, startY, x, y);
            }
        }
    }

    @Override
    public BaseActionPath drawPath(float startX, float startY, float x, float y) {
        drawAL(startX, startY, x, y);
        return this;
    }


    public void drawAL(float from_x, float from_y, float to_x, float to_y) {
        // The head size comes from the stroke width, or 15 when there is no paint. Widths under 6
        // are treated as dp and turned into pixels through DisplayUtil; larger widths are used as
        // pixels.
        double param = 15;
        if (mPaint != null) {
            param = mPaint.getStrokeWidth();
        }
        double H = param < 6 ? DisplayUtil.dip2px(EnContext.get(), (int) param) : param; // 箭头高度

        double L = H; // 底边长度
        // Each head corner steps back H along the from-to direction and L/2 to the side, cut to
        // whole pixels. Going from (0, 0) to (100, 0) with H = L = 10 gives corners at (90, 5) and
        // (90, -5).
        double awrad = Math.atan2(to_y - from_y, to_x - from_x); // 箭头角度
        double cos = Math.cos(awrad);
        double sin = Math.sin(awrad);

        // 箭头第一端点
        float x1 = (int) (-H * cos - L / 2.0D * sin) + to_x;
        float y1 = (int) (-H * sin + L / 2.0D * cos) + to_y;
        PointF pointF1 = new PointF(x1, y1);

        // 箭头第二端点
        double dx2 = -H * cos + L / 2.0D * sin;
        float y2 = to_y - (int) (L / 2.0D * cos + H * sin);
        PointF pointF2 = new PointF((int) dx2 + to_x, y2);

        // 箭杆与箭头相接的两点
        int H1 = (int) (H * sin / 3.0D);
        // H1 and V1 pull each corner a third of H toward the centre line. With the numbers above,
        // the shaft meets the head at (90, 2) and (90, -2) and narrows to a point at the from
        // position.
        float V1 = (int) (H * cos / 3.0D);
        PointF pointF3 = new PointF(x1 + H1, y1 - V1);
        PointF pointF4 = new PointF((int) (dx2 - H1) + to_x, y2 + V1);

        // reset drops the previous arrow, so each call leaves just one outline: tip, corner,
        // joint, tail, joint, corner, tip. With a null path the points are computed but nothing is
        // kept.
        if (mPath != null) {
            mPath.reset();
            mPath.moveTo(to_x, to_y);
            mPath.lineTo(pointF1.x, pointF1.y);
            mPath.lineTo(pointF3.x, pointF3.y);
            mPath.lineTo(from_x, from_y);
            mPath.lineTo(pointF4.x, pointF4.y);
            mPath.lineTo(pointF2.x, pointF2.y);
            mPath.lineTo(to_x, to_y);
            mPath.close();
        }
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
        // Never returns null: it is (0, 0) before any accepted move. After that, setStartPointF
        // updates this same object in place, so a caller holding it sees later changes.
        if (startPointF == null) {
            startPointF = new PointF();
        }
        return startPointF;
    }

    @Override
    public PointF getEndPointF() {
        if (endPointF == null) {
            endPointF = new PointF();
        }
        return endPointF;
    }
}
