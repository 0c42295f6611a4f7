/*
 * Wraps an H.264 MediaCodec decoder for one stream, identified by the id given at construction.
 * decode creates the decoder lazily from the first frame's size, queues each compressed frame and
 * then drains every output buffer that is ready. Without a SurfaceTexture, each output buffer is
 * split into Y, U and V arrays and passed to the registered listener; with one, frames are
 * released so the codec renders them to it. A bounded queue and the inner thread class can carry
 * frames as Object arrays that are unpacked back into startDecode. release stops and frees the
 * codec and clears the thread's run flag.
 */
package org.fenratia.srpass.render.opengl.util;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import com.fenratia.srpaas.base.util.log.SRLog;

public class MediaCodecUtilTest {

    private SRLog log = new SRLog(MediaCodecUtilTest.class.getName(), 1);
    private final static String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    /**
     * Timeout in microseconds for dequeueing an input buffer and the first output buffer of each
     * frame; 10000 µs is 10 ms.
     */
    private static final long DEFAULT_TIMEOUT_US = 10000;

    private long timeoutUs = DEFAULT_TIMEOUT_US;
    private MediaCodec mCodec = null;
    private MediaCodec.BufferInfo bufferInfo;
    final int decodeColorFormat = 21; // COLOR_FormatYUV420SemiPlanar
    private int id;
    private MediaCodecListen mediaCodecListen = null;
    private boolean isCodec = false;
    int renderFps = 160;
    /**
     * Capacity comes from renderFps, so the queue holds at most 160 pending frames.
     */
    private BlockingQueue<Object> mRendList = new ArrayBlockingQueue<Object>(renderFps);
    private Object[] queue = null;
    private SurfaceTexture mSurface = null;
    codecThread codecThread = null;
    private Surface mDecoderSurface = null;
    Object[] obj = null;

    public MediaCodecUtilTest(int id){
        this.id = id;
    }

    public MediaCodecUtilTest(int id, SurfaceTexture surface){
        this.id = id;
        this.mSurface = surface;
    }

    /**
     * The array order (index, data, length, request id, width, height) must match the casts in
     * codecThread.run; offer drops the frame instead of blocking when the queue is full.
     */
    private void offerCodec(int index, byte[] data, int nLen, int requstId, int imgWidth, int imgHeight) {
        queue = new Object[]{index, data, nLen, requstId, imgWidth, imgHeight};
        mRendList.offer(queue);
        queue = null;
    }

    private byte[] y = null, u = null, v = null;
    private int yuvSize = 0;
    /**
     * Reads width*height luma bytes and then two quarter-size chunks from the buffer's current
     * position, so the caller must first set the position to bufferInfo.offset. For 640x480 that
     * is 307200 + 76800 + 76800 = 460800 bytes, which equals length.
     */
    private void setBufferOut(int index, ByteBuffer outputBuffer, int bufferCase, int width, int height) {
        int length = width * height * 3 / 2;
        log.E("解码成/解码成功,,codec类..setBufferOut.id:" + index + " size: " + bufferCase + " outputBuffer: " + outputBuffer.capacity() + " length: " + length);

        int qtyLen = width * height;
        int UVLen = qtyLen / 4;
        // The arrays are reused across frames and reallocated only when the pixel count changes,
        // so the listener gets arrays that the next frame overwrites.
        if(y == null || qtyLen!= yuvSize){
            y = new byte[qtyLen];
            u = new byte[UVLen];
            v = new byte[UVLen];
            yuvSize = qtyLen;
        }
        outputBuffer.get(y, 0, qtyLen);
        outputBuffer.get(u, 0, UVLen);
        outputBuffer.get(v, 0, UVLen);

        if(mediaCodecListen != null) {
            mediaCodecListen.update(index,y,u,v,width,height);
        }
    }
    public void addMediaCodecListen(MediaCodecListen mediaCodecListen){
        this.mediaCodecListen = mediaCodecListen;
    }

