/*
 * Shows several video channels in one GLSurfaceView that is its own renderer and draws only when
 * requestRender is called. Each time the surface is created, it rebuilds one OpenGLChannel per
 * item of the ChannelView, tagged with that item's index. The update methods route YUV planes to
 * the channel whose index equals the id and then request a redraw. onDrawFrame clears to black and
 * draws every channel. The appId string is the lock, so rebuilding, updating and drawing the
 * channel list never overlap.
 */
package org.fenratia.srpass.render.opengl.yuv;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.fenratia.srpass.render.opengl.entry.ChanneItem;
import org.fenratia.srpass.render.opengl.entry.ChannelView;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import com.fenratia.srpaas.base.util.log.SRLog;

public class GLSurfaceViewTexture extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    private SRLog log = new SRLog(GLSurfaceViewTexture.class.getName(), 1);
    private GLSurfaceView glSurfaceView;
    private ChannelView mChannelView = null;
    private List<OpenGLChannel> openGLChannels = new ArrayList<>();
    private String appId = "1";

    private Context mContext;
    private int mScreenWidth;
    private int mScreenHeight;

    public GLSurfaceViewTexture(Context context){
        super(context);
        initSurfaceViewTexture(context);
    }
    public GLSurfaceViewTexture(Context context, AttributeSet attrs){
        super(context, attrs);
        initSurfaceViewTexture(context);
    }
    public GLSurfaceViewTexture(Context context, ChannelView channelView) {
        super(context);
        this.mChannelView = channelView;
        initSurfaceViewTexture(context);
    }

    private void initSurfaceViewTexture(Context context) {
        this.mContext = context;
        this.glSurfaceView = this;
        //设置使用OPENGL ES2.0
        setEGLContextClientVersion(2);
        //设置Renderer到GLSurfaceView
        setRenderer(this);
        //只有在绘制数据改变时才绘制view
        /**
         * RENDERMODE_WHEN_DIRTY;只有在调用requestRender 人为显示调用的时候刷新
         * RENDERMODE_CONTINUOUSLY；系统自动刷新
         */
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

       mScreenWidth = DisplayUtil.getScreenWidthPixels(mContext);
       mScreenHeight = DisplayUtil.getScreenHeightPixels(mContext);
    }
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        log.E("codec类...onSurfaceCreated...openGLChannels");
        synchronized (appId) {
            openGLChannels.clear();
            if(mChannelView != null) {
                ChanneItem channeItem = null;
                for (int i = 0; i < mChannelView.getChanneItemList().size(); i++){
                    channeItem = mChannelView.getChanneItemList().get(i);
                    OpenGLChannel openGLChannel = new OpenGLChannel(mContext);
                    openGLChannel.setChannelItem(channeItem);
                    openGLChannel.setIndex(channeItem.getIndex());
                    openGLChannels.add(openGLChannel);
                }
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        log.E("codec类....onSurfaceChanged");
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (appId) {
            //黑色背景
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            //清除颜色缓冲
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Rows are read tightly packed for any texture uploads made during the channel draws,
            // so planes whose width is not a multiple of 4, such as a 319-byte chroma row, need no
            // padding.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            for (OpenGLChannel openGLChannel : openGLChannels) {
                openGLChannel.drawFrame();
            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        log.E("glTexImage2D...onFrameAvailable........");
    }

    /**
     * Only the first channel with a matching index is updated; an unknown id changes nothing but
     * still requests a render. requestRender is called after the lock is released.
     */
    public void update(int id, ByteBuffer y, ByteBuffer u, ByteBuffer v, int widthSize, int heightSize){
        synchronized (appId) {
            for(OpenGLChannel openGLChannel : openGLChannels){
                if(openGLChannel.index == id) {
                    openGLChannel.updateBuffer(y, u, v,widthSize,heightSize);
                    break;
                }
            }
        }
        this.requestRender();
    }

    /**
     * Same routing as the ByteBuffer variant, but passes plain arrays to the channel's update.
     */
    public void update(int id, byte[] y, byte[] u, byte[] v, int widthSize, int heightSize){
        synchronized (appId) {
            for(OpenGLChannel openGLChannel : openGLChannels){
                if(openGLChannel.index == id) {
                    openGLChannel.update(y, u, v,widthSize,heightSize);
                    break;
                }
            }
        }
        this.requestRender();
    }

}
