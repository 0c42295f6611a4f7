/*
 * Shows a SipCall's local camera preview on a TextureView by registering itself as the view's
 * surface listener. When the texture becomes available it marks the preview active and starts the
 * call's VideoPreview on a new Surface wrapping that texture. When the texture is destroyed it
 * stops the preview and releases that Surface. Both paths run through updateVideoPreview, which
 * branches on the public videoPreviewActive flag.
 */
package org.pjsip.pjsua2.app;

import app.im.utils.Logger;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import org.pjsip.pjsua2.VideoPreview;
import org.pjsip.pjsua2.VideoPreviewOpParam;
import org.pjsip.pjsua2.VideoWindowHandle;

public class VideoPreviewHandler implements TextureView.SurfaceTextureListener {
    public boolean videoPreviewActive = false;
    private TextureView mTextureView;
    private SipCall mCurrentCall;
    private Surface mSurface;
    private String TAG = "VideoPreviewHandler";
    public VideoPreviewHandler(SipCall call,TextureView textureView){
        mCurrentCall = call;
        mTextureView = textureView;
        mTextureView.setSurfaceTextureListener(this);
    }
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger.i(TAG,"surface changed");
        videoPreviewActive = true;
        updateVideoPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        videoPreviewActive = false;
        updateVideoPreview();
        Logger.i(TAG,"surface destroyed");
        // Returning true lets the TextureView release the SurfaceTexture itself. The preview was
        // stopped just above, so nothing renders into it afterward.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void updateVideoPreview() {
        // Without a call or its vidPrev, nothing changes and only the call is logged.
        if (mCurrentCall != null && mCurrentCall.vidPrev != null) {
            if (videoPreviewActive) {
                VideoWindowHandle vidWH = new VideoWindowHandle();
                // A new Surface is made on each start. The previous one is released only after the
                // start call, so it stays valid until the preview has moved to the new one.
                Surface oldSurface = mSurface;
                mSurface = new Surface(mTextureView.getSurfaceTexture());
                vidWH.getHandle().setWindow(mSurface);
                VideoPreviewOpParam vidPrevParam= new VideoPreviewOpParam();
                vidPrevParam.setWindow(vidWH);
                try {
                    // Start errors are printed and ignored, and the old surface is still released.
                    mCurrentCall.vidPrev.start(vidPrevParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                // Only for logging. Failures to read the window info are logged and do not affect
                // the preview.
                try{
                    VideoPreview vid = mCurrentCall.vidPrev;
                    vid.getVideoWindow().getInfo().getRenderDeviceId();
                    Logger.i(TAG,"is native window:" + vid.getVideoWindow().getInfo().getIsNative());

                    long pw = mCurrentCall.vidPrev.getVideoWindow().getInfo().getSize().getH();
                    long ph = mCurrentCall.vidPrev.getVideoWindow().getInfo().getSize().getW();

                    Logger.i(TAG,"before set  dev id:" + vid.getVideoWindow().getInfo().getRenderDeviceId() + ",preview w:" +pw +",h:" + ph);
                }catch (Exception e){
                    Logger.w(TAG,"set params excp");
                    e.printStackTrace();
                }

            }else{
                try {
                    // Stop errors are ignored so the Surface is still released and cleared.
                    mCurrentCall.vidPrev.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
            }
        }else{
            Logger.i(TAG,"current call is :" + mCurrentCall);
        }
    }
}
