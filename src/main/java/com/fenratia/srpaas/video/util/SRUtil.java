/*
 * Static helpers for a conferencing client that work on conference ids, server addresses, the
 * stored REST API version, platform type codes and label rectangles drawn over a shared screen.
 * Ids are split at "@", connect domains are joined and split at the first comma, and addresses are
 * split at "://". The geometry methods mutate a ScreenLableAttr in place and return it.
 * getShareScreenPoint calls getLeftOffset and getTopOffset, getScreenRealPosition calls
 * getBarHeight, and getCanvasRealArea hands out one shared Point that each call overwrites.
 * Connection and browse-mode checks only read static flags held in Configure and
 * PubShareConfigure.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.model.entry.MemberInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.pub.PubShareConfigure;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;

public class SRUtil {
    /**
     * Separator passed by the public getSplitHttp and getSplitServer overloads; String.split
     * treats it as a regex, and it has no special regex characters.
     */
    private static final String splite = "://";
    private static SRLog log = new SRLog(SRUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Shared result object for getCanvasRealArea: it stays null until the first call with four
     * non-zero sizes, then the same instance is returned and overwritten on every later call, so
     * callers holding it see later results.
     */
    static Point point = null;

    /**
     * Rebuilds the color from its red, green and blue channels with Color.rgb, which sets alpha to
     * 255; for example a half-transparent 0x80FF0000 comes back as opaque 0xFFFF0000.
     */
    public static int changeColor(int color) {
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        return Color.rgb(red, green, blue);

    }

    /**
     * Height to subtract from label y coordinates in getScreenRealPosition. On a tablet it is 0
     * when BaseConfiguration.isCheckBack is set, otherwise the status bar height; on other devices
     * a bitmap wider than tall (for example 1920x1080) gives 0 and any other shape gives the
     * status bar height.
     */
    private static int getBarHeight(Context context, int bitMapW, int bitHW) {

        if (CommonUtils.isPad(context)) {
            if (BaseConfiguration.isCheckBack) {
                return 0;
            }
            return SystemUtils.getStatusBarHeight(context);
        }
        if (bitMapW > bitHW) {
            return 0;
        }
        return SystemUtils.getStatusBarHeight(context);

    }

    /**
     * Returns "_" plus the name of the source whose srcid equals the member's camera video id,
     * searching only devices that have more than one source; it returns "" for a null member, an
     * empty device list or no match.
     */
    public static String getCameraName(MemberInfo info) {
        if (info == null) return "";
        if (info.getDevinfos() == null || info.getDevinfos().size() <= 0)
            return "";

        String strVnick = "";
        for (int i = 0, msize = info.getDevinfos().size(); i < msize; i++) {
            SRDeviceInfo srInfo = info.getDevinfos().get(i);

            if (srInfo != null && srInfo.getSrSourceInfos() != null) {
                if (srInfo.getSrSourceInfos().size() > 1) {
                    for (int si = 0; si < srInfo.getSrSourceInfos().size(); si++) {
                        SRSourceInfo sourceInfo = srInfo.getSrSourceInfos().get(si);
                        if (sourceInfo != null) {
                            if (info.getCameraVideoId() == sourceInfo.getSrcid()) {
                                strVnick = "_" + sourceInfo.getName();
                                // This break leaves only the source loop; the device loop goes on
                                // with the next device.
                                break;
                            }
                        }
                    }
                } else {
                    // A device with at most one source clears a suffix found on an earlier device,
                    // so the last device with a non-null source list decides the result.
                    strVnick = "";
                }
            }
        }
        return strVnick;
    }

    /**
     * Fits the bitmap's aspect ratio inside the canvas and returns the largest drawn size. If any
     * size is 0, it returns the shared point unchanged, which may still be null.
     */
    public static Point getCanvasRealArea(int bitMapW, int bitHW,
                                          int canvasW, int canvasH) {
        if (bitMapW == 0 || bitHW == 0 || canvasW == 0 || canvasH == 0) {
            return point;
        }
        if (point == null) {
            point = new Point();
        }

        // Both ratios are height over width. Example: a 1000x500 canvas (0.5) and a 400x400 bitmap
        // (1.0) take the height branch with scale 0.5, giving (500, 500). A 500x1000 canvas (2.0)
        // takes the width branch with scale 0.5 and also gives (500, 500).
        float canvasRatio = canvasH * 1f / canvasW;
        float bitMapRatio = bitHW * 1f / bitMapW;
        // Exact float comparison; ratios that differ only slightly take a scaling branch with a
        // scale just under 1.
        if (canvasRatio == bitMapRatio) {
            log.E("LabelView..........getCanvasRealArea......不用缩放...");
            point.set(canvasW, canvasH);
        } else if (canvasRatio < bitMapRatio) {
            //按高度缩放
            float scale = canvasRatio / bitMapRatio;
            point.set((int) (canvasW * scale), canvasH);
        } else {
            //按宽度缩放
            float scale = bitMapRatio / canvasRatio;
            point.set(canvasW, (int) (canvasH * scale));
        }

        return point;
    }

    /**
     * Returns the text after the first "@", for example "123@abc" gives "abc"; without "@", or for
     * null or empty input, the result is "".
     */
    public static String getConfCompanyID(String confid) {
        try {
            if (!TextUtils.isEmpty(confid) && confid.contains("@")) {
                return confid.substring(confid.indexOf("@") + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Inverse of getConfCompanyID: returns the text before the first "@", for example "123@abc"
     * gives "123"; input without "@" is returned as given, including null.
     */
    public static String getConfId(String confid) {
        try {
            if (!TextUtils.isEmpty(confid) && confid.contains("@")) {
                return confid.substring(0, confid.indexOf("@"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return confid;
    }

    /**
     * Joins the two domains as "local,proxy", or returns whichever one is non-empty;
     * getLocalDomain and getProxyDomain split the joined form again at the first comma.
     */
    public static String getConnectDomain(String localDomain, String proxyDomain) {
        if (!TextUtils.isEmpty(localDomain) && !TextUtils.isEmpty(proxyDomain)) {
            return localDomain + "," + proxyDomain;
        } else if (!TextUtils.isEmpty(localDomain)) {
            return localDomain;
        } else if (!TextUtils.isEmpty(proxyDomain)) {
            return proxyDomain;
        } else {
            return "";
        }

    }

    /**
     * Truncates to a width budget of 20, where each CJK ideograph in U+4E00 to U+9FA5 costs 2 and
     * any other char costs 1; a null string throws from str.length().
     */
    public static String getCurrentFilterStr(String str) {
        StringBuffer buffer = new StringBuffer();
        String tempStr = "";
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            tempStr = Character.toString(str.charAt(i));
            if (tempStr.matches("^[\u4E00-\u9FA5]{1}$")) {
                if (count > 20) {
                    continue;
                }
                // A char that would push the total past 20 is skipped, not a stop: at count 19 an
                // ideograph is dropped, but a following ASCII char is still appended and fills the
                // budget to 20.
                if ((count + 2) > 20) {
                    continue;
                }
                buffer.append(tempStr);
                count += 2;
            } else {
                if (count > 20) {
                    continue;
                }

                if ((count + 1) > 20) {
                    continue;
                }
                buffer.append(tempStr);
                count++;
            }
        }
        tempStr = buffer.toString();
        return tempStr;
    }

    /**
     * Returns the full date and time to the second in the default time zone, not only hours and
     * minutes; a new formatter is built on each call.
     */
    public static String getHourMinute() {
        String strTime;
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        strTime = dateFormat.format(curDate);
        return strTime;
    }

    /**
     * Converts the x translation in matrix[12] into a pixel offset across canvasW. matrix[0] is
     * the x scale and openGlVex[4] a vertex x. The result is canvasW times the absolute
     * translation over twice the absolute scaled vertex, and it is 0 when there is no translation.
     */
    public static float getLeftOffset(float[] matrix, float[] openGlVex, float canvasW) {

        float moveLeft = 0l;
        //matrix[12] 左右移动的值
        if (matrix[12] != 0) {
            float zoomVex0 = openGlVex[4] * matrix[0];
            float zoomVex1 = openGlVex[4] * matrix[0] + matrix[12];
            // The sign follows the direction of the move: a translation that brings the scaled
            // vertex toward zero gives a negative offset. Example: vertex 1, scale 2, translation
            // -0.5, canvasW 1000 gives zoomVex0 2, zoomVex1 1.5, ratio 8, so the offset is -125.
            if (Math.abs(zoomVex0) > Math.abs(zoomVex1)) {
                float zoomRealVex = Math.abs(zoomVex0 - zoomVex1);
                float zoomRatiox = Math.abs(zoomVex0 * 2 / zoomRealVex);
                log.E("LabelView..........getShareScreenPoint...有移动..1..."
                        + "zoomVex0:" + zoomVex0 + "  zoomVex1:"
                        + zoomVex1 + " zoomRealVex:" + zoomRealVex + "  zoomRatiox;" + zoomRatiox);
                moveLeft = -Math.abs(canvasW / zoomRatiox);
                log.E("LabelView..........getShareScreenPoint...有移动...1.."
                        + "moveLeft:" + moveLeft + "  canvasWidth:" + canvasW);
            } else {
                float zoomRealVex = Math.abs(zoomVex1 - zoomVex0);
                float zoomRatiox = Math.abs(zoomVex0 * 2 / zoomRealVex);
                log.E("LabelView..........getShareScreenPoint...有移动...2.."
                        + "zooVex0:" + zoomVex0 + "  zoomVex1:"
                        + zoomVex1 + " zoomRealVex:" + zoomRealVex + "  zoomRatiox;" + zoomRatiox);
                moveLeft = Math.abs(canvasW / zoomRatiox);
                log.E("LabelView..........getShareScreenPoint...有移动...2.."
                        + "moveLeft:" + moveLeft + "  canvasWidth:" + canvasW);

            }

        }
        return moveLeft;
    }

    /**
     * Returns the part before the first comma of a joined connect domain, for example "a,b" gives
     * "a"; input without a comma is returned as given.
     */
    public static String getLocalDomain(String connectDomain) {
        try {
            if (!TextUtils.isEmpty(connectDomain) && connectDomain.contains(",")) {
                return connectDomain.substring(0, connectDomain
                        .indexOf(","));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connectDomain;
    }

    /**
     * Picks one fixed product code by platform check; the is3288 test runs before is3c, and any
     * other platform gets the last code.
     */
    public static int getProducttype() {
        if (PlatFormTypeUtil.is3288()) {
            return 65537;
        } else if (PlatFormTypeUtil.is3c()) {
            return 65538;
        } else {
            return 65536;
        }
    }

    /**
     * Returns everything after the first comma, so "a,b,c" gives "b,c"; input without a comma, and
     * null or empty input, gives "".
     */
    public static String getProxyDomain(String connectDomain) {
        try {
            if (!TextUtils.isEmpty(connectDomain)
                    && connectDomain.contains(",")) {
                return connectDomain.substring(connectDomain
                        .indexOf(",") + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 已知原图中点X的位置，求在拉伸的图中X的位置。
     *
     */
    public static ScreenLableAttr getRealPosition(ScreenLableAttr info, int shareBitMapW, int shareBitMapH, int sw, int sh) {

        // Scales the label corners from the label's source resolution to the shared bitmap size
        // and writes them back into info; sw and sh are only logged. Example: resolution 1920x1080
        // and bitmap 960x540 scale by 0.5, so corner (100, 200) becomes (50, 100). Null info is
        // returned as null.
        if (info == null) {

            return info;
        }
        //原图中的点坐标 Lx 、 Ly
        double sX = info.getLeftuppoints_x();
        double sY = info.getLeftuppoints_y();
        double toX = info.getRightdownpoints_x();
        double toY = info.getRightdownpoints_y();

        int rX = info.getResolution_x();
        int rY = info.getResolution_y();
        int labelSize = info.getLablesize();
        log.E("LabelView.....getRealPosition...."
                + "mShareBitmapW:" + shareBitMapW + "     mShareBitmapH:" + shareBitMapH
                + "     sw:" + sw + "     sh:" + sh + "   labelSize:" + labelSize + "     sX:" + sX + "     sY:" + sY + "     toX:" + toX + "     toY:" + toY + "     rX:" + rX + "     rY:" + rY);

        //拉伸的图W 宽
        float _sW = shareBitMapW;
        //拉伸的图H 高
        float _sH = shareBitMapH;

        //原图的分辨率
        float Bx = rX;
        float By = rY;

        //拉伸的图中的点坐标 X ，Y
        double _sX;
        double _sY;
        //拉伸的图中的点坐标 _X ，_Y
        double _toX;
        double _toY;

        //图拉伸的比例
        //Ex
        float scaleW = 1;
        //Ey
        float scaleH = 1;

        //由于会把图放大或是缩小，Sw/Bx。Sh/By
        scaleW = _sW / Bx;
        scaleH = _sH / By;
        log.E("LabelView.....getRealPosition...."
                + "scaleW:" + scaleW + "     scaleH:" + scaleH);
        // 计算在拉伸图中的点坐标
        //如果原点Lx，Ly注意:这些点坐标有可能是右、或是左是一样的
        _sX = scaleW * sX;
        _sY = scaleH * sY;
        //如果有结束点，如在原图中Rx，Ry
        _toX = scaleW * toX;
        _toY = scaleH * toY;
        log.E("LabelView.....getRealPosition...."
                + "_sX:" + _sX + "     _sY:" + _sY + "  _toX:" + _toX + "  _toY:" + _toY);
        info.setLeftuppoints_x(_sX);
        info.setLeftuppoints_y(_sY);
        info.setRightdownpoints_x(_toX);
        info.setRightdownpoints_y(_toY);

        info.setLablesize(labelSize);
        return info;
    }

    public static String getRegroupConfId(String confId, String customDomain) {
        // 判断confid是否带@号
        String reconfid = "";
        int domainsign = confId.indexOf("@");
        if (domainsign > -1) {
            reconfid = confId;
        } else {
            if (TextUtils.isEmpty(customDomain)) {
                reconfid = confId;
            } else {
                reconfid = confId + "@" + customDomain;
            }
        }
        return reconfid;
    }

    /**
     * Reads the "restfulVersion" key from the "sharedPreferences" file written by
     * setRestfulVersion; it returns "v2" when the key is absent or the context is null.
     */
    public static String getRestfulVersion(Context context) {
        if (context == null) {
            return "v2";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString("restfulVersion", "v2");
    }

    /**
     * 已知原图中点X的位置，求在拉伸的图中X的位置。
     */
    public static ScreenLableAttr getScreenRealPosition(Context context, ScreenLableAttr info, int shareBitMapW, int shareBitMapH, int sw, int sh) {

        // Maps label corners from the source resolution to screen size sw by sh, then moves y up
        // by the bar height. Null info is returned as null.
        if (info == null) {

            return info;
        }
        //原图中的点坐标 Lx 、 Ly
        double sX = info.getLeftuppoints_x();
        double sY = info.getLeftuppoints_y();
        double toX = info.getRightdownpoints_x();
        double toY = info.getRightdownpoints_y();

        int rX = info.getResolution_x();
        int rY = info.getResolution_y();
        int labelSize = info.getLablesize();

        // The bar height depends on the bitmap's shape and device type, not on the screen size.
        int barHeight = getBarHeight(context, shareBitMapW, shareBitMapH);
        log.E("LabelView.....getRealPosition...."
                + "mShareBitmapW:" + shareBitMapW + "     mShareBitmapH:" + shareBitMapH
                + "     sw:" + sw + "     sh:" + sh + "   labelSize:" + labelSize + "     sX:" + sX + "     sY:" + sY + "     toX:" + toX + "     toY:" + toY + "     rX:" + rX + "     rY:" + rY);

        //拉伸的图W 宽
        float _sW = shareBitMapW;
        //拉伸的图H 高
        float _sH = shareBitMapH;

        //服务器传递过来的原图分辨率
        float Wx = rX;
        float Wy = rY;

        //根据服务器的图计算出拉伸的图中的点坐标 X ，Y
        double sX0;
        double sY0;
        //拉伸的图中的点坐标 _X ，_Y
        double toX0;
        double toY0;

        //图拉伸的比例
        float scaleW;
        float scaleH;

        //拉伸的图的宽高除以原图分辨率
        scaleW = _sW / Wx;
        scaleH = _sH / Wy;

        // 计算在拉伸图中的点坐标
        //如果原点Lx，Ly注意:这些点坐标有可能是右、或是左是一样的
        sX0 = scaleW * sX;
        sY0 = scaleH * sY;

        //如果有结束点，如在原图中Rx，Ry
        toX0 = scaleW * toX;
        toY0 = scaleH * toY;

        //原图中的点坐标--计算公式 Esx，Esy--转换出在原图中的位置和大小。

        log.E("LabelView.....getRealPosition...."
                + "sX0:" + sX0 + "     sY0:" + sY0 + "  toX0:" + toX0 + "  toY0:" + toY0 + "  scaleW:" + scaleW + "     scaleH:" + scaleH);
        // The bitmap size cancels out: x ends as x*sw/rX and y as y*sh/rY. Example: resolution
        // 1920x1080 on a 1280x720 screen maps (960, 540) to (640, 360) before the bar height is
        // subtracted.
        double _sx = (sX0 * sw) / _sW;
        double _sy = (sY0 * sh) / _sH;
        double _toX = (toX0 * sw) / _sW;
        double _toY = (toY0 * sh) / _sH;

        info.setLeftuppoints_x(_sx);
        // Only y values are shifted by the bar height; x is left as computed.
        info.setLeftuppoints_y(_sy - barHeight);
        info.setRightdownpoints_x(_toX);
        info.setRightdownpoints_y(_toY - barHeight);

        info.setLablesize(labelSize);
        return info;
    }

    /**
     * Builds only the API path, "/api/" plus the stored version, for example "/api/v2"; it falls
     * back to "/api/v2" when the stored value is empty, and it never adds a scheme or host.
     */
    public static String getServerUrl(Context context) {
        String restfulVersion = "";
        PlatFormTypeUtil.isBox();

        restfulVersion = SRUtil.getRestfulVersion(context);
        log.E("SRUtil......restfulVersion...." + restfulVersion);

        String apiVersion = "";
        if (StringUtil.isEmptyOrNull(restfulVersion)) {
            apiVersion = "/api/v2";
        } else {
            apiVersion = "/api/" + restfulVersion;
        }

        return apiVersion;
    }

    /**
     * 接收方根据投放点坐标和当前屏幕尺寸以及当前屏幕图片的变换矩阵，转换成与本地屏幕对应的坐标
     *
     * @param srlableinfo
     * @param shareBitmapPoint
     * @param sw
     * @param sh
     * @param matrix
     * @return
     */
    public static ScreenLableAttr getShareScreenPoint(ScreenLableAttr srlableinfo, Point shareBitmapPoint, int sw, int sh, float[] matrix, float[] openGlVex) {
        // Turns a label received in screen space into coordinates on the shown bitmap.
        // shareBitmapPoint is the unzoomed bitmap size centered in the screen. matrix[0] and
        // matrix[5] are the zoom factors, and matrix[12] and matrix[13] the pan. Null info, and a
        // rectangle with all four corners at 0, are returned unchanged.
        if (srlableinfo == null) {
            return srlableinfo;
        }
        double sX = srlableinfo.getLeftuppoints_x();
        double sY = srlableinfo.getLeftuppoints_y();
        double toX = srlableinfo.getRightdownpoints_x();
        double toY = srlableinfo.getRightdownpoints_y();
        if (sX == 0 && sY == 0 && toX == 0 && toY == 0) {

            return srlableinfo;
        }
        // The log line already reads shareBitmapPoint, matrix[0] and matrix[5], so neither may be
        // null, even on the unzoomed path.
        log.E("LabelView....setMoveDistance......getShareScreenPoint.........sX:" + sX + "     sY:" + sY
                + "     toX:" + toX + "     toY:" + toY + "  cW:" + shareBitmapPoint.x * matrix[0] + "   cH:" + shareBitmapPoint.y * matrix[5]
                + "    sw:" + sw + "    sh:" + sh + "    openGlVer:" + GsonUtil.gsonString(openGlVex) + "    matrix:" + GsonUtil.gsonString(matrix));

        // Unzoomed: subtract the centering margin, computed with int division, and keep the
        // absolute value. Example: screen width 1280 and bitmap width 960 give a margin of 160, so
        // x 400 becomes 240.
        if (matrix[0] <= 1) {//没有放大的情况
            double original_sX = Math.abs(sX - ((sw - shareBitmapPoint.x) / 2));
            double original_sY = Math.abs(sY - ((sh - shareBitmapPoint.y) / 2));
            double original_toX = Math.abs(toX - ((sw - shareBitmapPoint.x) / 2));
            double original_toY = Math.abs(toY - ((sh - shareBitmapPoint.y) / 2));
            log.E("LabelView....setMoveDistance......getShareScreenPoint.........original_sX:" + original_sX + "     original_sY:" + original_sY
                    + "     original_toX:" + original_toX + "     original_toY:" + original_toY);

            srlableinfo.setLeftuppoints_x(original_sX);
            srlableinfo.setLeftuppoints_y(original_sY);
            srlableinfo.setRightdownpoints_x(original_toX);
            srlableinfo.setRightdownpoints_y(original_toY);
        } else {//有放大的情况
            //矫正原始的图片大小样式
            double original_sX;
            double original_sY;
            double original_toX;
            double original_toY;

            // Both branches amount to adding half of (zoomed width minus screen width). Example:
            // bitmap width 960 at scale 2 is 1920 wide on a 1280 screen, so x 400 becomes 720. The
            // result stays in zoomed-image pixels and is not divided back by the scale.
            if (shareBitmapPoint.x * matrix[0] > sw) {//放大的宽度超出屏幕宽度
                original_sX = sX + (((shareBitmapPoint.x * matrix[0]) - sw) / 2);
                original_toX = toX + (((shareBitmapPoint.x * matrix[0]) - sw) / 2);
            } else {
                original_sX = sX - ((sw - (shareBitmapPoint.x * matrix[0])) / 2);
                original_toX = toX - ((sw - (shareBitmapPoint.x * matrix[0])) / 2);
            }

            if (shareBitmapPoint.y * matrix[5] > sh) {//放大的高度超出屏幕高度
                original_sY = sY + (((shareBitmapPoint.y * matrix[5]) - sh) / 2);
                original_toY = toY + (((shareBitmapPoint.y * matrix[5]) - sh) / 2);
            } else {
                original_sY = sY - ((sh - (shareBitmapPoint.y * matrix[5])) / 2);
                original_toY = toY - ((sh - (shareBitmapPoint.y * matrix[5])) / 2);
            }

            log.E("LabelView....setMoveDistance......getShareScreenPoint.........original_sX:" + original_sX + "     original_sY:" + original_sY
                    + "     original_toX:" + original_toX + "     original_toY:" + original_toY);

            double _sX;
            double _sY;
            double _toX;
            double _toY;
            float moveLeft = 0, moveTop = 0;
            // Pan offsets are measured against the zoomed bitmap size, so they share the units of
            // the corrected coordinates before being added.
            if (matrix[12] != 0 || matrix[13] != 0) {//有移动
                moveLeft = getLeftOffset(matrix, openGlVex, shareBitmapPoint.x * matrix[0]);
                moveTop = getTopOffset(matrix, openGlVex, shareBitmapPoint.y * matrix[5]);
                log.E("LabelView..........getShareScreenPoint...有移动.....moveLeft:" + moveLeft + "  moveTop:" + moveTop);
            }
            _sX = original_sX + moveLeft;
            _sY = original_sY + moveTop;
            _toX = original_toX + moveLeft;
            _toY = original_toY + moveTop;

            log.E("LabelView..........getShareScreenPoint........" +
                    "_sX:" + _sX + "     _sY:" + _sY + "     _toX:" + _toX + "     _toY:" + _toY
                    + "  getResolution_x:" + srlableinfo.getResolution_x() + "    getResolution_y:" + srlableinfo.getResolution_y());
            srlableinfo.setLeftuppoints_x(_sX);
            srlableinfo.setLeftuppoints_y(_sY);
            srlableinfo.setRightdownpoints_x(_toX);
            srlableinfo.setRightdownpoints_y(_toY);
        }
        return srlableinfo;
    }

    /**
     * https://203.0.113.10
     *
     * @param str
     * @param regex
     * @return
     */
    private static String getSplitHttp(String str, String regex) {
        if (!StringUtil.isEmptyOrNull(str) && !StringUtil.isEmptyOrNull(regex)) {
            String[] httpServerStr = str.split(regex);
            // split drops trailing empty strings, so an input made only of separators gives an
            // empty array and falls through to returning str.
            if (httpServerStr != null && httpServerStr.length > 0) {
                return httpServerStr[0];
            }
            return str;
        }
        return "http";
    }

    /**
     * https://203.0.113.10
     *
     * @param str
     * @param regex
     * @return
     */
    private static String getSplitServer(String str, String regex) {
        if (!StringUtil.isEmptyOrNull(str) && !StringUtil.isEmptyOrNull(regex)) {
            String[] httpServerStr = str.split(regex);
            if (httpServerStr != null && httpServerStr.length > 1) {
                return httpServerStr[1];
            }
            return str;
        }
        return "";
    }

    /**
     * Returns the box code when PlatFormTypeUtil.isBox() is true and the other code otherwise;
     * getUserTermType maps these two values to 4 and 7.
     */
    public static int getTermType() {
        if (PlatFormTypeUtil.isBox()) {
            return 36899;
        } else {
            return 36897;
        }
    }

    /**
     * Same method as getLeftOffset, applied on the y axis with openGlVex[5], the y scale matrix[5]
     * and the y translation matrix[13]; it needs openGlVex to hold at least six values. zoomVey2
     * is computed only for logging.
     */
    public static float getTopOffset(float[] matrix, float[] openGlVex, float canvasH) {
        float moveTop = 0;
        if (matrix[13] != 0) {
            //上下 角板
            float zooVey0 = openGlVex[5] * matrix[5];
            float zoomVey1 = openGlVex[5] * matrix[5] + matrix[13];
            log.E("LabelView..........getShareScreenPoint...openGlVer=" + openGlVex[1]);
            float zoomVey2 = openGlVex[1] * matrix[5] + matrix[13];
            log.E("LabelView..........getShareScreenPoint...zoomVey2=" + zoomVey2);
            // 有大有小移动角板
            if (Math.abs(zooVey0) > Math.abs(zoomVey1)) {
                float zoomRealVey = Math.abs(zooVey0 - zoomVey1);
                float zoomRatioy = Math.abs(zooVey0 * 2 / zoomRealVey);
                log.E("LabelView..........getShareScreenPoint...有移动...3.."
                        + "zooVey0:" + zooVey0 + " zoomVey1:" +
                        zoomVey1 + "  zoomRealVey;" + zoomRealVey + " zoomRatioy;" + zoomRatioy);
                moveTop = -Math.abs(canvasH / zoomRatioy);
                log.E("LabelView..........getShareScreenPoint...有移动...3.."
                        + "moveTop:" + moveTop + "  canvasHeight:" + canvasH);
            } else {
                float zoomRealVey = Math.abs(zoomVey1 - zooVey0);
                float zoomRatioy = Math.abs(zooVey0 * 2 / zoomRealVey);
                log.E("LabelView..........getShareScreenPoint...有移动...4.."
                        + "zooVey0:" + zooVey0 + " zoomVey1:" +
                        zoomVey1 + "  zoomRealVey;" + zoomRealVey + " zoomRatioy;" + zoomRatioy);
                moveTop = Math.abs(canvasH / zoomRatioy);
                log.E("LabelView..........getShareScreenPoint...有移动...4.."
                        + "moveTop:" + moveTop + "  canvasHeight:" + canvasH);
            }
        }
        return moveTop;
    }

    /**
     * 是否有浏览模式或缩略图模式
     *
     * @param onlinecount
     * @param qMembers
     * @return
     */
    public static boolean isAddBrowseScene(int onlinecount, int qMembers) {
        // True only when at least three members are online, qMembers is positive and
        // Configure.isBrowseScene is set; for example (2, 5) gives false whatever the flag is.
        log.E("isAddBrowseScene...setVideoSence....是否有浏览模式.....onlineSize:" + onlinecount + "    browseSize:" + qMembers);
        return onlinecount >= 3 && qMembers > 0 && isShowBrowseScene();
    }

    /**
     * 判断url是否是合法的域名地址
     *
     * @param url
     * @return
     */
    public static boolean isDoMain(String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        String regx = "((http|ftp|https)://)(([a-zA-Z0-9._-]+)|([0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}))(([a-zA-Z]{2,6})|(:[0-9]{1,4})?)";
        Pattern pattern = Pattern.compile(regx);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }

    /**
     * 判断url是否是合法的ip或域名地址
     *
     * @param url
     * @return
     */
    public static boolean isIP(String url) {
        boolean is_ip = false;

        // 判断ip是否合法
        String pattern = "[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}(|(:[0-9]{1,4})?)";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(url);
        is_ip = m.matches();
        if (!is_ip) {
            // Fallback for host names: labels start with a letter or digit and may run up to 63
            // chars each, with an optional port of up to four digits.
            String p1 = "([a-zA-Z0-9][-a-zA-Z0-9]{0,62}(.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+.?)(|(:[0-9]{1,4})?)";
            Pattern p2 = Pattern.compile(p1);
            Matcher m2 = p2.matcher(url);
            is_ip = m2.matches();
        }
        return is_ip;
    }

    /**
     * 返回会议连接开启状态
     *
     * @return
     */
    public static boolean isMeetConnecting() {
        // True only for meetingState 1; isVideoConnecting accepts that value and more.
        boolean connected = false;

        if (Configure.meetingState == 1) {
            connected = true;
        }

        return connected;
    }

    /**
     * 是否显示浏览模式
     *
     * @return
     */
    public static boolean isShowBrowseScene() {
        // Reports Configure.isBrowseScene as it is.
        boolean showBrowse = false;

        if (Configure.isBrowseScene) {
            showBrowse = true;
        }

        return showBrowse;
    }

    /**
     * 当前系统版本是否不低于 API 16
     *
     * @return
     */
    public static boolean isSupportApi() {
        boolean isSupport = false;
        int osSdk = Build.VERSION.SDK_INT;
        // JELLY_BEAN is API level 16.
        if (osSdk >= Build.VERSION_CODES.JELLY_BEAN) {
            isSupport = true;
        }
        return isSupport;
    }

    /**
     * 功能：判断端口是否有非法字符
     *
     * @param url
     * @return
     */
    public static boolean isUrlPort(String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        String[] nUrl = url.split(":");
        if (nUrl != null) {
            int size = nUrl.length;
            String check1 = "";
            if (size > 2) {
                check1 = nUrl[2];
            } else {
                return true;
            }

            if (StringUtil.isEmptyOrNull(check1) || (check1.length() <= 5)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回视频连接开启状态
     *
     * @return
     */
    public static boolean isVideoConnecting() {
        boolean connected = false;

        int state = Configure.meetingState;
        // Also true for meetingState 7 or while PubShareConfigure.isReconnecting is set, so it
        // accepts more states than isMeetConnecting.
        if (state == 1
                || state == 7
                || PubShareConfigure.isReconnecting) {
            connected = true;
        }

        return connected;
    }

    /**
     * Writes the same key and file that getRestfulVersion reads. commit writes synchronously and
     * its boolean result is ignored. A null context skips the write.
     */
    public static void setRestfulVersion(Context context, String version) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("restfulVersion", version);
        editor.commit();
    }

    /**
     * Public entry points that split with the "://" separator held in splite.
     */
    public static String getSplitHttp(String str) {
        return getSplitHttp(str, splite);
    }

    public static String getSplitServer(String str) {
        return getSplitServer(str, splite);
    }

    /**
     * Maps a device code, and for device 0 also an OS code, to a user terminal type; unknown codes
     * give 0. For example getUserTermType(36899, x) gives 4 for any x, matching the box code from
     * getTermType.
     */
    public static int getUserTermType(int dev, int os) {
        switch (dev) {
            case 0:
                // 根据操作系统进行区分
                switch (os) {
                    case 0:
                    case 1:
                    case 4:
                    case 5:
                    case 256:
                    case 257:
                    case 260:
                    case 512:
                    case 513:
                    case 516:
                        return 3;
                    case 2:
                    case 3:
                    case 770:
                    case 771:
                        return 5;
                    default:
                        return 0;
                }
            // Every path in the inner OS switch returns, so case 0 never falls through into this
            // group.
            case 1:
            case 273:
            case 785:
            case 1297:
            case 16401:
            case 16657:
            case 17185:
            case 33057:
            case 36897:
                return 7;
            case 2:
            case 274:
            case 786:
            case 1298:
            case 16402:
            case 16658:
            case 17186:
            case 32786:
            case 32802:
            case 36898:
                return 1;
            case 3:
            case 275:
            case 787:
            case 1299:
            case 16403:
            case 16627:
            case 16659:
            case 17187:
            case 36899:
                return 4;
            default:
                return 0;
        }
    }
}
