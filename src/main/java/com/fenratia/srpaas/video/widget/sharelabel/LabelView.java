/*
 * Keeps an offscreen ARGB bitmap of annotation strokes drawn over a shared screen, and draws
 * through the current action when the view draws. Local touches build a freehand path or a line,
 * rectangle or arrow through a BaseActionPath. Each finished stroke is committed to the bitmap and
 * to a stroke list that undo, recover and redo replay or clear. A terminal whose term id differs
 * from the sharer's also reports each finished shape to a listener as a ScreenLableAttr. Incoming
 * payloads from setWatchScreenLabel either draw a shape straight onto the bitmap or wipe
 * everything, and the two size-update methods wipe all strokes whenever the size they track really
 * changes.
 */
package com.fenratia.srpaas.video.widget.sharelabel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.listener.onWatchShareLabelListener;
import com.fenratia.srpaas.video.util.SRUtil;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ScreenLableAttr;

/**
 * 标注页面
 */
public class LabelView extends View {

    SRLog log = new SRLog(LabelView.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Holds every committed stroke and remote shape, sized screenWidth by screenHeight; mCanvas
     * draws into it, and updateScreen replaces it.
     */
    private Bitmap mBitmap; // 位图
    private Canvas mCanvas; // 画布

    private int currentColor = Configure.Label.RedColor;

    /**
     * Stroke width in dp. It is converted with dip2px for local drawing but sent unconverted in
     * outgoing labels.
     */
    private int currentSize = 4;

    /**
     * Shape used for the next touch: 0 freehand, 1 arrow, 2 line, 3 rectangle, the same codes
     * onDrawGraphics reads and that go out as the label type.
     */
    private int currentDrawGraphics = 0;

    /**
     * onDraw delegates to this action, and resetdrawOnBitmap and redo reset its path.
     */
    private BaseActionPath myActionPath = null;

    private int paintType = BaseActionPath.Pen.PEN;

    /**
     * Minimum movement in pixels, on either axis, before touch_move extends the drawing.
     */
    private final float TOUCH_TOLERANCE = 4;
    /**
     * Last accepted freehand point; touch_up closes the path here.
     */
    private float mX, mY;

    /**
     * Committed strokes in drawing order; resetdrawOnBitmap replays exactly this list, so anything
     * drawn onto mCanvas without an entry here disappears on undo or recover.
     */
    private List<DrawPath> savePath; // 路径的集合

    /**
     * Undone strokes used as a stack by recover; redo does not empty it, but updateScreen and
     * clear do.
     */
    private List<DrawPath> deletePath;

    /**
     * Entry for the stroke in progress, created in touch_start and completed in touch_up.
     */
    private DrawPath dp;
    /**
     * Starts true and is set false only in touch_move, once a move passes the tolerance; until
     * then every ACTION_UP empties savePath.
     */
    private boolean isEmpty = true;
    private Paint drawPaint = new Paint();
    /**
     * When shareTermId equals currentTermId this terminal is the sharer: its drawing bounds span
     * the whole view and touch_up sends no labels.
     */
    private int shareTermId = 0;
    private int currentTermId = 0;
    /**
     * Touch-down point that anchors line, rectangle and arrow moves.
     */
    private float startX, startY;
    private boolean isTounch = true;

    /**
     * Area from SRUtil.getCanvasRealArea; canvasWidth and canvasHeight are the last applied size,
     * also sent as the label resolution.
     */
    private Point canvasSize = null;
    private int canvasWidth;
    private int canvasHeight;
    /**
     * px, py and bottomX, bottomY are the two corners handed to non-sharer shapes, set in
     * updateWatchCanvasSize.
     */
    private float px, py;

    private Context context;
    private int screenWidth, screenHeight;

    private float bottomX;
    private float bottomY;
    private onWatchShareLabelListener labelListener;
    /**
     * A single instance is refilled for every outgoing label, so the listener receives the same
     * object each time.
     */
    private ScreenLableAttr lable;
    /**
     * Stored by updateWatchCanvasSize and passed on to SRUtil.getShareScreenPoint.
     */
    private float[] matrix, openGlVer;


    /**
     * initCanvas needs screenWidth and screenHeight set first, and Bitmap.createBitmap throws if w
     * or h is zero or negative.
     */
    public LabelView(Context context, int w, int h) {
        super(context);
        // The application context is what setWatchScreenLabel passes to
        // SRUtil.getScreenRealPosition.
        this.context = context.getApplicationContext();
        this.screenWidth = w;
        this.screenHeight = h;
        log.E("LabelView.....init.....screenWidth:" + screenWidth + "  screenHeight:" + screenHeight);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        initCanvas();

        savePath = new ArrayList<DrawPath>();
        deletePath = new ArrayList<DrawPath>();

    }

    /**
     * Yields 0 to 999, so two strokes can get the same lineId.
     */
    private int random() {
        return (int) (Math.random() * 1000);
    }

    /**
     * 撤消的核心思想就是将画布清空， 将保存下来的Path路径最后一个移除掉， 重新将路径画在画布上面。
     */
    public void undo() {
        try {
            // With no saved strokes nothing changes; otherwise the removed stroke is pushed onto
            // deletePath for recover before the bitmap is rebuilt from what remains.
            if (savePath != null && savePath.size() > 0) {
                DrawPath drawPath = savePath.get(savePath.size() - 1);
                deletePath.add(drawPath);
                savePath.remove(savePath.size() - 1);
                resetdrawOnBitmap();

                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recover() {
        // Does nothing when nothing is undone. The stroke is added to savePath before the replay
        // because resetdrawOnBitmap reads savePath.
        if (deletePath.size() > 0) {
            // 将删除的路径列表中最后一个，也就是最顶端路径取出（栈）,并加入路径保存列表中
            DrawPath dp = deletePath.get(deletePath.size() - 1);

            savePath.add(dp);
            // 将取出的路径重做
            resetdrawOnBitmap();
            // 从删除列表中移除该路径
            deletePath.remove(deletePath.size() - 1);
            invalidate();
        }
    }

    /**
     * Drops every committed stroke and clears the bitmap while keeping deletePath, so recover can
     * still bring back strokes undone earlier. With isSend it reports operate type 3 with zero
     * coordinates; updateShareLabelPosition drops all-zero coordinates only for type 1, so this
     * clear-all goes out.
     */
    public void redo(boolean isSend) {
        try {
            if (savePath != null && savePath.size() > 0) {
                savePath.clear();
            }

            if (myActionPath != null && myActionPath.getPath() != null) {
                myActionPath.getPath().reset();
            }
            // Colour 0 in CLEAR mode makes every bitmap pixel transparent, whereas the TRANSPARENT
            // fill in initCanvas uses the default mode and leaves existing pixels as they are.
            mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            invalidate();
            if (isSend) {
                log.E("LabelView......redo....清除...发送清除了.......");
                updateShareLabelPosition(3, 0, 0, 0, 0, 0, 0, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 重新绘制图像
    private void resetdrawOnBitmap() {
        // Resets the action's path, clears the bitmap, then redraws each saved Path with the Paint
        // copy stored in its entry, so each stroke keeps its own colour and width.
        try {
            if (myActionPath != null) {
                if (myActionPath.getPath() != null) {
                    myActionPath.getPath().reset();
                }
            }
            mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            for (DrawPath drawPath : savePath) {
                mCanvas.drawPath(drawPath.path, drawPath.paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One committed stroke: its Path, the Paint copied at touch_up, the term id at touch_start and
     * a lineId from random().
     */
    private class DrawPath {
        public int termId;
        public int lineId;
        public Paint paint;
        /**
         * 路径
         */
        public Path path;
    }

    /**
     * Calling this again gives a new empty bitmap; savePath keeps its strokes until something
     * replays them.
     */
    public void initCanvas() {
        // 创建与该View相同大小的缓存区
        mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap); // 所有mCanvas画的东西都被保存到了mBitmap中
        mCanvas.drawColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // No drawing happens without a bitmap, and nothing appears until some action exists to
        // draw it.
        if (null == mBitmap) {
            return;
        }

        if (myActionPath != null) {
            myActionPath.draw(canvas, mBitmap);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * Draws a remote shape straight onto the bitmap and makes it the current action. No DrawPath
     * is saved, so undo or recover erases it. The colour goes through SRUtil.changeColor and the
     * shared drawPaint is reconfigured; each local touch_start configures it again.
     */
    private void onDrawGraphics(int type, int color, int size, int lineType, float sX, float sY, float toX,
                                float toY) {
        log.E("LabelView.......onDrawGraphics......size:" + size);
        // Type 1 is an arrow, 2 a line and 3 a rectangle. Any other type leaves myActionPath as it
        // was and draws nothing.
        switch (type) {
            case 2:
                myActionPath = LabelLine.getInstance().initPath().initPaint(drawPaint, SRUtil.changeColor(color), size, lineType)
                        .drawPath(sX, sY, toX, toY);
                break;
            case 3:
                myActionPath = LabelRect.getInstance().initPath().initPaint(drawPaint, SRUtil.changeColor(color), size, lineType)
                        .drawPath(sX, sY, toX, toY);
                break;
            case 1:
                myActionPath = LabelArrow.getInstance().initPath().initPaint(drawPaint, SRUtil.changeColor(color), size, lineType)
                        .drawPath(sX, sY, toX, toY);
                break;
            default:
                return;
        }
        mCanvas.drawPath(myActionPath.getPath(), drawPaint);

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when touch is disabled lets the event pass to views below.
        if (!isTounch) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                touch_start(x, y);

                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);

                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                if (isEmpty) {
                    savePath.clear();
                }
                break;
        }
        invalidate();
        // Returning true keeps the MOVE and UP events of the gesture coming here; any other
        // action, such as CANCEL, only invalidates.
        return true;
    }

    private PointF startPoint;
    private PointF endPoint;

    /**
     * Gives (0,0) to the sharer and (px,py) to anyone else, reusing one PointF field instead of
     * allocating on each touch.
     */
    private PointF getStartPoint() {
        if (currentTermId == shareTermId) {
            if (startPoint == null) {
                startPoint = new PointF(0, 0);
            } else {
                startPoint.set(0, 0);
            }
        } else {
            if (startPoint == null) {
                startPoint = new PointF(px, py);
            } else {
                startPoint.set(px, py);
            }
        }
        return startPoint;
    }

    /**
     * Gives (screenWidth, screenHeight) to the sharer, otherwise (bottomX, bottomY). Example: an
     * unscaled 1441x1080 canvas in a 1920x1080 view gives start (239,0) and end (1441,1080).
     */
    private PointF getEndPoint() {
        if (currentTermId == shareTermId) {
            if (endPoint == null) {
                endPoint = new PointF(screenWidth, screenHeight);
            } else {
                endPoint.set(screenWidth, screenHeight);
            }
        } else {
            if (endPoint == null) {
                endPoint = new PointF(bottomX, bottomY);
            } else {
                endPoint.set(bottomX, bottomY);
            }
        }
        return endPoint;
    }

    /**
     * Freehand starts at the touch point. Shapes get the drawable corners, and the finger position
     * reaches them only through move. Width is currentSize converted from dp to pixels. Any other
     * currentDrawGraphics value keeps the previous action.
     */
    private void touch_start(float x, float y) {

        switch (currentDrawGraphics) {
            case 0:
                myActionPath = LabelPath.getInstance().initPoint(x, y)
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                mX = x;
                mY = y;
                break;
            case 2:
                myActionPath = LabelLine.getInstance().initPoint(getStartPoint(), getEndPoint())
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                break;
            case 3:
                myActionPath = LabelRect.getInstance().initPoint(getStartPoint(), getEndPoint())
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                break;
            case 1:
                myActionPath = LabelArrow.getInstance().initPoint(getStartPoint(), getEndPoint())
                        .initPaint(drawPaint, currentColor, DisplayUtil.dip2px(getContext(), currentSize), paintType);
                break;
        }
        // dp.path is the Path object the action holds at this moment. dp.paint is set in touch_up.
        dp = new DrawPath();
        dp.path = myActionPath.getPath();
        dp.termId = currentTermId;
        dp.lineId = random();

    }

    /**
     * Freehand adds a segment from the last accepted point and advances it, while shapes always
     * move from the gesture's start to the finger, so they are recomputed instead of extended.
     * Example: last point (100,100); a touch at (102,103) is ignored because both deltas are under
     * 4, while (105,101) passes because dx is 5.
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(mY - y);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            switch (currentDrawGraphics) {
                case 0:
                    if (null != myActionPath) {
                        myActionPath.move(mX, mY, x, y);
                    }
                    mX = x;
                    mY = y;
                    break;
                default:
                    if (null != myActionPath) {
                        myActionPath.move(startX, startY, x, y);
                    }
                    break;
            }
            isEmpty = false;
        }
    }

    private void touch_up() {
        try {
            switch (currentDrawGraphics) {
                case 0:
                    if (null != myActionPath) {
                        if (myActionPath.getPath() != null) {
                            // Ends at the last accepted point, so movement still under the
                            // tolerance at lift-off is not drawn.
                            myActionPath.getPath().lineTo(mX, mY);
                        }
                    }
                    break;
            }

            if (null != myActionPath && myActionPath.getPath() != null) {
                mCanvas.drawPath(myActionPath.getPath(), drawPaint);
            }

            // dp keeps its own reference to the finished Path and its own copy of the Paint, so
            // clearing the action's path below or a later stroke's paint leaves the entry intact.
            dp.paint = new Paint(drawPaint);
            savePath.add(dp);
            if (null != myActionPath) {
                // Detaching the Path means the reset in resetdrawOnBitmap or redo no longer
                // reaches the Path now stored in dp.
                myActionPath.setPath(null);
            }

            // Only a non-sharer sends, and only when the action reports isSend; the size sent is
            // the dp value, not the pixel width.
            if (currentTermId != shareTermId) {
                boolean isSend = myActionPath.isSend();
                log.E("LabelView......参会人发送标注............currentSize:" + currentSize + "  isSend:"
                        + isSend);
                if (isSend) {
                    PointF startPoint = myActionPath.getStartPointF();
                    PointF endPoint = myActionPath.getEndPointF();
                    updateShareLabelPosition(1, currentDrawGraphics, currentSize, currentColor, paintType,
                            startPoint.x, startPoint.y, endPoint.x, endPoint.y);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared lable and hands it to the listener. Nothing is sent while currentTermId is
     * 0. Operate type 1 with all four coordinates zero is dropped, while type 3 always goes out.
     * When paintType is E_PEN, E_PEN replaces labelType as the line type.
     */
    private void updateShareLabelPosition(int operateTyep, int currentDrawGraphics, int currentSize,
                                          int currentColor, int labelType, float startX, float startY, float endX, float endY) {
        try {
            log.E("LabelView.....updateShareLabelPosition........发送标注.......shareTermId:" + shareTermId + "  currentTermId:"
                    + currentTermId + "   operateType:" + operateTyep + "  currentLineType:" + currentDrawGraphics
                    + "  currentSize:" + currentSize + "   currentColor:" + currentColor + "  lineType:" + labelType
                    + "    paintType:" + paintType + "    sX:" + startX + "    sY:" + startY + "    toX:" + endX
                    + "    toY:" + endY);
            if (currentTermId == 0) {
                return;
            }
            if (operateTyep == 1 && startX == 0 && startY == 0 && endX == 0 && endY == 0) {
                log.E("LabelView.....updateShareLabelPosition........发送的标注为空...");
                return;
            }
            if (lable == null) {
                lable = new ScreenLableAttr();
            }
            lable.setLabelterid(currentTermId);
            lable.setOperatetype(operateTyep);
            lable.setLabletype(currentDrawGraphics);
            lable.setLablesize(currentSize);
            lable.setLablecolor(currentColor);
            if (paintType == BaseActionPath.Pen.E_PEN) {
                lable.setLinetype(BaseActionPath.Pen.E_PEN);
            } else {
                lable.setLinetype(labelType);
            }
            lable.setLeftuppoints_x(startX);
            lable.setLeftuppoints_y(startY);
            lable.setRightdownpoints_x(endX);
            lable.setRightdownpoints_y(endY);
            // The resolution sent is the scaled canvas size from updateWatchCanvasSize.
            // getShareScreenPoint then receives it with the view size, matrix and vertices before
            // the listener sees the label.
            lable.setResolution_x(canvasWidth);
            lable.setResolution_y(canvasHeight);
            SRUtil.getShareScreenPoint(lable, canvasSize, screenWidth, screenHeight, matrix, openGlVer);
            if (labelListener != null) {
                labelListener.onPaintLabel(lable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectPaintColor(int paintColor) {
        // Read by the next touch_start and sent with the label in touch_up.
        currentColor = paintColor;
    }

    public int getPaintColor() {
        return currentColor;
    }

    public void selectPaintType(int paintType) {
        // The width resets on each type change: 10 for E_PEN, 4 for any other type.
        this.paintType = paintType;
        if (paintType == BaseActionPath.Pen.E_PEN) {
            currentSize = 10;
        } else {
            currentSize = 4;
        }
    }

    public int getPaintType() {
        return paintType;
    }

    public void drawGraphics(int lineType) {
        // Read on every touch event, so changing it mid-gesture changes how touch_move and
        // touch_up handle that gesture.
        currentDrawGraphics = lineType;
    }

    public int getDrawGraphics() {
        return currentDrawGraphics;
    }

    /**
     * Recycles the bitmap and drops the canvas, paint, strokes and action; afterwards onDraw
     * returns at once because mBitmap is null.
     */
    public void clear() {
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
                System.gc();
            }
        }

        if (savePath != null) {
            savePath.clear();
        }

        if (deletePath != null) {
            deletePath.clear();
        }
        drawPaint = null;
        dp = null;
        mCanvas = null;
        myActionPath = null;

    }

    public void setOnTouch(boolean is) {
        isTounch = is;
    }

    public void setAddWatchShareLabelListener(onWatchShareLabelListener labelListener) {
        this.labelListener = labelListener;
    }

    public void setShareId(int shareId) {
        this.shareTermId = shareId;
    }

    public void setWatchTermId(int termId) {
        currentTermId = termId;
    }

    /**
     * When the payload comes from a participant, type 1 is mapped into view coordinates, by screen
     * or non-screen rules, and drawn; type 3 wipes and sends a clear-all in turn. From the sharing
     * party only type 3 is handled, wiping without sending.
     */
    public void setWatchScreenLabel(ScreenLableAttr payload, int width, int height, boolean isScreen, boolean isShareParty) {
        if (payload == null) {
            return;
        }
        if (!isShareParty) {
            log.E("LabelView...收到参会方标注....getLabelterid:" + payload.getLabelterid() + "   getOperatetype:"
                    + payload.getOperatetype() + "     mShareBitmapW:" + width + "     mShareBitmapH:" + height
                    + "  isScreenShare:" + isScreen + "     getResolution_x:" + payload.getResolution_x()
                    + "     getResolution_y:" + payload.getResolution_y() + "     screenWidth:" + screenWidth
                    + "    screenHeight:" + screenHeight + "  getLablecolor;" + payload.getLablecolor()
                    + "   getLinetype:" + payload.getLinetype() + "    getLabletype:" + payload.getLabletype()
                    + "  isShareParty:" + isShareParty);
            switch (payload.getOperatetype()) {
                case 1:
                    if (!isScreen) {
                        SRUtil.getRealPosition(payload, width, height, screenWidth, screenHeight);
                    } else {
                        SRUtil.getScreenRealPosition(context, payload, width, height, screenWidth,
                                screenHeight);
                    }
                    int size = payload.getLablesize();
                    // Small sizes are doubled: 1 becomes 2 and 2 becomes 4, while 3 stays 3.
                    if (size <= 2) {
                        size = size * 2;
                    }
                    this.onDrawGraphics(payload.getLabletype(), payload.getLablecolor(), size,
                            payload.getLinetype(), (float) payload.getLeftuppoints_x(),
                            (float) payload.getLeftuppoints_y(), (float) payload.getRightdownpoints_x(),
                            (float) payload.getRightdownpoints_y());
                    break;
                case 3:
                    log.E("LabelView.........全部删除..........getLabelterid:" + payload.getLabelterid() + "  currentTermId:"
                            + currentTermId + "   shareTermId:" + shareTermId);
                    this.redo(true);
                    break;
            }

        } else {
            log.E("LabelView...收到共享方的标注....getLabelterid:" + payload.getLabelterid() + "   getOperatetype:"
                    + payload.getOperatetype() + "     mShareBitmapW:" + width + "     mShareBitmapH:" + height
                    + "     getResolution_x:" + payload.getResolution_x() + "     getResolution_y:"
                    + payload.getResolution_y() + "     screenWidth:" + screenWidth + "    screenHeight:"
                    + screenHeight + "  getLablecolor;" + payload.getLablecolor() + "     getLinetype:"
                    + payload.getLinetype());
            if (payload.getOperatetype() == 3) {
                this.redo(false);
            }
        }
    }


    /**
     * Zero sizes and unchanged sizes return early. Any real change builds a new bitmap, reuses the
     * canvas through setBitmap when one exists, empties deletePath and then wipes every stroke
     * with redo(false).
     */
    public void updateScreen(int w, int h) {
        if (w == 0 || h == 0) {
            PubLogUtil.writeToFile("LabelView", "LabelView..创建画布大小失败了..w:" + w + "  h:" + h);
            return;
        }
        if (this.screenWidth == w && this.screenHeight == h) {
            return;
        }
        if (null != mBitmap) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
                System.gc();
            }
        }
        this.screenWidth = w;
        this.screenHeight = h;
        // 创建与该View相同大小的缓存区
        mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        if (mCanvas != null) {
            mCanvas.setBitmap(mBitmap);
        } else {
            mCanvas = new Canvas(mBitmap); // 所有mCanvas画的东西都被保存到了mBitmap中
        }
        mCanvas.drawColor(Color.TRANSPARENT);

        if (deletePath == null) {
            deletePath = new ArrayList<>();
        } else {
            deletePath.clear();
        }

        redo(false);
    }

    /**
     * left, top, right and bottom feed only getCanvasRealArea, while right and bottom also serve
     * as the view extent. matrix[0] and matrix[5] act as horizontal and vertical scale factors. A
     * null area leaves earlier bounds in place but keeps the new matrix and vertices.
     */
    public void updateWatchCanvasSize(int left, int top, int right, int bottom, float[] matrix, float[] openGlVer) {
        this.openGlVer = openGlVer;
        this.matrix = matrix;
        canvasSize = SRUtil.getCanvasRealArea(left, top, right, bottom);
        if (canvasSize == null) {
            return;
        }

        // At scale 1 or below, the bounds are recomputed, and every stroke wiped, only when the
        // area differs from the last applied size.
        if (matrix[0] <= 1) {
            if (canvasWidth != canvasSize.x || canvasHeight != canvasSize.y) {
                this.redo(false);
                canvasWidth = canvasSize.x;
                canvasHeight = canvasSize.y;
                // right and canvasWidth are ints, so this halves in integer arithmetic: (1920 -
                // 1441) / 2 gives 239, not 239.5.
                px = (right - canvasWidth) / 2;
                py = (bottom - canvasHeight) / 2;
                bottomX = canvasWidth;
                bottomY = canvasHeight;
                log.E("LabelView...updateWatchCanvasSize....onTouchEvent..可以画线的区域....canvasWidth:" + canvasWidth + "   canvasHeight:"
                        + canvasHeight + "  px:" + px + "  py:" + py + "    bottomX:" + bottomX + "     bottomY:"
                        + bottomY + "   sw:" + right + "    sh:" + bottom);
            }
        } else {
            // Scaled sizes are truncated to int before comparing. Example: 1280 at scale 1.5 gives
            // 1920, which fits a 1920-wide view, so px is 0 and bottomX 1920; at scale 2.0, 2560
            // overflows, so px is 0 and bottomX is clamped to right.
            if (canvasWidth != (int) (canvasSize.x * matrix[0]) || canvasHeight != (int) (canvasSize.y * matrix[5])) {
                this.redo(false);
                float top2 = SRUtil.getTopOffset(matrix, this.openGlVer, canvasSize.y * matrix[5]);
                if (canvasSize.x * matrix[0] <= right) {
                    px = (right - (canvasSize.x * matrix[0])) / 2;
                    bottomX = canvasSize.x * matrix[0];
                } else {
                    px = 0;
                    bottomX = right;
                }
                if (canvasSize.y * matrix[5] <= bottom) {
                    // The vertical centring offset is reduced by top2 from SRUtil.getTopOffset;
                    // when the scaled height overflows the view, py is 0 and bottomY is clamped to
                    // bottom.
                    py = (bottom - (canvasSize.y * matrix[5])) / 2 - top2;
                    bottomY = canvasSize.y * matrix[5];
                } else {
                    py = 0;
                    bottomY = bottom;
                }
                canvasWidth = (int) (canvasSize.x * matrix[0]);
                canvasHeight = (int) (canvasSize.y * matrix[5]);
                log.E("LabelView...updateWatchCanvasSize..onTouchEvent....放大后可画线的区域..canvasWidth:" + canvasWidth + "   canvasHeight:" + canvasHeight
                        + "  px:" + px + "  py:" + py + "    bottomX:" + bottomX + "     bottomY:" + bottomY + "   sw:"
                        + right + "    sh:" + bottom);
            }
        }
    }

}
