/*
 * Wraps a GL surface and a nickname label in a RelativeLayout and remembers the id of the video it
 * shows. Callers assign a video and nick with setVideo, test it with hasVideo or issVideo, and
 * size, show or hide the label. A listener for record and live commands can be stored with
 * setOnVideoCommand.
 */
package org.pjsip.pjsua2.app;

import app.im.ResourceIds;
import app.im.LayoutRes;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class T3VideoView extends RelativeLayout {
    
    GLSurfaceView glView;
    String videoId;
    T3VideoView myself;
    TextView nicknameTxt;
    
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
    
    public interface OnVideoCommand {
        public static enum Command {
            vc_record_on,
            vc_record_off,
            vc_live_on,
            vc_live_off,
            vc_live_qrcode
        }
        
        boolean OnVideoCommand(String videoId, Command cmd);
    }
    
    OnVideoCommand onvideoCommand;
    
    public T3VideoView(Context context) {
        // Delegates so that inflation happens in one place.
        this(context, null);
    }
    
    public void dispose() {
        glView = null;
    }
    
    private void init(Context context) {
        myself = this;
        // With attachToRoot true the layout's children are added to this view, so the lookups
        // below search them.
        View view = LayoutInflater.from(context).inflate(LayoutRes.t3video_view, this, true);
        glView = view.findViewById(ResourceIds.gl_view);
        nicknameTxt = view.findViewById(ResourceIds.tv_nickname);
    }
    
    public boolean hasVideo() {
        return videoId != null;
    }
    
    public boolean issVideo(String vid) {
        // Case-insensitive. vid must not be null, and the result is false while no video is set.
        return vid.equalsIgnoreCase(videoId);
    }
    
    /**
     * p1 becomes the label height in pixels and p2 its text size in scaled pixels. The label's
     * layout params must be RelativeLayout.LayoutParams or the cast throws.
     */
    public void setNickTxt(int p1, int p2) {
        if (nicknameTxt != null) {
            ViewGroup.LayoutParams lp = nicknameTxt.getLayoutParams();
            ((RelativeLayout.LayoutParams) lp).height = p1;
            nicknameTxt.setVisibility(View.VISIBLE);
            nicknameTxt.setTextSize(p2);
        }
    }
    
    public void displayNick() {
        nicknameTxt.setVisibility(View.VISIBLE);
    }
    
    public void hideNick() {
        nicknameTxt.setVisibility(GONE);
    }
    
    public void setVideo(String videoId, String nick) {
        this.videoId = videoId;
        nicknameTxt.setText(nick);
    }
    
    public void setZOrderOnTop(boolean onTop) {
        // SurfaceView applies this only if it is set before the view's window is attached.
        glView.setZOrderMediaOverlay(onTop);
    }
    
    public String getVideoId() {
        return videoId;
    }
    
    public void setOnVideoCommand(OnVideoCommand onVideoCommand) {
        this.onvideoCommand = onVideoCommand;
    }
    
    public T3VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
