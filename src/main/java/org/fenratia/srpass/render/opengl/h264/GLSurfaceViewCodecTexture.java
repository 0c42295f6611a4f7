/*
 * Shows several decoded video channels on one GL surface that redraws only on request. When the
 * surface is created, it builds one OpenGlCodecChannel per item of the channel view and registers
 * itself as each channel's listener. onCodecFrame routes an incoming frame by index to the
 * matching channel. onCodecDraw asks for a render, and onDrawFrame clears the surface and has
 * every channel draw itself.
 */
package org.fenratia.srpass.render.opengl.h264;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.fenratia.srpass.render.opengl.entry.ChanneItem;
import org.fenratia.srpass.render.opengl.entry.ChannelView;
import org.fenratia.srpass.render.opengl.util.CodecListen;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import com.fenratia.srpaas.base.util.log.SRLog;

public class GLSurfaceViewCodecTexture extends GLSurfaceView implements GLSurfaceView.Renderer, CodecListen {

    private SRLog log = new SRLog(GLSurfaceViewCodecTexture.class.getName(),1);
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Stays null with the one-argument constructor, so no channels are built and each frame is
     * only cleared.
     */
    private ChannelView mChannelView = null;

    private Context mContext = null;
    public GLSurfaceViewCodecTexture(Context context) {
        super(context);
        init(context);
    }

    public GLSurfaceViewCodecTexture(Context context, ChannelView channelView) {
        super(context);
        mChannelView = channelView;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // GLSurfaceView requires the client version before setRenderer, and setRenderMode only
        // after it.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        mScreenWidth = DisplayUtil.getScreenWidthPixels(mContext);
        mScreenHeight = DisplayUtil.getScreenHeightPixels(mContext);
    }

    @Override
    public void onCodecDraw(int index) {
        requestRender();
    }

    /**
     * Only the first channel with a matching index gets the frame; with no match the frame is
     * dropped.
     */
    public void onCodecFrame(int index, byte[] frame, int length, int width, int height, int img_format) {
        for (final OpenGlCodecChannel channel : openGLChannels) {
            if (channel.index == index) {
                channel.onCodecFrame(index,frame,length,width,height,img_format);
                break;
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Cleared so that a recreated surface doesn't keep channels from an earlier creation
        // beside the new ones.
        openGLChannels.clear();
        if(mChannelView!=null){
            List<ChanneItem> channeItems = mChannelView.getChanneItemList();
            for(ChanneItem channeItem :channeItems){
                OpenGlCodecChannel glChannel = new OpenGlCodecChannel(mContext);
                glChannel.setChannelItem(channeItem);
                glChannel.setIndex(channeItem.getIndex());
                glChannel.setCodecListen(this);
                openGLChannels.add(glChannel);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Byte alignment lets rows whose byte width isn't a multiple of four, such as width 318,
        // upload without skew.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        // Later channels in the list paint over earlier ones where they overlap.
        for (OpenGlCodecChannel channel : openGLChannels) {
            channel.drawFrame();
        }
    }

    private List<OpenGlCodecChannel> openGLChannels = new ArrayList<>();
    /**
     * Channels stay in the list after release.
     */
    public void release(){
        for (OpenGlCodecChannel channel : openGLChannels) {
            channel.release();
        }
    }
}
