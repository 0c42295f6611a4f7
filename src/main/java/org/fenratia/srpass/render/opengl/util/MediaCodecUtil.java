/*
 * Wraps one H.264 MediaCodec decoder, identified by an id, whose output can go to a Surface built
 * from an optional SurfaceTexture. decode creates the decoder lazily from the first frame's size,
 * queues each frame, then renders every output already available. release stops the decoder, and
 * the next decode creates a new one.
 */
package org.fenratia.srpass.render.opengl.util;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.fenratia.srpaas.base.util.log.SRLog;

public class MediaCodecUtil {
    private int id;

    private SRLog log = new SRLog(MediaCodecUtil.class.getName(), 1);

    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video

    /**
     * Microseconds, so 10 ms; timeoutUs is used for the input wait and the first output wait.
     */
    private static final long DEFAULT_TIMEOUT_US = 10000;
    private long timeoutUs = DEFAULT_TIMEOUT_US;

    /**
     * Requested decoder color format, written into the MediaFormat under KEY_COLOR_FORMAT.
     */
    final int decodeColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    private MediaCodec mCodec = null;
    private MediaCodec.BufferInfo bufferInfo;
    private SurfaceTexture mSurface = null;
    private Surface mDecoderSurface = null;

    public MediaCodecUtil(int id) {
        this.id = id;
    }

    /**
     * With a SurfaceTexture, decoded frames go into that texture; the one-argument constructor
     * leaves it null, so the decoder is configured without an output surface.
     */
    public MediaCodecUtil(int id, SurfaceTexture surface) {
        this.id = id;
        this.mSurface = surface;
    }

    public int getIndex() {
        return this.id;
    }

    /**
     * On IOException mCodec stays null and the surface wrapper is released, which startDecode
     * checks for.
     */
    public void initCodec(int w, int h) {
        if (mSurface != null) {
            mDecoderSurface = new Surface(mSurface);
        }
        try {
            log.E("MediaCodecUtil..创建解码器: initCodec: " + id);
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
        log.E("videoWidth: " + w + "  videoHeight:  " + h);
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, w, h);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, decodeColorFormat);

        mCodec.configure(mediaFormat, mDecoderSurface, null, 0);
        mCodec.start();
        // The wrapper is released once configure has handed it to the codec, so each initCodec
        // call builds a fresh one.
        if (mDecoderSurface != null) {
            mDecoderSurface.release();
        }
    }

    /**
     * width and height matter only when the decoder is first created; renderId is not used.
     */
    private void startDecode(int renderId,final byte[] buf, final int offset,
                             final int length, final int width, final int height) {
        if(mCodec == null){
            initCodec(width, height);
            if (mCodec == null) {
                return;
            }
        }
        final int dataLen = length;
        // With no free input slot within the timeout, the frame is dropped, but ready outputs are
        // still drained below.
        int inputBufIndex = mCodec.dequeueInputBuffer(timeoutUs);
        if (inputBufIndex >= 0) {
            final ByteBuffer inputBuffer;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inputBuffer = mCodec.getInputBuffer(inputBufIndex);
            } else {
                inputBuffer = mCodec.getInputBuffers()[inputBufIndex];
            }
            if (inputBuffer != null) {
                inputBuffer.clear();
                inputBuffer.put(buf, offset, dataLen);
                // Every frame is queued with presentation time 0.
                mCodec.queueInputBuffer(inputBufIndex, 0, dataLen, 0, 0);
            }
        }
        // render every decoded frame that is ready
        int outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, timeoutUs);
        // Any negative result, including format or buffer change notices, ends the loop until the
        // next call.
        while (outputBufferIndex >= 0) {
            mCodec.releaseOutputBuffer(outputBufferIndex, true);
            outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, DEFAULT_TIMEOUT_US);
        }
    }

    public void decode(int renderId,final byte[] buf, final int offset,
                       final int length, final int width, final int height) {
        startDecode(renderId,buf, offset, length, width, height);
    }

    /**
     * Safe to call repeatedly; after it, the next decode recreates the decoder from that frame's
     * size.
     */
    public void release() {
        if (mCodec != null) {
            mCodec.stop();
            mCodec.release();
            mCodec = null;
        }
    }
}
