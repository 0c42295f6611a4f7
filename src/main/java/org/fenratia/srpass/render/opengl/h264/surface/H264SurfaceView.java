/*
 * Decodes an H.264 stream with a MediaCodec that draws straight onto this view's own surface. The
 * view registers itself as its holder's callback, so surface creation and destruction toggle
 * isSurface, and destruction also releases the decoder. Callers push one encoded frame at a time
 * through onFrame. The decoder is built lazily from the first frame's size and rebuilt when the
 * integer width/height ratio changes or no input slot is free. resize fixes the surface and
 * measured size separately from decoding.
 */
package org.fenratia.srpass.render.opengl.h264.surface;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.fenratia.srpass.render.opengl.h264.OpenGlCodecChannel;
import com.fenratia.srpaas.base.util.log.SRLog;

public class H264SurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Log entries are tagged with OpenGlCodecChannel's class name rather than this class.
     */
    private SRLog log = new SRLog(OpenGlCodecChannel.class.getName(), 1);
    private SurfaceHolder mSurfaceHolder = null;
    private boolean isSurface = false;
    private int createW = 0;
    private int createH = 0;
    /**
     * Integer width/height quotient of the frames the current decoder was built for; initDecoder
     * sets it and codecFrame compares each frame against it.
     */
    private int wh = 0;
    private MediaCodec mCodec = null;
    private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video
    private final int timeOutUS = 10;
    private Context mContext;
    private int termId;
    private int videoId;
    private boolean isFirstDir = false;
    /**
     * True once initDecoder has started a decoder; releaseMedec and an initDecoder call without a
     * surface set it false, which makes codecFrame rebuild the decoder and skip that frame.
     */
    private boolean isUninitCodec = true;
    /**
     * Frames queued since the last initDecoder; it drives the presentation timestamps and the
     * one-time repeat of the first frame.
     */
    int mCount = 0;
    int renderId = 0;

    MediaCodec.BufferInfo bufferInfo;
    int inputBufferIndex;
    ByteBuffer[] inputBuffers;
    ByteBuffer inputBuffer = null;
    int outputBufferIndex;
    /**
     * Both stay -1 until resize is called, and while either is -1 onMeasure falls back to normal
     * measurement.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    float currentWh = 0f;
    private int inputWidth = 0;
    private int inputHight = 0;

    public H264SurfaceView(Context context) {
        super(context);
        init(context);
    }

    public H264SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H264SurfaceView(Context context, int termId, int videoId) {
        super(context);
        this.termId = termId;
        this.videoId = videoId;
        init(context);
    }

    public H264SurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Records the view size when the surface appears; updateCreate can overwrite it later.
        createW = this.getWidth();
        createH = this.getHeight();
        isSurface = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        isSurface = true;

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder){
        isSurface = false;
        // Decoder output was bound to this surface, so the decoder is stopped and released with
        // it; the first frame after a new surface rebuilds it.
        releaseMedec();
    }

    public void updateCreate(double width, double height) {
        createW = (int) width;
        createH = (int) height;
    }

    public int getCreateW() {
        return createW;
    }

    public int getCreateH() {
        return createH;
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    /**
     * Runs on the caller's thread, can block up to 100 ms waiting for an input slot, and discards
     * codecFrame's boolean result.
     */
    public  void onFrame(final int renderId, final byte[] buf, final int offset, final int length, final int width, final int height) {
                codecFrame(renderId,buf, offset, length, width, height);
    }

    /**
     * Returns false when the frame was not submitted (no surface, decoder just rebuilt, still
     * waiting for an SPS, no input slot). Otherwise it returns true, including after an exception
     * or after rendering eight outputs.
     */
    private boolean codecFrame(final int renderId, final byte[] buf, final int offset, final int length, final int width, final int height) {
        try {
            if(!isSurface){
                return false;
            }
            // A null holder gets one 100 ms wait and a second check before the frame is given up.
            if(mSurfaceHolder == null){
                Thread.sleep(100);
            }
            if(mSurfaceHolder == null){
                return false;
            }
            this.renderId = renderId;
            if(mCodec == null){
                log.E("onRenderCallBackCall Back....onFrame....create mcodec...id:"+renderId+" : "
                        +width + "*"+height +" buf: "+buf.length);
                initDecoder(width, height);
            }

           // Both sides are integer quotients: 1920x1080 and 1280x720 both give 1, so only a
           // change such as to 1080x1920 (quotient 0) forces a rebuild.
           currentWh = width/height;
            if(currentWh != wh){
                log.E("onRenderCallBackCallBack....onFrame..比例不相等..释放再创建 mcodec...."+
                        "id:"+renderId+" : "+width + "*"+height);
                releaseMedec();
                initDecoder(width, height);

            }
            // After a release with no restart, the decoder is rebuilt here and the current frame
            // is dropped.
            if(!isUninitCodec){
                log.E("onRenderCallBackCallBack....onFrame..未初始化 ...."+
                        "id:"+renderId+" : "+width + "*"+height);
                initDecoder(width, height);
                return false;
            }

            // after a (re)start, drop frames until an SPS arrives
            if(isFirstDir){
                boolean isFrind = true;
                // Tests the byte at index 4 of buf, the NAL header after a four-byte start code;
                // 0x67, 0x27 and 0x47 all carry NAL unit type 7 (SPS) with different nal_ref_idc
                // bits.
                if(buf.length >4 && (buf[4] == (byte)0x67 || buf[4] == (byte)0x27 || buf[4] == (byte)0x47))
                {  // sps
                    isFirstDir = false;
                    isFrind = false;
                }

                if(isFrind){
                    return false;
                }
            }

            // Timeout is in microseconds (100 ms). Timestamps step 50,000 µs per frame, i.e. 20
            // fps, so the third frame (mCount 2) gets 100,000.
            inputBufferIndex = mCodec.dequeueInputBuffer(100000);
            if (inputBufferIndex >= 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    inputBuffer = mCodec.getInputBuffer(inputBufferIndex);
                    inputBuffer.clear();
                } else {
                    inputBuffers = mCodec.getInputBuffers();
                    inputBuffer = inputBuffers[inputBufferIndex];
                    inputBuffer.clear();
                }
                inputBuffer.put(buf, offset, length);
                mCodec.queueInputBuffer(inputBufferIndex, 0, length, (mCount * 1000000L) / 20, 0);
                mCount++;
            }
            // Right after a (re)start, the same first frame is queued a second time, taking mCount
            // from 1 to 2.
            if(mCount <=1){
                inputBufferIndex = mCodec.dequeueInputBuffer(100000);
                if (inputBufferIndex >= 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        inputBuffer = mCodec.getInputBuffer(inputBufferIndex);
                        inputBuffer.clear();
                    } else {
                        inputBuffers = mCodec.getInputBuffers();
                        inputBuffer = inputBuffers[inputBufferIndex];
                        inputBuffer.clear();
                    }
                    inputBuffer.put(buf, offset, length);
                    mCodec.queueInputBuffer(inputBufferIndex, 0, length, (mCount * 1000000) / 20, 0);
                    mCount++;
                }
            }

            // With no input slot the decoder is torn down and rebuilt, and this frame is lost.
            if(inputBufferIndex < 0){
                releaseMedec();
                initDecoder(width, height);
                return false;
            }

            inputWidth = width;
            inputHight = height;
            if(mCodec != null){
                int curDecFrameCount = 0;
                if(bufferInfo == null){
                    bufferInfo = new MediaCodec.BufferInfo();
                }
                // Drains ready outputs with a 10 µs wait each and renders every one to the
                // surface. Any negative result, including format or buffer change notices, ends
                // the loop.
                outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, 10);
                while (outputBufferIndex >= 0) {
                    curDecFrameCount++;
                    mCodec.releaseOutputBuffer(outputBufferIndex, true);
                    // Caps one call at eight rendered frames; further ready outputs wait for the
                    // next call.
                    if(curDecFrameCount>7){
                        log.E("onRenderCallBackCallBack...解码失败.... id:"+renderId+" curDecFrameCount: "+curDecFrameCount);
                        return true;
                    }
                    outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, 10);
                }

            }else{
                log.E("onRenderCallBackCallBack...mCodec==null....解码失败 "+renderId);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.E("onRenderCallBackCallBack...出错了....width : "+
                    width + " height:"+height +" buf.length:"+buf.length);
            // Hands the last dequeued output buffer back to the decoder so it is not left held
            // after the failure.
            if(mCodec != null && outputBufferIndex >= 0) {
                try {
                    mCodec.releaseOutputBuffer(outputBufferIndex, true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Clears isUninitCodec even when there is no decoder, so the next frame rebuilds. If stop or
     * release throws, the error is only printed and mCodec keeps its value.
     */
    private void releaseMedec() {
        try {
            isUninitCodec = false;
            if (mCodec != null) {
                mCodec.stop();
                mCodec.release();
                isUninitCodec = false;
                mCodec = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Catches only IOException, so configure or start failures reach codecFrame's handler. Without
     * a surface it returns false with mCodec null; on success it resets mCount and waits for an
     * SPS.
     */
    boolean initDecoder(int width,int height) {
        try {
            log.E("H264SurfaceView....initDecoder。。width： "+width+" height: "+height);
            wh = width / height;
            mCodec = MediaCodec.createDecoderByType(MIME_TYPE);
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE , width, height );
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            if(mSurfaceHolder == null || !isSurface){
                mCodec = null;
                isUninitCodec = false;
                isFirstDir = false;
                log.E("H264SurfaceView...mSurfaceHolder...null...."+isSurface);
                return false;
            }
            // Output is bound to the holder's surface, so each released output buffer is drawn
            // directly on this view.
            mCodec.configure(mediaFormat, mSurfaceHolder.getSurface(), null, 0);
            mCodec.start();
            isUninitCodec = true;
            isFirstDir = true;
            mCount = 0;
        } catch (IOException e) {
            e.printStackTrace();
            mCodec = null;
            return false;
        }
        return true;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public int getVideoId() {
        return videoId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (-1 == mWidth || -1 == mHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Once resize has set a size, that size replaces the layout constraints entirely.
            setMeasuredDimension(mWidth, mHeight);
        }
    }

    /**
     * Ignores a repeat of the current size and the 0x0 size. Otherwise it fixes the surface buffer
     * size and re-lays out so onMeasure reports the new size.
     */
    public void resize(int width, int height) {
        if ((width != mWidth || height != mHeight) && (width != 0 || height != 0)) {
            log.E("H264SurfaceView....resize....  width:" + width + " height: " + height);
            mWidth = width;
            mHeight = height;
            getHolder().setFixedSize(width, height);
            requestLayout();
            invalidate();
        }
    }

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

}
