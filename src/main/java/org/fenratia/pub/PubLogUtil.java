/*
 * Logging helpers built on SRLog. writeToFile always emits at error level and also appends to a
 * file through SRLogToWrite when BaseConfiguration.isLogFile is set. isWritePresion interprets a
 * runtime permission result for request code 100. printLog reads one header byte of an encoded
 * frame to record whether a newly switched render target starts with a key frame.
 */
package org.fenratia.pub;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.base.util.log.SRLogToWrite;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.srpaas.sdk.SRPaas;

public class PubLogUtil {
    /**
     * One logger shared by all static methods, filtered by the level in BaseAppConfigure.LOG_LEVE.
     */
    private static SRLog log = new SRLog(PubLogUtil.class.getName(),
            BaseAppConfigure.LOG_LEVE);

    /**
     * 将数据写入文件
     */
    public static void writeToFile(String TAG, String data) {
        // The message reaches the console log even when file logging is off; only the file copy
        // depends on the flag.
        log.E(data);
        if (BaseConfiguration.isLogFile) {
            SRLogToWrite.writeToFile(TAG, data);
        }
    }

    public static void initWriteToFile(boolean iswrite, boolean iswriteComprise, String fileDirName) {
        SRLogToWrite.initWriteToFile(iswrite, iswriteComprise, fileDirName);
    }

    public static boolean isWritePresion(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code falls through to false.
        if (requestCode == 100) {
            String permission = "";
            if (grantResults.length <= 0) {
                return false;
            }
            if (permissions.length <= 0) {
                return false;
            }
            // Only the first permission/result pair is checked. For example,
            // {WRITE_EXTERNAL_STORAGE} with {PERMISSION_GRANTED} gives true, but the same
            // permission in second position gives false.
            permission = permissions[0];
            if (TextUtils.isEmpty(permission)) {
                return false;
            }

            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }

        }
        return false;
    }

    public static void printLog(int currentRenderId, int termId, int srFormatH26X, byte[] inVideoH264Frame) {

        // Logs only when the render id differs from the terminal id; matching ids produce no
        // output.
        if (currentRenderId != termId) {
            if (srFormatH26X == SRPaas.SRVideoRawFormat.SR_FORMAT_RAW_TYPE_264.getValue()) {
                // Reads index 4, the byte after a four-byte start code, so the array must hold at
                // least five bytes or indexing throws.
                if (inVideoH264Frame[4] == 0x67 || inVideoH264Frame[4] == 0x27 || inVideoH264Frame[4] == 0x47) {
                    PubLogUtil.writeToFile("", "onRenderCallBackCallBack.264...printLog..第一帧I帧率..termId:"
                            + termId + " currentRenderId:" + currentRenderId);
                } else {
                    PubLogUtil.writeToFile("", "onRenderCallBackCallBack..264...printLog..第一帧不是I帧率....termId:"
                            + termId + " currentRenderId:" + currentRenderId);
                }

            } else {
                // The else branch handles every format other than the 264 value. The mask and
                // shift take bits 1 to 6 of the header byte, so 0x40 gives (0x40 & 0x7e) >> 1 = 32
                // and is logged as a key frame.
                int isIframe = (inVideoH264Frame[4] & 0x7e) >> 1;
                if (isIframe == 32 || inVideoH264Frame[4] == 0x27 || inVideoH264Frame[4] == 0x47) {
                    PubLogUtil.writeToFile("", "onRenderCallBackCallBack..265...printLog..第一帧I帧率..termId:"
                            + termId + " currentRenderId:" + currentRenderId);
                } else {
                    PubLogUtil.writeToFile("", "onRenderCallBackCallBack...265..printLog..第一帧不是I帧率....termId:"
                            + termId + " currentRenderId:" + currentRenderId);
                }
            }
        }

    }

}
