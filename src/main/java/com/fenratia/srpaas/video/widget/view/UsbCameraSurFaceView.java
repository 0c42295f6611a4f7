/*
 * Builds the local tile for a USB camera: the same platform-chosen preview layout as the GL camera
 * tile, with a UVCCameraTextureView filling its cameraView frame. setMyMember switches between the
 * texture view and the defaultPic placeholder according to the member's camera flag. addItemView
 * hands all the child views to a callback in a single call. As with the GL tile, the content shown
 * on screen is the inflated layout returned by getView, not this View itself.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.MemberInfo;
import com.fenratia.srpaas.video.util.InputLengthFilterUtil;
import com.serenegiant.usb.widget.UVCCameraTextureView;

import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * The local tile when a USB camera previews natively: the preview layout with the USB camera's
 * texture view, and the placeholder shown while the camera is off.
 */
public class UsbCameraSurFaceView extends View {
    private View view;
    private FrameLayout mLayout;
    private FrameLayout cameraView;
    private UVCCameraTextureView textureView;
    private FrameLayout defaultPic;
    private TextView noImgName;
    private LinearLayout nameLayout;
    private TextView termName;
    private TextView termid;
    private ImageView mic_audio_item_btn;

    public UsbCameraSurFaceView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_local_preview_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_preview_layout, null);
        }
        mLayout = view.findViewById(R.id.cameraLayout);
        cameraView = view.findViewById(R.id.cameraView);
        textureView = new UVCCameraTextureView(context);
        // MATCH_PARENT in both directions makes the texture view fill the cameraView frame at
        // whatever size the layout gives it.
        cameraView.addView(textureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        defaultPic = view.findViewById(R.id.defaultPic);
        noImgName = view.findViewById(R.id.noImgName);
        mic_audio_item_btn = view.findViewById(R.id.mic_audio_item_btn);
        termName = view.findViewById(R.id.tv_termName);
        termid = view.findViewById(R.id.tv_termid);
        nameLayout = view.findViewById(R.id.nameLayout);
        termName.setFilters(new InputFilter[]{new InputLengthFilterUtil(20, true)});
        if (PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        } else {
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }
    }

    /**
     * Shows the camera picture while the member's camera is on, the placeholder while it is off.
     */
    public void setMyMember(Context context, MemberInfo memberInfo) {
        // With no member, or a layout without defaultPic, visibility stays as it was.
        if (memberInfo == null || defaultPic == null) {
            return;
        }
        // Camera on shows the picture and hides the placeholder; camera off does the reverse, so
        // exactly one of the two is visible after each call.
        if (memberInfo.isIscamera_on()) {
            defaultPic.setVisibility(GONE);
            textureView.setVisibility(VISIBLE);
        } else {
            defaultPic.setVisibility(VISIBLE);
            // INVISIBLE, not GONE, keeps the texture view's place in the layout while the
            // placeholder shows.
            textureView.setVisibility(INVISIBLE);
        }
    }

    public interface getItemView {
        void onItemView(FrameLayout mLayout, UVCCameraTextureView textureView, FrameLayout defaultPic,
                        TextView noImgName, LinearLayout nameLayout, TextView termName, TextView termid,
                        ImageView mic_audio_item_btn);
    }

    public void addItemView(getItemView iv) {
        // The texture view goes out second; the callback gets the same objects on every call,
        // since none are replaced after init.
        iv.onItemView(mLayout, textureView, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    public View getView() {
        return view;
    }
}