    /**
     * If codec creation fails the frame is dropped and the next call retries. The width and height
     * only shape the format on that first call.
     */
    private void startDecode(int index, byte[] data, int nLen, int requstId, int imgWidth, int imgHeigh) {
        if (mCodec == null) {
            initCodec(imgWidth, imgHeigh);
            if (mCodec == null) {
                return;
            }
        }
        int necd = 0;
        // Only the frame's nLen bytes are queued.
        necd = nLen;
        ByteBuffer inputBuffer = null;

        // 设置数据给解码器
        int inputBufferIndex = mCodec.dequeueInputBuffer(timeoutUs);
        // A negative index means no input buffer became free within the timeout: the frame is
        // skipped, but output is still drained.
        if (inputBufferIndex >= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inputBuffer = mCodec.getInputBuffer(inputBufferIndex);
            } else {
                inputBuffer = mCodec.getInputBuffers()[inputBufferIndex];
            }

            if (inputBuffer != null) {
                inputBuffer.clear();
                inputBuffer.put(data, 0, necd);
                // Queued with presentation time 0 and no flags.
                mCodec.queueInputBuffer(inputBufferIndex, 0, necd, 0, 0);
            }
        }

        // 解码输出直接渲染到 Surface
        int outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, timeoutUs);
        // Drains every output buffer that is ready; negative results such as try-again or
        // format-changed end the loop.
        while (outputBufferIndex >= 0) {
            if (mSurface == null) {
                ByteBuffer outputBuffer;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    outputBuffer = mCodec.getOutputBuffer(outputBufferIndex);
                } else {
                    outputBuffer = mCodec.getOutputBuffers()[outputBufferIndex];
                }
                // Copies only when the reported size holds a full 4:2:0 frame, width*height*3/2;
                // for 1280x720 that is at least 1382400 bytes.
                if (outputBuffer != null && bufferInfo.size >= imgWidth * imgHeigh * 3 / 2) {
                    outputBuffer.position(bufferInfo.offset);
                    setBufferOut(index, outputBuffer, bufferInfo.size, imgWidth, imgHeigh);
                }
            }
            // Each index must be returned to the codec or it runs out of output buffers; the
            // render flag sends the frame to the surface when one was configured.
            mCodec.releaseOutputBuffer(outputBufferIndex, true);
            // Later waits in this loop use a fixed 10000 µs rather than timeoutUs.
            outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, 10000);
        }
    }

    public void decode(int index, byte[] data, int nLen, int requstId, int imgWidth, int imgHeight) {
        this.startDecode(index, data, nLen, requstId, imgWidth, imgHeight);
    }

    public int getIndex() {
        return id;
    }

    /**
     * When a SurfaceTexture was supplied, configure binds decoded output to it; otherwise output
     * stays in ByteBuffers. On IOException the surface is released and mCodec stays null.
     */
    public void initCodec(int videoWidth, int videoHeight) {
        if(mSurface != null) {
            mDecoderSurface = new Surface(mSurface);
        }

        try {
            mCodec = MediaCodec.createDecoderByType(MIME_TYPE);
        } catch (IOException e) {
            e.printStackTrace();
            if (mDecoderSurface != null) {
                mDecoderSurface.release();
                mDecoderSurface = null;
            }
            return;
        }
        bufferInfo = new MediaCodec.BufferInfo();
        log.E("videoWidth: " + videoWidth + "  videoHeight:  " + videoHeight);
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, videoWidth, videoHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, decodeColorFormat);
        mCodec.configure(format, mDecoderSurface, null, 0);
        mCodec.start();
        if(mDecoderSurface != null){
            mDecoderSurface.release();
        }
    }

    /**
     * Stop must come before release; nulling mCodec makes the next decode build a new codec.
     * Clearing isCodec ends the thread loop, and the interrupt cuts its sleep short.
     */
    public void release() {
        if(mCodec != null) {
            mCodec.stop();
            mCodec.release();
            mCodec = null;
        }
        isCodec = false;
        if(codecThread != null) {
            codecThread.interrupt();
            codecThread = null;
        }
    }

    /**
     * Polls without blocking, decodes at most one queued frame per pass and sleeps 1 ms. An
     * interrupt is caught and the loop rechecks isCodec.
     */
    class codecThread extends Thread {
        @Override
        public void run() {
            while (isCodec) {
                obj = (Object[]) mRendList.poll();
                if (obj != null) {
                    startDecode((int) obj[0], (byte[]) obj[1], (Integer) obj[2], (Integer) obj[3], (Integer) obj[4], (Integer) obj[5]);
                }
                if (mRendList.size() > renderFps) {
                    obj = (Object[]) mRendList.poll();
                    mRendList.clear();
                    mRendList.offer(obj);
                }
                obj = null;
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
