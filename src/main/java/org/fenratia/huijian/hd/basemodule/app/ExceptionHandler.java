/*
 * Crash handler that logs the stack trace, notifies ICatchExceptionListener on a new Looper
 * thread, writes a CrashLog file to mCrashPath when external storage is mounted, and kills the
 * process. Afterwards it calls the handler that was default when this one was constructed. Both
 * constructors capture that previous handler; only the three-argument one sets the crash path.
 */
package org.fenratia.huijian.hd.basemodule.app;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.listener.ICatchExceptionListener;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "org.fenratia.huijian.hd.basemodule.app.ExceptionHandler";
    /**
     * Captured at construction; uncaughtException hands the exception to it as its last step.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;// 系统默认的UncaughtException处理类

    private SRLog log = new SRLog(ExceptionHandler.class.getName(), BaseAppConfigure.LOG_LEVE);
    //定义一个时间格式化对象，用来格式化时间
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH-mm-ss");
    /**
     * Each entry is written as a key=value line ahead of the stack traces in the crash file.
     */
    private Map<String, String> mLogInfo = new HashMap<String, String>();

    private ICatchExceptionListener iCatchExceptionListener = null;

    private String mCrashPath = ""; //保存路径

    /**
     * 构造方法
     *
     * @param iCatchExceptionListener 异常回调
     */

    public ExceptionHandler(ICatchExceptionListener iCatchExceptionListener) {
        this.iCatchExceptionListener = iCatchExceptionListener;
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * 构造方法
     *
     * @param path                    保存路径
     * @param iCatchExceptionListener 异常回调
     */
    public ExceptionHandler(Context context, String path, ICatchExceptionListener iCatchExceptionListener) {
        this.mCrashPath = path;
        this.iCatchExceptionListener = iCatchExceptionListener;
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /***
     * @Description: 处理异常
     * @param ex  异常
     * @param iCatchExceptionListener 异常回调
     * @return 返回boolean值，true表示系统接管了该异常，false表示没有
     */
    private boolean handleException(final Throwable ex, final ICatchExceptionListener iCatchExceptionListener) {
        // A null throwable gets no notification, and the method reports false.
        if (ex == null) {
            return false;
        }
        //在带Looper的新线程中通知异常回调
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                if (iCatchExceptionListener != null) {
                    iCatchExceptionListener.exceptionNotif();
                }
                Looper.loop();
            }
        }.start();
        return true;
    }


    /***
     * @Description: 保存错误信息到文件中
     * @param ex 异常
     * @return 返回文件名称，失败时返回null
     */
    private String saveCrashLogToFile(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : mLogInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\r\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        //打印错误堆栈信息流
        ex.printStackTrace(pw);
        ex.printStackTrace();
        Throwable cause = ex.getCause();
        // Appends each cause down the chain after the main trace, separated by CRLF.
        while (cause != null) {
            cause.printStackTrace(pw);
            pw.append("\r\n");
            cause = cause.getCause();

        }
        pw.close();
        String result = writer.toString();
        sb.append(result);
        // The name follows the pattern CrashLog-yyyyMMdd_HH-mm-ss.log, so two crashes within the
        // same second would share a file name.
        String fileName = "CrashLog-" + mSimpleDateFormat.format(new Date()) + ".log";//日志文件名
        // Writes only when external storage is mounted; otherwise, or after an I/O failure, the
        // method returns null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {

                File dir = new File(mCrashPath);
                log.E(dir.toString());
                if (!dir.exists()) {
                    // mkdir creates only the last directory level, so the parent of mCrashPath
                    // must already exist.
                    dir.mkdir();
                }
                FileOutputStream fos = new FileOutputStream(dir + "/" + fileName);
                // The text is encoded with the platform default charset.
                fos.write(sb.toString().getBytes());
                fos.close();
                return fileName;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // Renders the trace to a string so it can go into the log line.
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            printWriter.close();
            String result = writer.toString();
            log.E("uncaughtException...崩溃信息: " + result);
            // 通知异常回调
            handleException(ex, iCatchExceptionListener);
            // 保存日志文件
            saveCrashLogToFile(ex);
            //退出程序，杀死该应用进程
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block or its catch, and passes the exception to the previously
        // installed handler.
        mDefaultHandler.uncaughtException(thread, ex);
    }


}
